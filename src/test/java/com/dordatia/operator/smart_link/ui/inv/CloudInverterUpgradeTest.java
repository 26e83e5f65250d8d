/*
 * Drives the app from login to a cloud upgrade of one inverter and checks that the cloud recorded
 * the task. A NetworkInvRepository placed in InvRepository's static slot makes the settings screen
 * treat the inverter as a cloud one. Each following screen (firmware groups, files, status) is
 * awaited with host.next before it is clicked. forget() resets host, repository and
 * ProtocolManager, since all three outlive a test.
 */
package com.dordatia.operator.smart_link.ui.inv;

import android.app.Activity;
import android.content.Intent;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.mvp.firmware_online_upgrade.FirmwareOnlineUpgradeFirmwareInfoListActivity;
import com.dordatia.operator.mvp.firmware_online_upgrade.OnlineUpgradeFirmwareListActivity;
import com.dordatia.operator.mvp.firmware_online_upgrade.UpgradeStatusActivity;
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager;
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository;
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository;
import com.dordatia.operator.smart_link.ui.inv.setting.InvSettingActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The firmware upgrade of an inverter opened from the cloud: its settings route the upgrade to the
 * cloud (the inverter's released firmware), which takes the upgrade task for the inverter.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInverterUpgradeTest {
    private AppHost host;

    @After
    public void forget() {
        // host stays null if the test failed before creating it, and only then is destroyAll
        // skipped.
        if (host != null) host.destroyAll();
        // The repository lives in a static companion slot; if it were left set, the next test
        // would open this inverter.
        InvRepository.Companion.setRepository(null);
        ProtocolManager.INSTANCE.clear();
    }

    /**
     * Returns the first stored task whose deviceId equals the given id, or null if none matches;
     * tasks without a deviceId field are skipped.
     */
    private static JsonObject task(String deviceId) {
        for (JsonObject t : CloudServer.shared().store().all("firmwareTasks")) {
            if (t.has("deviceId") && deviceId.equals(t.get("deviceId").getAsString())) return t;
        }
        return null;
    }

    @Test
    public void theCloudTakesTheInvertersUpgradeTask() {
        host = new AppHost();
        MainActivity home = host.logIn("operator@example.com", "operator123");
        // as the O&M inverter list opens inverter i-1 (Modbus ID 1 behind gateway FG21030001)
        InvRepository.Companion.setRepository(new NetworkInvRepository(1, "FG21030001", "INV100K-3P", "2103150010001", "Running", "i-1"));
        Activity settings = host.start(new Intent(home, InvSettingActivity.class));
        AppHost.click(settings, R.id.firmwareUpgradeTv);

        Activity byAsset = host.next(FirmwareOnlineUpgradeFirmwareInfoListActivity.class, 5_000);
        AppHost.clickRow(AppHost.list(byAsset, R.id.fbufRecyclerView), 0, 0);
        Activity files = host.next(OnlineUpgradeFirmwareListActivity.class, 5_000);
        AppHost.clickRow(AppHost.list(files, R.id.recyclerView), 0, R.id.upgrade_tv);
        Activity status = host.next(UpgradeStatusActivity.class, 5_000);
        // The task is found by the repository's last argument, i-1, not by the inverter's serial
        // number.
        AppHost.waitFor("the task at the cloud", () -> task("i-1") != null, 10_000);
        // the screen's answer: the task's progress, as the cloud reports it
        AppHost.waitForRows(AppHost.list(status, R.id.progressRv), 1, 10_000);
    }
}

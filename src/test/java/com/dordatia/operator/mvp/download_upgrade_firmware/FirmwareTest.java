package com.dordatia.operator.mvp.download_upgrade_firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.g3.common.SPUtils;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.common.Constant;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.mvp.data.model.UserFirmwareInfo;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.firmware_online_upgrade.FirmwareOnlineUpgradeFirmwareInfoListActivity;
import com.dordatia.operator.mvp.firmware_online_upgrade.OnlineUpgradeFirmwareListActivity;
import com.dordatia.operator.mvp.firmware_online_upgrade.UpgradeStatusActivity;
import com.dordatia.operator.mvp.installer_upgrade_firmware.InstallerFirmwareActivity;
import com.google.gson.JsonObject;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * Firmware (A06): the released list of the O&M and the installer screens, a download recorded in
 * greenDAO, the to-be-downloaded and downloaded lists, a downloaded file picked to go on to
 * connect; the online upgrade of a device by its asset: firmware list, task added, progress polled.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest {

    @After
    public void loggedOut() {
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void aReleasedFileIsDownloadedStoredAndPickedToConnect() {
        AppHost host = new AppHost();
        MainActivity home = host.logIn("operator@example.com", "operator123");
        AppHost.clickMenu(home, home.getString(R.string.common_firmware));
        FirmwareActivity screen = host.next(FirmwareActivity.class, 5_000);
        RecyclerView models = AppHost.list(screen, R.id.firmwareListRv);
        AppHost.waitForRows(models, 1, 10_000);
        UserFirmwareInfo model = (UserFirmwareInfo) ((BaseQuickAdapter<?, ?>) models.getAdapter()).getItem(0);
        AppHost.clickRow(models, 0, 0);

        // to be downloaded: the files of that model
        RecyclerView files = AppHost.list(screen, R.id.recyclerView);
        AppHost.clickRow(files, 0, R.id.download_icon_tv);
        Firmware file = (Firmware) ((BaseQuickAdapter<?, ?>) files.getAdapter()).getItem(0);
        AppHost.waitFor("the download", () -> file.getState() == 1, 20_000);
        String userId = (String) SPUtils.get(screen, Constant.USER_ID, "");
        FirmwareInfo stored = FirmwareRepository.INSTANCE.takeFirmwareInfo(file.getId(), userId);
        assertNotNull("recorded in greenDAO", stored);
        assertTrue(new File(stored.getLocalPath()).isFile());
        assertEquals(model.getHardwareModel(), stored.getHardwareModel());

        // downloaded: pick it to go on to connect with it
        ((ViewPager2) screen.findViewById(R.id.downloadFirmwareViewPager)).setCurrentItem(1, false);
        AppHost.idle(100);
        AppHost.clickRow(AppHost.list(screen, R.id.recyclerView), 0, R.id.upgrade_tv);
        Intent connect = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(stored.get_id(), connect.getStringExtra("FIRMWARE_ID"));
    }

    @Test
    public void theInstallerListNeedsNoLogin() {
        AppHost host = new AppHost();
        MainActivity home = host.home();
        AppHost.clickMenu(home, home.getString(R.string.common_firmware));
        Activity screen = host.next(InstallerFirmwareActivity.class, 5_000);
        AppHost.waitForRows(AppHost.list(screen, R.id.firmwareListRv), 3, 10_000);
    }

    @Test
    public void anOnlineUpgradeOfAGatewayIsAddedAndItsProgressPolled() {
        AppHost host = new AppHost();
        MainActivity home = host.logIn("operator@example.com", "operator123");
        Activity byAsset = host.start(new Intent(home, FirmwareOnlineUpgradeFirmwareInfoListActivity.class)
                .putExtra("DEVICE_ID", "g-1"));
        AppHost.clickRow(AppHost.list(byAsset, R.id.fbufRecyclerView), 0, 0);
        Activity files = host.next(OnlineUpgradeFirmwareListActivity.class, 5_000);
        AppHost.clickRow(AppHost.list(files, R.id.recyclerView), 0, R.id.upgrade_tv);
        Activity status = host.next(UpgradeStatusActivity.class, 5_000);
        AppHost.waitFor("the task at the cloud", () -> task("g-1") != null, 10_000);
        AppHost.waitForRows(AppHost.list(status, R.id.progressRv), 1, 10_000);
    }

    private static JsonObject task(String deviceId) {
        for (JsonObject t : CloudServer.shared().store().all("firmwareTasks")) {
            if (t.has("deviceId") && deviceId.equals(t.get("deviceId").getAsString())) return t;
        }
        return null;
    }
}

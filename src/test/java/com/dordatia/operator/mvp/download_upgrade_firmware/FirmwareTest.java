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
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * Firmware: the released list of the O&M and the installer screens, a download recorded in
 * greenDAO, the to-be-downloaded and downloaded lists, a downloaded file picked to go on to
 * connect; the online upgrade of a device by its asset: firmware list, task added, progress polled.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest {
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    /**
     * Logged in, from the menu's Firmware: the released file of the model and module downloaded,
     * then picked from the downloaded files; the connect screen's intent its Upgrade starts.
     */
    public static Intent download(AppHost host, String model, String module) {
        MainActivity home = host.logIn("operator@example.com", "operator123");
        AppHost.clickMenu(home, home.getString(R.string.common_firmware));
        FirmwareActivity screen = host.next(FirmwareActivity.class, 5_000);
        RecyclerView models = AppHost.list(screen, R.id.firmwareListRv);
        // Waits for at least one released row, since reading the adapter data before the list
        // loads would leave nothing to scan.
        AppHost.waitForRows(models, 1, 10_000);
        List<?> released = ((BaseQuickAdapter<?, ?>) models.getAdapter()).getData();
        int row = 0;
        // Finds the first row whose hardware model and module both match; the pair must be listed,
        // or get runs past the end and throws.
        while (!model.equals(((UserFirmwareInfo) released.get(row)).getHardwareModel())
                || !module.equals(((UserFirmwareInfo) released.get(row)).getModule())) row++;
        models.scrollToPosition(row);
        // The short idle lets the scrolled-to row be laid out before clickRow looks up its view.
        AppHost.idle(50);
        AppHost.clickRow(models, row, 0);

        // to be downloaded: the files of that model
        RecyclerView files = AppHost.list(screen, R.id.recyclerView);
        AppHost.clickRow(files, 0, R.id.download_icon_tv);
        // This Firmware object is the adapter item the download updates in place, so polling its
        // state sees the download finish.
        Firmware file = (Firmware) ((BaseQuickAdapter<?, ?>) files.getAdapter()).getItem(0);
        AppHost.waitFor("the download", () -> file.getState() == 1, 20_000);

        // downloaded: pick it to go on to connect with it
        ((ViewPager2) screen.findViewById(R.id.downloadFirmwareViewPager)).setCurrentItem(1, false);
        AppHost.idle(100);
        // The list is looked up again after the page switch rather than reusing files, then the
        // Upgrade of the first downloaded file is tapped.
        AppHost.clickRow(AppHost.list(screen, R.id.recyclerView), 0, R.id.upgrade_tv);
        // Robolectric records the activity the tap started; its FIRMWARE_ID extra is what callers
        // use to find the stored record.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void aReleasedFileIsDownloadedStoredAndPickedToConnect() {
        // Assigning the field inside the call lets the @After step clean up even if an assertion
        // below fails.
        Intent connect = download(host = new AppHost(), "FG100", "FG100");
        // recorded in greenDAO under the signed-in user, with the file
        FirmwareInfo stored = FirmwareRepository.INSTANCE.takeFirmwareInfoById(connect.getStringExtra("FIRMWARE_ID"));
        assertNotNull("recorded in greenDAO", stored);
        // The record must carry the user id stored at login, read with an empty-string default.
        assertEquals(SPUtils.get(AppHost.app(), Constant.USER_ID, ""), stored.getUserId());
        assertTrue(new File(stored.getLocalPath()).isFile());
        assertEquals("FG100", stored.getHardwareModel());
    }

    @Test
    public void theInstallerListNeedsNoLogin() {
        host = new AppHost();
        // Opens the home screen without signing in.
        MainActivity home = host.home();
        AppHost.clickMenu(home, home.getString(R.string.common_firmware));
        Activity screen = host.next(InstallerFirmwareActivity.class, 5_000);
        AppHost.waitForRows(AppHost.list(screen, R.id.firmwareListRv), 3, 10_000);
    }

    @Test
    public void anOnlineUpgradeOfAGatewayIsAddedAndItsProgressPolled() {
        host = new AppHost();
        MainActivity home = host.logIn("operator@example.com", "operator123");
        // The DEVICE_ID g-1 is also the key task() later looks for among the cloud's firmware
        // tasks.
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

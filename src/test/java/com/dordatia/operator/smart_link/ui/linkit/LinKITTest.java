/*
 * Robolectric tests that drive the LinKIT dongle screens through the app. The two naming tests
 * follow the same path from the Installation tab's menu: the check screen, the BLE scan screen
 * switched to WiFi mode, the WiFi guide, ConnectDevActivity and finally LinKITRenameActivity. The
 * upgrade test saves a firmware image and its record in FirmwareRepository, then opens
 * LinkitUpgradeActivity on that record. Each test keeps its AppHost in the shared field, so the
 * @After method can close its screens and drop the HardwareDataSource link.
 */
package com.dordatia.operator.smart_link.ui.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.data.repository.LinKITRepository;
import com.dordatia.operator.smart_link.ui.connect_dev.ConnectDevActivity;
import com.dordatia.operator.smart_link.ui.connect_dev.ConnectTest;
import com.dordatia.operator.smart_link.ui.connect_dev.TeachingBeforeWiFiConnectionActivity;
import com.dordatia.operator.smart_link.ui.inv.InverterStandIns;
import com.dordatia.operator.smart_link.ui.scan_ble.CheckBeforeConnectActivity;
import com.dordatia.operator.smart_link.ui.scan_ble.ScanBleDevActivity;
import java.util.ArrayList;
import java.util.zip.CRC32;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LinKIT: renamed from the Installation tab over its WiFi; upgraded from a downloaded file. */
@RunWith(RobolectricTestRunner.class)
public class LinKITTest {
    /**
     * Each test sets this field; it stays null if a test fails before creating its host, which is
     * why linkClosed checks it.
     */
    private AppHost host;

    @Before
    public void onTheDongleWifi() {
        // Runs before every test, so each one drives the connect flow from ConnectTest's prepared
        // state.
        ConnectTest.readyToConnect();
    }

    @After
    public void linkClosed() {
        if (host != null) host.destroyAll();
        // Runs even when host is null, so the shared HardwareDataSource singleton never carries a
        // link into the next test.
        HardwareDataSource.INSTANCE.disconnect();
    }

    @Test
    public void theDongleIsRenamedFromTheInstallationTab() {
        host = new AppHost();
        MainActivity home = host.home();
        ((ViewPager2) home.findViewById(R.id.mainViewPager)).setCurrentItem(0, false);
        AppHost.clickMenu(home, home.getString(R.string.main_rename_wifi_dongle));
        CheckBeforeConnectActivity check = host.next(CheckBeforeConnectActivity.class, 5_000);
        shadowOf(check).clickMenuItem(R.id.next);
        ScanBleDevActivity scan = host.next(ScanBleDevActivity.class, 5_000);
        // Choosing WiFi mode instead of a BLE device is what leads to the WiFi connection guide.
        shadowOf(scan).clickMenuItem(R.id.wifiModeMenuItem);
        TeachingBeforeWiFiConnectionActivity guide = host.next(TeachingBeforeWiFiConnectionActivity.class, 5_000);
        AppHost.click(guide, R.id.gotItBtn);
        host.next(ConnectDevActivity.class, 5_000);
        // This gets a much longer limit than the other screens because it only appears after
        // ConnectDevActivity has finished connecting.
        LinKITRenameActivity rename = host.next(LinKITRenameActivity.class, 30_000);
        // The fixed prefix and the editable part of the current name are shown in separate views.
        // Only the part after "ZELK-" can be typed over.
        assertEquals("ZELK-", AppHost.text(rename, R.id.prefixTv));
        assertEquals("0001", AppHost.text(rename, R.id.newNameEt));
        AppHost.type(rename, R.id.newNameEt, "Roof");
        shadowOf(rename).clickMenuItem(R.id.saveMenuItem);
        // Saving is only proven by the success text, polled for up to 20 seconds.
        AppHost.waitFor("the new name saved", () -> host.shows(rename.getString(R.string.common_save_success)), 20_000);
    }

    @Test
    public void theDongleNameIsResetToItsDefault() {
        host = new AppHost();
        MainActivity home = host.home();
        ((ViewPager2) home.findViewById(R.id.mainViewPager)).setCurrentItem(0, false);
        AppHost.clickMenu(home, home.getString(R.string.main_rename_wifi_dongle));
        shadowOf(host.next(CheckBeforeConnectActivity.class, 5_000)).clickMenuItem(R.id.next);
        shadowOf(host.next(ScanBleDevActivity.class, 5_000)).clickMenuItem(R.id.wifiModeMenuItem);
        AppHost.click(host.next(TeachingBeforeWiFiConnectionActivity.class, 5_000), R.id.gotItBtn);
        host.next(ConnectDevActivity.class, 5_000);
        LinKITRenameActivity rename = host.next(LinKITRenameActivity.class, 30_000);
        // The reset button is pressed without typing anything. Only the reset-success text is
        // checked.
        AppHost.click(rename, R.id.resetLinKitName);
        AppHost.waitFor("the name reset", () -> host.shows(rename.getString(R.string.common_reset_success)), 20_000);
    }

    @Test
    public void aDownloadedFirmwareIsSentToTheDongleAndTheUpgradeSucceeds() throws Throwable {
        byte[] image = new byte[3000];
        // Each byte is i * 31 cut to 8 bits. For example, i = 9 gives 279, which is stored as 23.
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 31);
        CRC32 crc = new CRC32();
        // The CRC32 of the whole image becomes the record's checksum as lower-case hex, and
        // Long.toHexString drops leading zeros.
        crc.update(image);
        final FirmwareInfo file = new FirmwareInfo("fw-linkit-130", Long.toHexString(crc.getValue()), "", "LinKIT 1.3.0", 7,
                "LinKIT", "LinKIT 1.3.0", "", "linkit-130.bin", new ArrayList<>(), "", "", "1.3.0", "", "ZELINKIT", true,
                "", "", "", true, "2024-03-01", null, "", null);
        // saveFirmware writes the bytes and returns their path. The path has to be set before
        // saveNoUserFirmwareInfo, so that the stored record already carries it.
        file.setLocalPath(FirmwareRepository.INSTANCE.saveFirmware(file, image, null));
        FirmwareRepository.INSTANCE.saveNoUserFirmwareInfo(file);

        // The device side is linked to a fresh LinKITRepository before the upgrade screen starts.
        InverterStandIns.link(new LinKITRepository());

        host = new AppHost();
        // The extras give the record id to load, a current version of 1.2.0 (lower than the file's
        // 1.3.0) and the proactive-upgrade source.
        LinkitUpgradeActivity upgrade = host.start(new Intent(AppHost.app(), LinkitUpgradeActivity.class)
                .putExtra("FIRMWARE_ID", file.get_id()).putExtra("CURRENT_VER", "1.2.0").putExtra("FROM", LinkitUpgradeActivityKt.PROACTIVE_UPGRADE));
        // The wait ends on either outcome, so a failure stops it early instead of running out the
        // 90 seconds. The next line then demands success.
        AppHost.waitFor("the upgrade to end", () -> host.shows(upgrade.getString(R.string.common_firmware_upgrade_success))
                || host.shows(upgrade.getString(R.string.common_firmware_upgrade_fail)), 90_000);
        assertTrue(host.shows(upgrade.getString(R.string.common_firmware_upgrade_success)));
    }
}

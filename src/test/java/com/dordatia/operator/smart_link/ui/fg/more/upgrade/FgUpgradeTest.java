package com.dordatia.operator.smart_link.ui.fg.more.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.ui.connect_dev.ConnectDevActivity;
import com.dordatia.operator.smart_link.ui.fg.FgInfo;
import com.dordatia.operator.smart_link.ui.fg.FgMainActivity;
import com.dordatia.operator.smart_link.ui.fg.FgTest;
import java.util.ArrayList;
import java.util.zip.CRC32;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.DeviceStandIn;
import standin.device.Inverter;
import standin.device.LinKitDongle;

/**
 * Flex gateway firmware: a downloaded file sent to the gateway in chunks, the gateway
 * restarting on it, the upgrade reported a success; an inverter file broadcast through the gateway
 * to the inverters on its bus.
 */
@RunWith(RobolectricTestRunner.class)
public class FgUpgradeTest {

    @Rule
    public final TestRule onTheDevicesWifi = FgTest.onTheDevicesWifi();
    private AppHost host;

    @After
    public void screensEnded() {
        if (host != null) host.destroyAll();
    }

    @Test
    public void aDownloadedFirmwareIsSentAndTheUpgradeSucceeds() throws Exception {
        byte[] image = new byte[2500];
        // The bytes are deterministic: i*17 is cut to a byte, for example i=16 gives 272, which is
        // stored as 16.
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 17);
        CRC32 crc = new CRC32();
        // The CRC-32 goes into FirmwareInfo's second argument in hex. toHexString drops leading
        // zeros, so 0x0a1b2c3d becomes "a1b2c3d".
        crc.update(image);
        FirmwareInfo file = new FirmwareInfo("fw-fg100-240", Long.toHexString(crc.getValue()), "", "FG100 2.4.0", 3,
                "FG", "FG100 2.4.0", "", "FG100_V2.4.0.bin", new ArrayList<>(), "", "", "2.4.0", "", "FG100", true,
                "", "FG", "0301", true, "2024-05-01T00:00:00.000+0000", null, "", null);
        host = new AppHost();
        FgMainActivity fg = FgTest.fgMain(host);
        // saveFirmware returns the file's local path, which must be set on the info before the
        // info itself is saved.
        file.setLocalPath(FirmwareRepository.INSTANCE.saveFirmware(file, image, null));
        FirmwareRepository.INSTANCE.saveNoUserFirmwareInfo(file);
        // as the firmware list starts it for the file picked
        FgStartUpgradeActivity upgrade = host.start(FgStartUpgradeActivity.Companion.getIntent(fg, FgInfo.INSTANCE.getModel(),
                file.get_id(), FgInfo.INSTANCE.getFirmwareVer(), null));
        String fail = upgrade.getString(R.string.common_firmware_upgrade_fail);
        String restart = upgrade.getString(R.string.sl_waiting_restart);
        // && binds tighter than ||, so the wait ends when the success text shows and the restart
        // text is gone, or as soon as the failure text shows.
        AppHost.waitFor("the upgrade to end", () -> host.shows("gateway Success") && !host.shows(restart) || host.shows(fail), 60_000);
        // The wait either timed out or ended on one of its two outcomes, so the absence of the
        // failure text means the success branch held.
        assertTrue(!host.shows(fail));
    }

    @Test
    public void anInverterFileIsBroadcastToTheInvertersOnTheBus() throws Exception {
        host = new AppHost();
        byte[] image = new byte[2500];
        // The factor 31 gives content different from the gateway test's image.
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 31);
        CRC32 crc = new CRC32();
        crc.update(image);
        FirmwareInfo file = new FirmwareInfo("fw-inv100k-lcd-216", Long.toHexString(crc.getValue()), "", "INV100K-3P LCD 2.16", 3,
                "INV", "INV100K-3P LCD 2.16", "", "INV100K_LCD_V2.16.bin", new ArrayList<>(), "", "0216", "2.16", "", "INV100K-3P", true,
                "", "LCD", "INV3P", true, "2024-05-01T00:00:00.000+0000", null, "", null);
        String port = System.getProperty("operator.device.port");
        DeviceStandIn fg = DeviceStandIn.start(DeviceStandIn.device("linkit-fg"), 0);
        System.setProperty("operator.device.port", String.valueOf(fg.port()));
        try {
            MainActivity home = host.home();
            file.setLocalPath(FirmwareRepository.INSTANCE.saveFirmware(file, image, null));
            FirmwareRepository.INSTANCE.saveNoUserFirmwareInfo(file);
            // as the WiFi guide starts the connect screen for the downloaded file picked
            host.start(ConnectDevActivity.Companion.getIntent(home, file.get_id(), true, false, null, null));
            FgUpgradeSelectModelActivity select = host.next(FgUpgradeSelectModelActivity.class, 30_000);
            // the inverters the gateway reports, those of the file's model picked
            AppHost.waitFor("the inverters picked", () -> select.viewModel.getIdSet().size() == 3, 20_000);
            AppHost.click(select, R.id.startBtn);
            host.tap(R.id.cupertinoDialogRightButton);
            FgStartUpgradeActivity upgrade = host.next(FgStartUpgradeActivity.class, 5_000);
            String done = upgrade.getString(R.string.sl_update_completed);
            String fail = upgrade.getString(R.string.common_firmware_upgrade_fail);
            AppHost.waitFor("the upgrade to end", () -> host.shows(done) || host.shows(fail), 60_000);
            // The text "3:Success" is the count that matches the three inverters that were
            // selected.
            assertTrue(host.shows("3:Success") && host.shows(done));
            for (Inverter inv : ((LinKitDongle) fg.device()).bus().inverters()) {
                // The "0216" given to FirmwareInfo must now be in each inverter's register as
                // 0x0216.
                assertEquals(0x0216, inv.get(3, Inverter.REG_LCD_VERSION));
            }
        } finally {
            host.destroyAll();
            HardwareDataSource.INSTANCE.disconnect();
            // The saved file is deleted so later tests do not find it in the store.
            FirmwareRepository.INSTANCE.deleteFirmwareById(file.get_id());
            FgInfo.INSTANCE.clear();
            fg.close();
            System.setProperty("operator.device.port", port);
        }
    }
}

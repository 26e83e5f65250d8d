package com.dordatia.operator.mvp.dongle_gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.g3.utils.BleModbusAnalysis;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.datasource.local_datasource.DatabaseDataSource;
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.DgFirmwareUpgradeActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.Inverter;

/**
 * The DG 2.5 firmware upgrade of the inverter over the gateway's BLE link: the upgrade screen (its
 * manifest entry, for the inverter) reads the inverter's model and LCD/DSP versions, lists the
 * downloaded LCD firmware of that model, and sends the chosen file to the gateway, which installs
 * it; the screen then reads the new version back. An upgrade running as the app connects opens
 * its progress on the gateway screen and is followed to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class DgFirmwareUpgradeTest {

    /** The firmware on record goes with the test, or a later inverter upgrade would be offered its file. */
    @After
    public void firmwareDeleted() {
        com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository.INSTANCE.deleteFirmwareById("fw-lcd-0216");
    }

    @Test
    public void upgradesTheInvertersLcdFirmware() throws Exception {
        DgOverBle dg = new DgOverBle();
        dg.open();
        // the gateway page's last request answered (the protocols the gateway names)
        AppHost.waitFor("the gateway page", () -> BleModbusAnalysis.getInstance().getProtocolNumber() != null, 20_000);

        File image = new File(AppHost.app().getFilesDir(), "lcd-0216.bin");
        byte[] bytes = new byte[1300];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        Files.write(image.toPath(), bytes);
        // stored as the firmware download stores it
        DatabaseDataSource.INSTANCE.insertOrReplace(new FirmwareInfo("fw-lcd-0216", "5a5a", "", "LCD 2.16", 1, "INV",
                "LCD 2.16", "", "lcd-0216.bin", new ArrayList<>(), "", "0216", "2.16", "", "INV100K-3P", true, "",
                "LCD", "1", true, "2024-03-01T08:00:00.000+0000", image.getPath(), "", ""));

        Intent intent = new Intent(AppHost.app(), DgFirmwareUpgradeActivity.class)
                .putExtra("BLE_MAC", dg.mac).putExtra("WHICH", "INVERTER");
        DgFirmwareUpgradeActivity upgrade = dg.host.start(intent);
        // the inverter's model and LCD version (0x2B0D = 0x0215), and the firmware for it
        AppHost.waitFor("the firmware list", () -> dg.host.shows("INV100K-3P") && dg.host.shows("02.15")
                && dg.host.shows("Version:2.16"), 30_000);

        AppHost.clickRowWithText((RecyclerView) AppHost.shown(upgrade, R.id.recyclerView), "Version:2.16");
        AppHost.click(upgrade, R.id.start_upgrade_tv);
        AppHost.waitFor("the upgrade to end", () -> dg.host.shows(upgrade.getString(R.string.common_firmware_upgrade_success))
                || dg.host.shows(upgrade.getString(R.string.common_firmware_upgrade_fail)), 60_000);
        assertTrue(dg.host.shows(upgrade.getString(R.string.common_firmware_upgrade_success)));
        assertEquals(0x216, dg.gateway.bus().find(1).get(3, Inverter.REG_LCD_VERSION));
    }

    /** An upgrade another phone started is running when the app connects: the screen follows it to its end. */
    @Test
    public void followsAnUpgradeRunningWhenTheAppConnects() {
        DgOverBle dg = new DgOverBle();
        dg.gateway.upgradeRunning(1, "{\"cVer\":\"02.15\",\"fName\":\"lcd-0216.bin\",\"hModel\":\"INV100K-3P\","
                + "\"module\":\"LCD\",\"toVer\":\"2.16\",\"uploadAt\":\"2024-03-01T08:00:00.000+0000\"}", 12_000);
        dg.start();
        DgFirmwareUpgradeActivity upgrade = dg.host.next(DgFirmwareUpgradeActivity.class, 30_000);
        AppHost.waitFor("the upgrade's progress", () -> dg.host.shows("lcd-0216.bin"), 20_000);
        AppHost.waitFor("the upgrade to end", () -> dg.host.shows(upgrade.getString(R.string.common_firmware_upgrade_success))
                || dg.host.shows(upgrade.getString(R.string.common_firmware_upgrade_fail)), 60_000);
        assertTrue(dg.host.shows(upgrade.getString(R.string.common_firmware_upgrade_success)));
        assertEquals(0x216, dg.gateway.bus().find(1).get(3, Inverter.REG_LCD_VERSION));
    }
}

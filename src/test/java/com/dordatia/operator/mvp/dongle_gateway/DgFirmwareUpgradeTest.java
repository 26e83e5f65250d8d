package com.dordatia.operator.mvp.dongle_gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.g3.utils.BleModbusAnalysis;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareTest;
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.DgFirmwareUpgradeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.Inverter;

/**
 * The DG 2.5 firmware upgrade of the inverter over the gateway's BLE link: the upgrade screen (its
 * manifest entry, for the inverter) reads the inverter's model and LCD/DSP versions, lists the LCD
 * firmware of that model downloaded from Firmware (the file the cloud releases), and sends the
 * chosen file to the gateway, which installs it; the screen then reads the new version back.
 * An upgrade running as the app connects opens its progress on the gateway screen and is
 * followed to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class DgFirmwareUpgradeTest {
    private String firmwareId;
    private AppHost host;
    private DgOverBle dg;

    /** The firmware on record goes with the test, or a later inverter upgrade would be offered its file. */
    @After
    public void firmwareDeleted() {
        // the screens end, and with them the gateway's link
        if (host != null) host.destroyAll();
        if (dg != null) dg.host.destroyAll();
        FirmwareRepository.INSTANCE.deleteFirmwareById(firmwareId);
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void upgradesTheInvertersLcdFirmware() throws Exception {
        firmwareId = FirmwareTest.download(host = new AppHost(), "INV100K-3P", "LCD").getStringExtra("FIRMWARE_ID");
        dg = new DgOverBle();
        dg.open();
        // the gateway page's last request answered (the protocols the gateway names)
        AppHost.waitFor("the gateway page", () -> BleModbusAnalysis.getInstance().getProtocolNumber() != null, 20_000);

        Intent intent = new Intent(AppHost.app(), DgFirmwareUpgradeActivity.class)
                .putExtra("BLE_MAC", dg.mac).putExtra("WHICH", "INVERTER");
        DgFirmwareUpgradeActivity upgrade = dg.host.start(intent);
        // the inverter's model and LCD version (0x2B0D = 0x0215), and the firmware for it; the
        // loading dialog stays until the DSP version, the last read, has come
        AppHost.waitFor("the firmware list", () -> dg.host.shows("INV100K-3P") && dg.host.shows("02.15")
                && dg.host.shows("Version:1.6.0") && !AppHost.text(upgrade, R.id.boot_ver_tv).isEmpty(), 30_000);

        AppHost.clickRowWithText((RecyclerView) AppHost.shown(upgrade, R.id.recyclerView), "Version:1.6.0");
        AppHost.click(upgrade, R.id.start_upgrade_tv);
        AppHost.waitFor("the upgrade to end", () -> dg.host.shows(upgrade.getString(R.string.common_firmware_upgrade_success))
                || dg.host.shows(upgrade.getString(R.string.common_firmware_upgrade_fail))
                || dg.host.shows(upgrade.getString(R.string.firmware_not_set_upgrade_paraneters)), 60_000);
        assertTrue(dg.host.shows(upgrade.getString(R.string.common_firmware_upgrade_success)));
        assertEquals(0x160, dg.gateway.bus().find(1).get(3, Inverter.REG_LCD_VERSION));
    }

    /** An upgrade another phone started is running when the app connects: the screen follows it to its end. */
    @Test
    public void followsAnUpgradeRunningWhenTheAppConnects() {
        dg = new DgOverBle();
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

package com.dordatia.operator.smart_link.ui.inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.db.FirmwareUpgradeDatabase;
import com.dordatia.operator.db.dao.DaoMaster;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.datasource.local_datasource.DatabaseDataSource;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareTest;
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.DcCpsInvStartUpgradeActivity;
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.select_firmware.SelectFirmwareActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.CRC32;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.Inverter;

/**
 * The firmware upgrade of a directly connected inverter: the DSP firmware the cloud releases,
 * downloaded from Firmware, goes to the inverter's boot loader in 128-byte packets on the upgrade
 * screen the connect screen opens, and the inverter runs the new DSP version.
 */
@RunWith(RobolectricTestRunner.class)
public class DcUpgradeTest {
    private InverterStandIns standIns;
    private AppHost host;
    private String firmwareId;

    @After
    public void disconnect() throws Exception {
        host.destroyAll();
        FirmwareRepository.INSTANCE.deleteFirmwareById(firmwareId);
        StaticCache.Companion.cleanUserInfo();
        standIns.close();
        // the next test has a new data directory, as a new process has: Room opens its file anew
        Field instance = FirmwareUpgradeDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        FirmwareUpgradeDatabase database = (FirmwareUpgradeDatabase) instance.get(null);
        if (database != null) {
            database.close();
        }
        instance.set(null, null);
    }

    @Test
    public void theBootLoaderTakesTheWholeImage() throws Throwable {
        host = new AppHost();
        firmwareId = FirmwareTest.download(host, "INV100K-3P", "DSP").getStringExtra("FIRMWARE_ID");
        // in the file the upgrade reads (Room), as in the app's one process: greenDAO's session may
        // hold the file of an earlier test's data directory
        String file = FirmwareUpgradeDatabase.getDatabase(AppHost.app()).getOpenHelper().getWritableDatabase().getPath();
        new DaoMaster(SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READWRITE)).newSession()
                .getFirmwareInfoDao().insertOrReplace(FirmwareRepository.INSTANCE.takeFirmwareInfoById(firmwareId));
        standIns = InverterStandIns.direct();
        InverterStandIns.join(new InvMainViewModel().queryProtocol());

        // as the connect screen opens it once it found the inverter the file is for
        DcCpsInvStartUpgradeActivity upgrade = host.start(new Intent(AppHost.app(), DcCpsInvStartUpgradeActivity.class)
                .putExtra("FIRMWARE_ID", firmwareId));
        String success = upgrade.getString(R.string.common_firmware_upgrade_success);
        AppHost.waitFor("the upgrade to end", () -> host.shows(success)
                || host.shows(upgrade.getString(R.string.common_firmware_upgrade_fail))
                || host.shows(upgrade.getString(R.string.firmware_not_set_upgrade_paraneters)), 60_000);
        assertTrue(host.shows(success));

        Inverter inverter = standIns.inverter(1);
        CRC32 crc = new CRC32();
        crc.update(Files.readAllBytes(new File(FirmwareRepository.INSTANCE.takeFirmwareInfoById(firmwareId).getLocalPath()).toPath()));
        assertEquals(crc.getValue(), inverter.lastImageCrc());
        assertEquals(0x216, inverter.get(3, Inverter.REG_DSP_VERSION));
    }

    @Test
    public void theUpgradeTakesTheFirmwareOfTheTabShown() throws Throwable {
        host = new AppHost();
        standIns = InverterStandIns.direct();
        InverterStandIns.join(new InvMainViewModel().queryProtocol());
        File image = new File(AppHost.app().getFilesDir(), "inv100k.bin");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // stored as the firmware download stores them: one file for each module of the model
        DatabaseDataSource.INSTANCE.insertOrReplace(new FirmwareInfo("fw-lcd-160", "1", "", "LCD 1.6.0", 1, "INV",
                "LCD 1.6.0", "", "inv100k.bin", new ArrayList<>(), "", "0160", "1.6.0", "", "INV100K-3P", true, "",
                "LCD", "1", true, "2024-06-01T08:00:00.000+0000", image.getPath(), "", ""));
        DatabaseDataSource.INSTANCE.insertOrReplace(new FirmwareInfo("fw-dsp-216", "2", "", "DSP 2.16", 1, "INV",
                "DSP 2.16", "", "inv100k.bin", new ArrayList<>(), "", "0216", "2.16", "", "INV100K-3P", true, "",
                "DSP", "1", true, "2024-06-01T08:00:00.000+0000", image.getPath(), "", ""));

        try {
            SelectFirmwareActivity select = host.start(new Intent(AppHost.app(), SelectFirmwareActivity.class));
            ViewPager2 pages = select.findViewById(R.id.firmwareListViewPager2);
            AppHost.waitForRows(AppHost.list(select, R.id.recyclerView), 1, 10_000);
            // the DSP page beside the LCD one shown is made, and its list loads, after the LCD list
            pages.setOffscreenPageLimit(1);
            AppHost.waitFor("the DSP page", () -> select.getSupportFragmentManager().findFragmentByTag("f1") != null
                    && select.getSupportFragmentManager().findFragmentByTag("f1").getView() != null, 10_000);
            AppHost.waitForRows(select.getSupportFragmentManager().findFragmentByTag("f1").requireView()
                    .findViewById(R.id.recyclerView), 1, 10_000);
            assertEquals(0, pages.getCurrentItem());

            AppHost.click(select, R.id.start_upgrade_tv);
            // a file of the LCD tab shown (an earlier test may have stored another one of it)
            String chosen = shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("FIRMWARE_ID");
            assertEquals("LCD", FirmwareRepository.INSTANCE.takeFirmwareInfoById(chosen).getModule());
        } finally {
            FirmwareRepository.INSTANCE.deleteFirmwareById("fw-lcd-160");
            FirmwareRepository.INSTANCE.deleteFirmwareById("fw-dsp-216");
        }
    }
}

package com.dordatia.operator.smart_link.ui.inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.db.FirmwareUpgradeDatabase;
import com.dordatia.operator.db.dao.DaoMaster;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareTest;
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.DcCpsInvStartUpgradeActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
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
}

package com.dordatia.operator.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.dordatia.operator.db.dao.DaoMaster;
import com.dordatia.operator.db.dao.DaoSession;
import com.dordatia.operator.db.dao.FirmwareInfo;
import java.util.Arrays;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A firmware recorded by greenDAO in dordatia.db is what the Room database of the DC inverter
 * upgrade reads by its key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmwareUpgradeDatabaseTest {

    /** The app's one Room database outlives a test's Application: open it again on this test's file. */
    @Before
    public void freshDatabase() throws Exception {
        Field instance = FirmwareUpgradeDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void roomSeesTheFirmwareGreenDaoRecorded() {
        Application app = ApplicationProvider.getApplicationContext();
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(app, "dordatia.db").getWritableDatabase()).newSession();
        FirmwareInfo recorded = new FirmwareInfo(null, "1a2b3c4d", "修复", "fixes", 3, "INV", "DC 1.2",
                "/firmware/dc12.bin", "dc12.bin", Arrays.asList("part1", "part2"), "/firmware", "0102ABCD", "1.2",
                "/firmware/dc12.bin", "CPS-DC", true, "d41d8cd98f00b204e9800998ecf8427e", "DSP", "CPS",
                true, "2024-03-01", "/data/firmware/dc12.bin", "t1", "u7");
        session.getFirmwareInfoDao().insert(recorded);

        FirmwareInfoDao dao = FirmwareUpgradeDatabase.getDatabase(app).firmwareInfoDao();
        // the key greenDAO stored: crc32 + hardwareModel + userId when no _id was given
        FirmwareInfo read = dao.getFirmwareInfo("1a2b3c4dCPS-DCu7");
        assertEquals("1a2b3c4dCPS-DCu7", read.get_id());
        assertEquals("0102ABCD", read.getFirmwareParameter());
        assertEquals("/data/firmware/dc12.bin", read.getLocalPath());
        assertEquals(Arrays.asList("part1", "part2"), read.getFilePartHttp());
        assertEquals(3, read.getDeviceType());
        assertTrue(read.isSetUp());
        assertTrue(read.isLastFirmware());
        assertNull(dao.getFirmwareInfo("unknown"));

        // greenDAO keeps working on the file Room has opened
        session.getFirmwareInfoDao().deleteAll();
        assertNull(dao.getFirmwareInfo("1a2b3c4dCPS-DCu7"));
    }
}

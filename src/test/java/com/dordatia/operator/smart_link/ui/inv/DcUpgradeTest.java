package com.dordatia.operator.smart_link.ui.inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import android.database.sqlite.SQLiteDatabase;
import com.dordatia.operator.db.FirmwareUpgradeDatabase;
import com.dordatia.operator.db.dao.DaoMaster;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.DcCpsInvStartUpgradeViewModel;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.CRC32;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.device.Inverter;

/**
 * The firmware upgrade of a directly connected inverter: the firmware the app downloaded (read
 * back through the Room database) goes to the inverter's boot loader in 128-byte packets, and the
 * inverter runs the new DSP version.
 */
@RunWith(RobolectricTestRunner.class)
public class DcUpgradeTest {
    private InverterStandIns standIns;

    @After
    public void disconnect() throws Exception {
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
        standIns = InverterStandIns.direct();
        InverterStandIns.join(new InvMainViewModel().queryProtocol());

        Application app = ApplicationProvider.getApplicationContext();
        File image = new File(app.getFilesDir(), "dsp-0216.bin");
        byte[] bytes = new byte[300];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (255 - i);
        }
        Files.write(image.toPath(), bytes);
        // stored as the firmware download stores it (greenDAO), in the file the upgrade reads (Room)
        String file = FirmwareUpgradeDatabase.getDatabase(app).getOpenHelper().getWritableDatabase().getPath();
        new DaoMaster(SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READWRITE)).newSession()
                .getFirmwareInfoDao().insertOrReplace(new FirmwareInfo("fw-dsp-0216", "0", "", "DSP 2.16", 1, "INV",
                        "DSP 2.16", "", "dsp-0216.bin", new ArrayList<>(), "", "0216", "2.16", "", "INV100K-3P", true, "",
                        "DSP", "1", true, "2024-03-01", image.getPath(), "", ""));

        DcCpsInvStartUpgradeViewModel viewModel = new DcCpsInvStartUpgradeViewModel("fw-dsp-0216");
        // off the main thread, which the upgrade posts its progress to
        Job upgrade = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, c) -> viewModel.start(c));
        InverterStandIns.waitUntil("the upgrade to end", upgrade::isCompleted);
        ShadowLooper.idleMainLooper();
        assertNull(viewModel.getErrorStringRes().getValue());
        assertEquals(Boolean.TRUE, viewModel.getUpgradeResultLiveData().getValue());

        Inverter inverter = standIns.inverter(1);
        CRC32 crc = new CRC32();
        crc.update(bytes);
        assertEquals(crc.getValue(), inverter.lastImageCrc());
        assertEquals(0x216, inverter.get(3, Inverter.REG_DSP_VERSION));
    }
}

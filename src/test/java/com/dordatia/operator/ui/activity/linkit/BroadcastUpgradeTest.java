package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.B4EAndB4EBroadcastUpgradeFragment;
import com.dordatia.operator.util.Constants;
import java.io.File;
import java.util.ArrayList;
import java.util.zip.CRC32;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.device.FlexGateway;
import standin.device.Inverter;
import standin.device.LinKitDongle;

/**
 * The broadcast upgrade from LinkitMainActivity's entry with a downloaded gateway firmware:
 * over the LinKIT's WiFi to a flex gateway on the G3.5 portal, the "ug" command, every frame with
 * its "file" header, "ugFileTransEnd", and the gateway's report of success; the gateway then holds
 * the file and runs its version. A file for the inverters behind it (hardware model InvLCD) goes to
 * each of them, and the screen's end dialog tells that all are done.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastUpgradeTest {
    private LinkitHost linkit;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    /** The downloaded file broadcast from LinkitMainActivity's upgrade entry through the first-generation FG. */
    private void broadcast(FirmwareInfo file, byte[] image) throws Exception {
        file.setLocalPath(FirmwareRepository.INSTANCE.saveFirmware(file, image, null));
        broadcast(file);
    }

    private void broadcast(FirmwareInfo file) throws Exception {
        FirmwareRepository.INSTANCE.saveNoUserFirmwareInfo(file);
        ArrayList<FirmwareInfo> list = new ArrayList<>();
        list.add(file);

        linkit = new LinkitHost("linkit-fg35");
        LinkitMainActivity a = linkit.host.start(new Intent(AppHost.app(), LinkitMainActivity.class)
                .putExtra("type", "ONLY_FIRMWARE_UPGRADE_TYPE_TWO")
                .putExtra(Constants.Companion.getAPP_PROJECT(), list).putExtra("firmwareBean", file));
        LinkitHost.byWifi(linkit, a, B4EAndB4EBroadcastUpgradeFragment.class);
    }

    @Test
    public void everyFrameReachesTheGatewayAndItReportsSuccess() throws Exception {
        byte[] image = new byte[2500];
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 7);
        CRC32 crc = new CRC32();
        crc.update(image);
        FirmwareInfo file = new FirmwareInfo("fw-fg-140", Long.toHexString(crc.getValue()).toUpperCase(), "", "FG100 1.4.0", 1,
                "Gateway", "FG100 firmware", "", "FG100_V1.4.0.bin", new ArrayList<>(), "", "", "1.4.0", "", "FG100", true,
                "", "FG100", "FG", false, "2024-06-01T08:00:00.000+0000", null, "", null);
        broadcast(file, image);
        AppHost.waitFor("the gateway's report", () -> linkit.host.shows("gateway Success"), 60_000);
        FlexGateway gateway = ((LinKitDongle) linkit.device.device()).gateway();
        assertEquals(crc.getValue(), gateway.lastImageCrc());
        assertEquals("1.4.0", gateway.firmware());
    }

    /** The file on record was deleted (the record keeps its path): the screen tells there is no firmware. */
    @Test
    public void aDeletedFileIsToldAsNoFirmware() throws Exception {
        byte[] image = new byte[2500];
        CRC32 crc = new CRC32();
        crc.update(image);
        FirmwareInfo file = new FirmwareInfo("fw-fg-141", Long.toHexString(crc.getValue()).toUpperCase(), "", "FG100 1.4.1", 1,
                "Gateway", "FG100 firmware", "", "FG100_V1.4.1.bin", new ArrayList<>(), "", "", "1.4.1", "", "FG100", true,
                "", "FG100", "FG", false, "2024-06-01T08:00:00.000+0000", null, "", null);
        file.setLocalPath(FirmwareRepository.INSTANCE.saveFirmware(file, image, null));
        assertTrue(new File(file.getLocalPath()).delete());
        broadcast(file);
        AppHost.waitFor("the no-firmware tip", () -> linkit.host.shows(AppHost.app().getString(R.string.invupgrade_no_firmware_aletr)), 20_000);
    }

    @Test
    public void anInverterFileReachesEveryInverterAndTheEndDialogShows() throws Exception {
        byte[] image = new byte[2500];
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 5);
        CRC32 crc = new CRC32();
        crc.update(image);
        FirmwareInfo file = new FirmwareInfo("fw-invlcd-217", Long.toHexString(crc.getValue()).toUpperCase(), "", "LCD 2.17", 1,
                "Gateway", "Inverter LCD broadcast", "", "INV100K-3P_LCD_V2.17.bin", new ArrayList<>(), "", "0217", "2.17", "", "InvLCD",
                true, "", "LCD", "INV3P", false, "2024-06-01T08:00:00.000+0000", null, "", null);
        broadcast(file, image);
        AppHost.waitFor("the end dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppHost.containsText(d.getWindow().getDecorView(), "All device upgrade finished");
        }, 60_000);
        for (Inverter inv : ((LinKitDongle) linkit.device.device()).bus().inverters()) {
            assertEquals(0x0217, inv.get(3, Inverter.REG_LCD_VERSION));
            assertEquals(crc.getValue(), inv.lastImageCrc());
        }
    }
}

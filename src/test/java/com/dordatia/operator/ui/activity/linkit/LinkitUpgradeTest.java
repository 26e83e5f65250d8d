package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.linkit.bank.upgrade.BankFirmChooseFragment;
import com.dordatia.operator.mvp.linkit.upgrade.DirectConnectedInverterUpgradeFragment;
import com.dordatia.operator.ui.fragment.linkit.FirmwareLinkitUpgradingStatusFragment;
import com.dordatia.operator.ui.fragment.linkit.WIfiFragment;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.PasswordView;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.CRC32;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.Inverter;
import standin.device.LinKitDongle;

/** Firmware upgrades from LinkitMainActivity's entry over TCP. */
@RunWith(RobolectricTestRunner.class)
public class LinkitUpgradeTest {
    private LinkitHost linkit;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    /**
     * The inverter's firmware choice opens for its installer password only: the register holds the
     * password's digits as hex digits (0x1357), which the choice reads back as the number 1357.
     */
    @Test
    public void theFirmwareChoiceOpensForTheInvertersPasswordOnly() throws Exception {
        linkit = new LinkitHost("linkit-inv");
        LinkitMainActivity a = linkit.open("UPGRADE_LCD_TYPE");
        LinkitHost.byWifi(linkit, a, BankFirmChooseFragment.class);
        AppHost.waitFor("the password read", () -> "1357".equals(
                ModbusAnalysis.getInstance().getModbusRunningConfig().getMODBUS_PASSWORD()), 10_000);

        PasswordView keys = LinkitHost.passwordView();
        LinkitHost.type(keys, "2468");
        AppHost.waitFor("the refusal", () -> linkit.host.shows(a.getString(R.string.error_user_password_error)), 5_000);
        assertTrue(keys.isShown());

        LinkitHost.type(keys, "1357");
        assertFalse(keys.isShown());
        assertFalse(ModbusAnalysis.getInstance().isSuperPasswordInput());
    }

    /** A password beginning with a zero (0x0246) opens the firmware choice for its four digits. */
    @Test
    public void aPasswordWithALeadingZeroOpensTheFirmwareChoice() throws Exception {
        linkit = new LinkitHost("linkit-inv");
        ((LinKitDongle) linkit.device.device()).bus().find(1).set(3, 0x2B08, 0x0246);
        LinkitMainActivity a = linkit.open("UPGRADE_LCD_TYPE");
        LinkitHost.byWifi(linkit, a, BankFirmChooseFragment.class);
        AppHost.waitFor("the password read", () -> String.valueOf(
                ModbusAnalysis.getInstance().getModbusRunningConfig().getMODBUS_PASSWORD()).endsWith("246"), 10_000);

        PasswordView keys = LinkitHost.passwordView();
        LinkitHost.type(keys, "0246");
        assertFalse(keys.isShown());
    }

    /**
     * An INV100K-3P DSP file of this version and upgrade parameter, saved as downloaded; the image
     * starts with the model and version, as the inverter's boot loader reads them.
     */
    private static FirmwareInfo dspFile(byte[] image, String version, String parameter) throws Exception {
        byte[] head = ("INV100K-3P " + version + "\n").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, image, 0, head.length);
        CRC32 crc = new CRC32();
        crc.update(image);
        FirmwareInfo file = new FirmwareInfo("fw-dsp-" + version.replace(".", ""), Long.toHexString(crc.getValue()).toUpperCase(), "",
                "DSP " + version, 3, "Inverter", "INV100K-3P DSP " + version, "", "INV100K-3P_DSP_V" + version + ".bin",
                new ArrayList<>(), "", parameter, version, "", "INV100K-3P", true, "", "DSP", "INV100K", true,
                "2024-06-01T08:00:00.000+0000", null, "", null);
        file.setLocalPath(FirmwareRepository.INSTANCE.saveFirmware(file, image, null));
        FirmwareRepository.INSTANCE.saveNoUserFirmwareInfo(file);
        return file;
    }

    /** Opens the LinKIT for the DSP file picked (as the firmware list does) and starts its direct upgrade. */
    private LinkitMainActivity directUpgrade(FirmwareInfo file) throws Exception {
        linkit = new LinkitHost("linkit-inv");
        LinkitMainActivity a = linkit.host.start(new Intent(AppHost.app(), LinkitMainActivity.class)
                .putExtra("type", "UPGRADE_DSP_TYPE").putExtra("upgradeId", file.get_id()));
        BankFirmChooseFragment choose = LinkitHost.byWifi(linkit, a, BankFirmChooseFragment.class);
        AppHost.waitFor("the password read", () -> "1357".equals(
                ModbusAnalysis.getInstance().getModbusRunningConfig().getMODBUS_PASSWORD()), 10_000);
        LinkitHost.type(LinkitHost.passwordView(), "1357");
        AppHost.waitFor("the file picked", () -> choose.getView().findViewById(R.id.dsp_tag_tv).isSelected(), 10_000);
        choose.getView().findViewById(R.id.start_upgrade_tv).performClick();
        linkit.host.tap(R.id.ok_tv);
        LinkitHost.waitForTop(a, DirectConnectedInverterUpgradeFragment.class, 5_000);
        return a;
    }

    /**
     * The inverter's direct DSP upgrade with a downloaded file (the MCU choice, the boot loader in
     * 128-byte frames): the inverter then runs the version its image names, not the MCU choice's word.
     */
    @Test
    public void aDirectDspUpgradeLeavesTheInverterOnTheFilesVersion() throws Exception {
        byte[] image = new byte[300];
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 11);
        FirmwareInfo file = dspFile(image, "2.17", "070000");
        CRC32 crc = new CRC32();
        crc.update(image);
        try {
            LinkitMainActivity a = directUpgrade(file);
            AppHost.waitFor("the upgrade's end", () -> linkit.host.shows(a.getString(R.string.common_firmware_upgrade_success)), 60_000);

            Inverter inverter = ((LinKitDongle) linkit.device.device()).bus().find(1);
            assertEquals(crc.getValue(), inverter.lastImageCrc());
            assertEquals(0x0217, inverter.get(3, Inverter.REG_DSP_VERSION));
        } finally {
            FirmwareRepository.INSTANCE.deleteFirmwareById(file.get_id());
        }
    }

    /**
     * A direct upgrade of type 01 (the parameter's fifth and sixth digits) sends the frames without
     * the file information first, and the inverter takes the whole image.
     */
    @Test
    public void aDirectUpgradeOfTypeOneSendsTheFramesWithoutTheFileInfo() throws Exception {
        byte[] image = new byte[300];
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 7);
        FirmwareInfo file = dspFile(image, "2.18", "070001");
        CRC32 crc = new CRC32();
        crc.update(image);
        try {
            LinkitMainActivity a = directUpgrade(file);
            AppHost.waitFor("the upgrade's end", () -> linkit.host.shows(a.getString(R.string.common_firmware_upgrade_success))
                    || linkit.host.shows(a.getString(R.string.common_firmware_upgrade_fail)), 60_000);
            assertTrue(linkit.host.shows(a.getString(R.string.common_firmware_upgrade_success)));

            Inverter inverter = ((LinKitDongle) linkit.device.device()).bus().find(1);
            assertEquals(crc.getValue(), inverter.lastImageCrc());
            assertEquals(0x0218, inverter.get(3, Inverter.REG_DSP_VERSION));
        } finally {
            FirmwareRepository.INSTANCE.deleteFirmwareById(file.get_id());
        }
    }

    /** A LinKIT firmware 1.06 of this image, saved as downloaded. */
    private static FirmwareInfo linkitFile(byte[] image) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(image);
        FirmwareInfo file = new FirmwareInfo("fw-linkit-106", Long.toHexString(crc.getValue()).toUpperCase(), "", "LinKIT 1.06", 7,
                "LinKIT", "LinKIT firmware", "", "LinKIT_V1.06.bin", new ArrayList<>(), "", "", "1.06", "", "LinKIT-MK1", true,
                "", "", "LINKIT", false, "2024-06-01T08:00:00.000+0000", null, "", null);
        file.setLocalPath(FirmwareRepository.INSTANCE.saveFirmware(file, image, null));
        FirmwareRepository.INSTANCE.saveNoUserFirmwareInfo(file);
        return file;
    }

    /** Joins the LinKIT, takes the offer of the newer firmware on record, and waits for its upgrade screen. */
    private LinkitMainActivity linkitUpgrade() throws Exception {
        linkit = new LinkitHost("linkit-inv");
        LinkitMainActivity a = linkit.open("ONLY_LCDLESS_TYPE");
        AppHost.waitFor("the BLE list", () -> a.getTopFragment() != null, 5_000);
        MyToolBar toolbar = ((Fragment) a.getTopFragment()).getView().findViewById(R.id.toolbar);
        toolbar.getTvRightIcon().performClick();
        LinkitHost.waitForTop(a, WIfiFragment.class, 5_000);
        linkit.joinWifi("ZELK-0001");
        AppHost.waitFor("the offer of the new firmware", () -> linkit.host.shows(a.getString(R.string.connect_new_fireware_alert)), 30_000);
        linkit.host.tap(R.id.ok_tv);
        LinkitHost.waitForTop(a, FirmwareLinkitUpgradingStatusFragment.class, 5_000);
        return a;
    }

    /**
     * A newer LinKIT firmware on record is offered when the dongle greets, and sent to it in
     * 256-byte frames ("ugE", "bin" each, "ugD") until the dongle holds the whole image.
     */
    @Test
    public void aNewerFirmwareIsSentToTheDongleIn256ByteFrames() throws Exception {
        byte[] image = new byte[600];
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 13);
        CRC32 crc = new CRC32();
        crc.update(image);
        FirmwareInfo file = linkitFile(image);
        try {
            LinkitMainActivity a = linkitUpgrade();
            LinKitDongle dongle = (LinKitDongle) linkit.device.device();
            AppHost.waitFor("the whole image on the dongle", () -> dongle.lastImageCrc() == crc.getValue(), 30_000);
            assertTrue(linkit.host.shows("1. Upload Firmware File 100%"));
            // the screen lets the dongle go once it has the image
            AppHost.waitFor("the link closed", () -> !a.isConnected(), 10_000);
        } finally {
            FirmwareRepository.INSTANCE.deleteFirmwareById(file.get_id());
        }
    }

    /** The system re-creates the LinKIT's upgrade screen (a rotation): it still names the file. */
    @Test
    public void theUpgradeScreenKeepsItsFileWhenTheScreenIsRecreated() throws Exception {
        FirmwareInfo file = linkitFile(new byte[600]);
        try {
            linkitUpgrade().recreate();
            AppHost.idle(100);
            LinkitHost.waitForTop((LinkitMainActivity) linkit.host.top(), FirmwareLinkitUpgradingStatusFragment.class, 5_000);
            assertTrue(linkit.host.shows("LinKIT_V1.06.bin"));
        } finally {
            FirmwareRepository.INSTANCE.deleteFirmwareById(file.get_id());
        }
    }
}

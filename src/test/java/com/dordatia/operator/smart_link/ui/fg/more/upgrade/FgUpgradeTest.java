package com.dordatia.operator.smart_link.ui.fg.more.upgrade;

import static org.junit.Assert.assertTrue;

import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.smart_link.ui.fg.FgInfo;
import com.dordatia.operator.smart_link.ui.fg.FgMainActivity;
import com.dordatia.operator.smart_link.ui.fg.FgTest;
import java.util.ArrayList;
import java.util.zip.CRC32;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Flex gateway firmware (A09): a downloaded file sent to the gateway in chunks, the gateway
 * restarting on it, the upgrade reported a success.
 */
@RunWith(RobolectricTestRunner.class)
public class FgUpgradeTest {

    @Rule
    public final TestRule onTheDevicesWifi = FgTest.onTheDevicesWifi();

    @Test
    public void aDownloadedFirmwareIsSentAndTheUpgradeSucceeds() throws Exception {
        byte[] image = new byte[2500];
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 17);
        CRC32 crc = new CRC32();
        crc.update(image);
        FirmwareInfo file = new FirmwareInfo("fw-fg100-240", Long.toHexString(crc.getValue()), "", "FG100 2.4.0", 3,
                "FG", "FG100 2.4.0", "", "FG100_V2.4.0.bin", new ArrayList<>(), "", "", "2.4.0", "", "FG100", true,
                "", "FG", "0301", true, "2024-05-01T00:00:00.000+0000", null, "", null);
        AppHost host = new AppHost();
        FgMainActivity fg = FgTest.fgMain(host);
        file.setLocalPath(FirmwareRepository.INSTANCE.saveFirmware(file, image, null));
        FirmwareRepository.INSTANCE.saveNoUserFirmwareInfo(file);
        // as the firmware list starts it for the file picked
        FgStartUpgradeActivity upgrade = host.start(FgStartUpgradeActivity.Companion.getIntent(fg, FgInfo.INSTANCE.getModel(),
                file.get_id(), FgInfo.INSTANCE.getFirmwareVer(), null));
        String fail = upgrade.getString(R.string.common_firmware_upgrade_fail);
        String restart = upgrade.getString(R.string.sl_waiting_restart);
        AppHost.waitFor("the upgrade to end", () -> host.shows("gateway Success") && !host.shows(restart) || host.shows(fail), 60_000);
        assertTrue(!host.shows(fail));
    }
}

package com.dordatia.operator.ui.activity.linkit;

import android.content.Intent;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.B4EAndB4EBroadcastUpgradeFragment;
import com.dordatia.operator.util.Constants;
import java.util.ArrayList;
import java.util.zip.CRC32;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The broadcast upgrade (A06) from LinkitMainActivity's entry with a downloaded gateway firmware:
 * over the LinKIT's WiFi to a flex gateway on the G3.5 portal, the "ug" command, every frame with
 * its "file" header, "ugFileTransEnd", and the gateway's report of success.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastUpgradeTest {
    private LinkitHost linkit;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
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
        file.setLocalPath(FirmwareRepository.INSTANCE.saveFirmware(file, image, null));
        FirmwareRepository.INSTANCE.saveNoUserFirmwareInfo(file);
        ArrayList<FirmwareInfo> list = new ArrayList<>();
        list.add(file);

        linkit = new LinkitHost("linkit-fg35");
        LinkitMainActivity a = linkit.host.start(new Intent(AppHost.app(), LinkitMainActivity.class)
                .putExtra("type", "ONLY_FIRMWARE_UPGRADE_TYPE_TWO")
                .putExtra(Constants.Companion.getAPP_PROJECT(), list).putExtra("firmwareBean", file));
        LinkitHost.byWifi(linkit, a, B4EAndB4EBroadcastUpgradeFragment.class);
        AppHost.waitFor("the gateway's report", () -> linkit.host.shows("gateway Success"), 60_000);
    }
}

package com.dordatia.operator.smart_link.ui.fg.more.upgrade;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.ui.connect_dev.ConnectDevActivity;
import com.dordatia.operator.smart_link.ui.fg.FgInfo;
import com.dordatia.operator.smart_link.ui.fg.FgMainActivity;
import java.util.ArrayList;
import java.util.zip.CRC32;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Flex gateway firmware (A09): a downloaded file sent to the gateway in chunks, the gateway
 * restarting on it, the upgrade reported a success.
 */
@RunWith(RobolectricTestRunner.class)
public class FgUpgradeTest {

    @Before
    public void onTheDevicesWifi() {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("ZELK-0001");
        shadowOf((WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @After
    public void linkClosed() {
        HardwareDataSource.INSTANCE.disconnect();
    }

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
        host.start(ConnectDevActivity.Companion.getIntent(host.home(), null, true, false, null, null));
        FgMainActivity fg = host.next(FgMainActivity.class, 30_000);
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

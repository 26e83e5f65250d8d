package com.dordatia.operator.mvp.download_upgrade_firmware;

import static com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareKt.ALREADY_DOWNLOADED;
import static com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareKt.DOWNLOAD_FAIL;
import static com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareKt.NOT_DOWNLOADED;
import static com.dordatia.operator.mvp.download_upgrade_firmware.ToBeDownloadedViewModelKtKt.INSTALLER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.model.UserFirmwareInfo;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A firmware download (ToBeDownloadedViewModel through DownloadFileService, from the cloud
 * stand-in at the code's own host) that fails marks the item failed with its reason and records
 * nothing: a file the cloud doesn't have, and a file whose CRC32 isn't the one the list gave.
 * (A good file landing in a file and a FirmwareInfo row: FirmwareTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareDownloadFailTest {

    /** Downloads one listed file as the installer's to-be-downloaded list does; the item when done. */
    private static Firmware download(String file, String listedCrc32) {
        AppHost.startStandIns();
        FirmwareInfo listed = new FirmwareInfo();
        listed.setCrc32(listedCrc32);
        listed.setHardwareModel("ZELINKIT");
        listed.setFirmwareVersion("3.0.1");
        UserFirmwareInfo model = new UserFirmwareInfo("3.0.1", "ZELINKIT", "ZELINKIT", "2024-03-01",
                Collections.singletonList(listed));
        Firmware item = new Firmware(listedCrc32, "3.0.1", "2024-03-01", NOT_DOWNLOADED, 0,
                "https://monitor.example:8443/files/" + file, null);

        new ToBeDownloadedViewModel(model, true).downloadFirmware(item, 0);
        AppHost.waitFor("the download to end",
                () -> item.getState() == DOWNLOAD_FAIL || item.getState() == ALREADY_DOWNLOADED, 20_000);
        return item;
    }

    @Test
    public void aFileTheCloudDoesNotHaveFailsTheDownload() {
        Firmware item = download("NO_SUCH_FIRMWARE.bin", "1a2b3c4d");
        assertEquals(DOWNLOAD_FAIL, item.getState());
        assertEquals(Integer.valueOf(R.string.firmware_download_fail), item.getFailMsg());
        assertNull(FirmwareRepository.INSTANCE.takeFirmwareInfo("1a2b3c4d", INSTALLER));
    }

    @Test
    public void aFileWhoseCrcIsNotTheListedOneIsRejected() {
        Firmware item = download("ZELINKIT_V3.0.1.bin", "00000000");
        assertEquals(DOWNLOAD_FAIL, item.getState());
        assertEquals(Integer.valueOf(R.string.firmware_verification_failed), item.getFailMsg());
        assertNull(FirmwareRepository.INSTANCE.takeFirmwareInfo("00000000", INSTALLER));
    }
}

package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.dordatia.operator.mvp.data.datasource.local_datasource.DatabaseDataSource;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.StartUpgradeViewModel;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.Codec;
import standin.device.Device;
import standin.device.DeviceStandIn;
import standin.device.DongleGateway;
import standin.device.Inverter;
import standin.device.Session;

/**
 * The firmware upgrade of an inverter behind the dongle gateway: the query, the start, the file in
 * offset-addressed chunks, then the progress polls; a chunk whose answer is lost is sent again and
 * the upgrade still ends with the new version in the inverter.
 */
@RunWith(RobolectricTestRunner.class)
public class DgLinkUpgradeTest {
    private InverterStandIns standIns;

    /** Passes the link on to the gateway, noting the frames the app sends; loses the answer to the first chunk. */
    static final class LossyLink implements Device {
        final DongleGateway gateway;
        final List<String> sent = Collections.synchronizedList(new ArrayList<>());
        private boolean chunkAnswerLost;

        LossyLink(DongleGateway gateway) {
            this.gateway = gateway;
        }

        @Override
        public String name() {
            return gateway.name();
        }

        @Override
        public Session open(Link link) {
            Codec.FrameReader reader = new Codec.FrameReader(true);
            boolean[] dropNext = {false};
            Session session = gateway.open(new Link() {
                @Override
                public void send(byte[] bytes) {
                    if (dropNext[0]) {
                        dropNext[0] = false;
                        return;
                    }
                    link.send(bytes);
                }

                @Override
                public void drop() {
                    link.drop();
                }
            });
            return new Session() {
                @Override
                public void receive(byte[] bytes) {
                    for (Codec.Frame f : reader.feed(bytes)) {
                        if (f.type == 0x41) {
                            int offset = ((f.data[0] & 0xFF) << 24) | ((f.data[1] & 0xFF) << 16) | ((f.data[2] & 0xFF) << 8) | (f.data[3] & 0xFF);
                            sent.add("41@" + offset);
                            if (!chunkAnswerLost) {
                                chunkAnswerLost = true;
                                dropNext[0] = true;
                            }
                        } else if (f.type == 0x40 || f.type == 0x42) {
                            // the upgrade's frames only: a console left polling by an earlier screen sends its queries too
                            sent.add(Integer.toHexString(f.type));
                        }
                    }
                    session.receive(bytes);
                }

                @Override
                public void close() {
                    session.close();
                }
            };
        }
    }

    @After
    public void disconnect() throws Exception {
        standIns.close();
    }

    @Test
    public void upgradesTheInverterInChunksAndSendsALostChunkAgain() throws Throwable {
        DongleGateway gateway = (DongleGateway) DeviceStandIn.device("dg");
        LossyLink link = new LossyLink(gateway);
        standIns = InverterStandIns.dg(gateway, link, 1);
        InverterStandIns.join(new InvMainViewModel().queryProtocol());

        Application app = ApplicationProvider.getApplicationContext();
        File image = new File(app.getFilesDir(), "lcd-0216.bin");
        byte[] bytes = new byte[1300];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        Files.write(image.toPath(), bytes);
        // stored as the firmware download stores it
        DatabaseDataSource.INSTANCE.insertOrReplace(new FirmwareInfo("fw-lcd-0216", "0", "", "LCD 2.16", 1, "INV",
                        "LCD 2.16", "", "lcd-0216.bin", new ArrayList<>(), "", "0216", "2.16", "", "INV100K-3P", true, "",
                        "LCD", "1", true, "2024-03-01", image.getPath(), "", ""));

        StartUpgradeViewModel viewModel = new StartUpgradeViewModel("fw-lcd-0216", new int[]{1});
        viewModel.start();
        waitUntil("the upgrade to end", () -> viewModel.getAllDeviceUpgradeFinishedLiveData().getValue() != null
                || viewModel.getErrorStringRes().getValue() != null);
        assertEquals(null, viewModel.getErrorStringRes().getValue());

        // query, start, query for the step, the file in 512-byte chunks (the first one twice), then polls
        List<String> sent = new ArrayList<>(link.sent.subList(link.sent.indexOf("42"), link.sent.size()));
        assertEquals(List.of("42", "40", "42", "41@0", "41@0", "41@512", "41@1024"), sent.subList(0, 7));
        assertTrue(sent.contains("42") && sent.subList(7, sent.size()).stream().noneMatch(f -> f.startsWith("41")));
        Inverter inverter = standIns.inverter(1);
        assertEquals(0x216, inverter.get(3, Inverter.REG_LCD_VERSION));
    }
}

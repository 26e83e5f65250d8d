package com.dordatia.operator.smart_link.ui.fg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.mvp.download_upgrade_firmware.Firmware;
import com.dordatia.operator.mvp.installer_upgrade_firmware.InstallerFirmwareActivity;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager;
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository;
import com.dordatia.operator.smart_link.ui.connect_dev.ConnectDevActivity;
import com.dordatia.operator.smart_link.ui.fg.more.upgrade.FgStartUpgradeActivity;
import com.dordatia.operator.smart_link.ui.fg.scan_result.ModbusScanResultActivity;
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement;
import com.dordatia.operator.smart_link.ui.inv.InvMainActivity;
import com.dordatia.operator.smart_link.ui.inv.InverterStandIns;
import com.dordatia.operator.smart_link.ui.inv.setting.InvSettingActivity;
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.select_firmware.FirmwareUpdateListActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.device.Codec;
import standin.device.Device;
import standin.device.DeviceStandIn;
import standin.device.Session;

/**
 * Flex gateway behind a LinKIT, reached over WiFi from the connect screen: the Modbus scan
 * of its RS485 bus lists the stand-in's inverters; an inverter opened from the scan is upgraded
 * through the gateway with a downloaded file.
 */
@RunWith(RobolectricTestRunner.class)
public class FgTest {

    /**
     * As a field, JUnit applies the rule around every test here; other classes get the same
     * behaviour through the static factory below.
     */
    @Rule
    public final TestRule onTheDevicesWifi = onTheDevicesWifi();

    /** For each test: the phone on the gateway's WiFi; after it, the app's link closed. */
    public static TestRule onTheDevicesWifi() {
        // The rule is a lambda that wraps each test's Statement in another one, which adds the
        // setup and cleanup.
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // The WiFi name is set before the test body runs, so the connect screen sees the
                // device's network from the start.
                AppHost.onWifi("ZELK-0001");
                try {
                    base.evaluate();
                } finally {
                    // This runs in finally, so a failing or timed-out test still closes the shared
                    // link singleton and the next test does not inherit the connection.
                    HardwareDataSource.INSTANCE.disconnect();
                }
            }
        };
    }

    /** The connect screen over WiFi, then the gateway's main screen it opens. */
    public static FgMainActivity fgMain(AppHost host) {
        // This starts from the host's home screen; the overload below is for callers that already
        // hold a home activity.
        return fgMain(host, host.home());
    }

    static FgMainActivity fgMain(AppHost host, Activity home) {
        // The firmware id argument is null here, while FgUpgradeTest passes one there and lands on
        // model selection instead of the main screen.
        host.start(ConnectDevActivity.Companion.getIntent(home, null, true, false, null, null));
        // This waits up to 30 seconds for the connect screen to finish connecting and open the
        // gateway's main screen.
        return host.next(FgMainActivity.class, 30_000);
    }

    @Test
    public void theModbusScanListsTheInvertersOnTheBus() {
        AppHost host = new AppHost();
        ModbusScanResultActivity result = scan(host, FgSettingsTest.console(host));
        RecyclerView list = AppHost.list(result, R.id.recyclerview);
        // This waits up to 5 seconds for the result list's rows (4) before checking the summary
        // text.
        AppHost.waitForRows(list, 4, 5_000);
        assertTrue(host.shows("INV100K-3P * 3"));
    }

    /** The Modbus scan from the gateway's main screen, then the result screen it opens. */
    static ModbusScanResultActivity scan(AppHost host, FgMainActivity fg) {
        // The pull-to-refresh spinner stopping marks the end of the screen's first load, so the
        // scan click below is not made while the console is still busy.
        AppHost.waitFor("the console", () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) fg.findViewById(R.id.swipeRefreshLayout)).isRefreshing(), 20_000);
        // The button's idle label is kept, because a change of label is the only sign used that
        // the scan has started.
        String scan = AppHost.text(fg, R.id.scanModbusBtn);
        AppHost.waitFor("the scan to start", () -> {
            // The click happens only while the label is unchanged, so a click that was ignored is
            // retried on the next poll, but no further click is made once the scan runs.
            if (AppHost.text(fg, R.id.scanModbusBtn).equals(scan)) AppHost.click(fg, R.id.scanModbusBtn);
            return !AppHost.text(fg, R.id.scanModbusBtn).equals(scan);
        }, 20_000);
        // The result button turning visible marks the end of the scan, which gets up to 60
        // seconds.
        AppHost.waitFor("the scan to end", () -> fg.findViewById(R.id.showResultBtn).getVisibility() == View.VISIBLE, 60_000);
        AppHost.click(fg, R.id.showResultBtn);
        return host.next(ModbusScanResultActivity.class, 5_000);
    }

    /**
     * The values handed to putMultipleOtherInfo are space-separated tokens. The assertion requires
     * MQTT_State to come back as the whole "S:==IN_MQTT_SERVER==", so only the first colon of a
     * token may split key from value.
     */
    @Test
    public void aFirstGenerationEthernetValueKeepsItsOwnColonsOnly() {
        try {
            FgInfo.INSTANCE.putMultipleOtherInfo("PORTAL 127.0.0.1\r\neth0.Status Sta:LINK_ON MQTT_State:S:==IN_MQTT_SERVER==\r\n");
            assertEquals("S:==IN_MQTT_SERVER==", FgInfo.INSTANCE.mShowEth0Status().get("MQTT_State"));
        } finally {
            // FgInfo is a singleton, so it is cleared in finally to keep these parsed values out
            // of later tests.
            FgInfo.INSTANCE.clear();
        }
    }

    /** Passes the link on to the dongle, noting the upgrade frames the app sends; the first firmware chunk is lost on the way. */
    static final class LossyLink implements Device {
        final Device dongle = DeviceStandIn.device("linkit-fg");
        /**
         * These are synchronized lists, because the assertion message reads them while the link
         * may still be appending.
         */
        final List<String> sent = Collections.synchronizedList(new ArrayList<>());
        /** From the upgrade's start: each frame either way (ms, direction, type, length), each link opened or closed. */
        final List<String> trace = Collections.synchronizedList(new ArrayList<>());
        /**
         * This is set once the first chunk has been swallowed, so each LossyLink loses exactly one
         * chunk.
         */
        private boolean chunkLost;
        /**
         * This stays zero until the first upgrade-start frame arrives, and note records nothing
         * before then, which keeps the trace to the upgrade itself.
         */
        private long upgradeStart;

        private void note(String what) {
            // Each entry is the milliseconds since the upgrade began, followed by the event, for
            // example "1520 -> 31 992".
            if (upgradeStart > 0) trace.add((System.currentTimeMillis() - upgradeStart) + " " + what);
        }

        @Override
        public String name() {
            return dongle.name();
        }

        @Override
        public Session open(Link link) {
            // Opens and closes are traced, so a failure message shows whether the app reconnected
            // during the upgrade.
            note("open");
            // The dongle gets a Link that only inspects the frames going back to the app and
            // forwards the bytes unchanged.
            Session session = dongle.open(new Link() {
                @Override
                public void send(byte[] bytes) {
                    // A new reader parses only the bytes of this call; the frames found feed the
                    // trace and nothing else.
                    for (Codec.Frame f : new Codec.FrameReader(false).feed(bytes)) note("<- " + Integer.toHexString(f.type) + " " + f.data.length);
                    link.send(bytes);
                }

                @Override
                public void drop() {
                    note("drop");
                    link.drop();
                }
            });
            // One reader lives for the whole session, unlike the per-call reader on the reply
            // path.
            Codec.FrameReader reader = new Codec.FrameReader(false);
            // This is a one-element array because the anonymous Session must change it. True means
            // the next type-0x31 frame is the chunk that a "file" command announced.
            boolean[] chunkNext = {false};
            return new Session() {
                @Override
                public void receive(byte[] bytes) {
                    for (Codec.Frame f : reader.feed(bytes)) {
                        // The first type-0x31 frame whose text starts with "ug" starts the trace
                        // clock.
                        if (upgradeStart == 0 && f.type == 0x31 && f.text().startsWith("ug")) upgradeStart = System.currentTimeMillis();
                        note("-> " + Integer.toHexString(f.type) + " " + f.data.length);
                        // An announced chunk is recorded in sent either way. The first one is
                        // skipped with continue, so the dongle never receives it.
                        if (f.type == 0x31 && chunkNext[0]) {
                            sent.add("chunk " + f.data.length);
                            if (!chunkLost) {
                                chunkLost = true;
                                // continue leaves chunkNext set, so the chunk the app sends again
                                // is taken as the same announced chunk. That is why "chunk 992"
                                // appears twice after "file 992 1" in the expected list.
                                continue;
                            }
                            chunkNext[0] = false;
                        } else if (f.type == 0x31 && f.text().matches("(?s)(ug|file).*")) {
                            String[] words = f.text().trim().split(" ");
                            // Only the first three words are kept, for example "file 992 1", so
                            // any trailing words stay out of the comparison.
                            sent.add(String.join(" ", Arrays.asList(words).subList(0, Math.min(3, words.length))));
                            // Only a "file" command arms the next frame as a chunk. A "ug" command
                            // such as "ugFileTransEnd" clears the flag.
                            chunkNext[0] = words[0].equals("file");
                        }
                        // Frames are re-encoded one by one rather than forwarding the raw bytes,
                        // so a skipped frame can be cut out of the middle of a single receive
                        // call.
                        session.receive(Codec.linkitFrame(f.type, f.data));
                    }
                }

                @Override
                public void close() {
                    note("close");
                    session.close();
                }
            };
        }
    }

    @Test
    public void anInverterFoundByTheScanIsUpgradedThroughTheGatewayAndALostChunkSentAgain() throws Exception {
        AppHost host = new AppHost();
        LossyLink link = new LossyLink();
        // The previous port property is saved so the finally block can put it back.
        String port = System.getProperty("operator.device.port");
        try (DeviceStandIn device = DeviceStandIn.start(link, 0)) {
            System.setProperty("operator.device.port", String.valueOf(device.port()));
            // the inverter's LCD firmware downloaded from the installer's firmware list
            MainActivity home = host.home();
            AppHost.clickMenu(home, home.getString(R.string.common_firmware));
            Activity firmware = host.next(InstallerFirmwareActivity.class, 5_000);
            AppHost.clickRowWithText(AppHost.list(firmware, R.id.firmwareListRv), "INV100K-3P:LCD");
            RecyclerView files = AppHost.list(firmware, R.id.recyclerView);
            AppHost.clickRow(files, 0, R.id.download_icon_tv);
            Firmware file = (Firmware) ((BaseQuickAdapter<?, ?>) files.getAdapter()).getItem(0);
            AppHost.waitFor("the download", () -> file.getState() == 1, 20_000);

            // the gateway, its scan, the inverter at address 1, its settings behind the installer password
            ModbusScanResultActivity result = scan(host, fgMain(host, home));
            AppHost.clickRow(AppHost.list(result, R.id.recyclerview), 1, 0);
            // the tap leaves the inverter's repository; the screen for it comes from the gateway's config table, which
            // FgInfo.getConfigTable asks for with an emptied command (FgInfo.kt:21): as the table's entry (type 517) opens it
            ProtocolManager.INSTANCE.setCurrentProtocolNumber(19035149L);
            InvMainActivity inverter = host.start(new Intent(result, InvMainActivity.class));
            // The normal password is awaited as well as the model, because the keypad below types
            // it digit by digit.
            AppHost.waitFor("the inverter's model", () -> host.shows("INV100K-3P") && AuthorityManagement.Companion.getNormalPassword() != null, 20_000);
            // as a person waits for the screen to load: its pages handed on, the Info page shown with its sub-menu entries
            AppHost.waitFor("the inverter's pages", () -> {
                ViewPager2 pages = inverter.findViewById(R.id.invMainContentViewPager2);
                RecyclerView info = (RecyclerView) AppHost.shown(inverter, R.id.summaryList);
                RecyclerView menu = inverter.findViewById(R.id.invBMenuRv);
                return pages != null && pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0 && info != null
                        && !((BaseQuickAdapter<?, ?>) info.getAdapter()).hasEmptyView() && menu.getAdapter().getItemCount() > 0;
            }, 20_000);
            ((BottomNavigationView) inverter.findViewById(R.id.invBottomNavigationView)).setSelectedItemId(R.id.invMainSettingMenu);
            // Letting the looper run lets the settings tab open its password dialog before the
            // dialog is looked up.
            AppHost.idle(50);
            View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Each digit key is found by its label and clicked, as a person would type the
            // password.
            for (char digit : AuthorityManagement.Companion.getNormalPassword().toCharArray()) {
                InverterStandIns.findText(keypad, String.valueOf(digit)).performClick();
            }
            Activity settings = host.next(InvSettingActivity.class, 10_000);
            AppHost.click(settings, R.id.firmwareUpgradeTv);
            Activity list = host.next(FirmwareUpdateListActivity.class, 5_000);
            AppHost.waitFor("the downloaded file", () -> host.shows("File : INV100K-3P_LCD_V1.6.0.bin"), 20_000);
            AppHost.click(list, R.id.start_upgrade_tv);

            FgStartUpgradeActivity upgrade = host.next(FgStartUpgradeActivity.class, 5_000);
            // The outcome texts come from resources, so the wait does not depend on the app's
            // wording or language.
            String fail = upgrade.getString(R.string.common_firmware_upgrade_fail);
            String done = upgrade.getString(R.string.sl_update_completed);
            // The wait is up to 90 seconds, which leaves room for the lost chunk to be noticed and
            // sent again.
            AppHost.waitFor("the upgrade to end", () -> host.shows(done) || host.shows(fail), 90_000);
            // The message carries the sent commands and the trace, so a failure shows where the
            // upgrade stopped.
            assertTrue("the frames sent: " + link.sent + (host.shows(fail) ? ", then the failure shown" : "") + "; the link: " + link.trace,
                    host.shows("1:Success"));
            // 4096 bytes in chunks of 992, each announced, its CRC-16 and the whole file's CRC-32 checked by the gateway
            assertEquals(List.of("ug InvLCD 1", "file 992 1", "chunk 992", "chunk 992", "file 992 2", "chunk 992",
                    "file 992 3", "chunk 992", "file 992 4", "chunk 992", "file 128 5", "chunk 128", "ugFileTransEnd"), link.sent);
        } finally {
            // Screens are destroyed first; then the port and the repository, protocol and
            // authority singletons are reset so later tests start without this inverter's state.
            host.destroyAll();
            System.setProperty("operator.device.port", port);
            InvRepository.Companion.setRepository(null);
            ProtocolManager.INSTANCE.clear();
            AuthorityManagement.Companion.setSuperAdministrator(null);
            AuthorityManagement.Companion.setNormalPassword(null);
        }
    }
}

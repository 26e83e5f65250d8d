/*
 * Runs the dongle gateway screens against a DeviceStandIn gateway. link, which DgLoRaTest also
 * uses, connects the app to the gateway, and each test checks what a screen wrote by reading the
 * gateway's info JSON or its name. Every test creates an AppHost, drives screens through clicks,
 * menu items and dialog buttons, and waits with timeouts for shown text or the next screen.
 * Helpers such as dgMain, more, fromMore, network and modbusScan chain those steps to reach a
 * screen. Teardown runs in a fixed order: screens destroyed, their ViewModelStores cleared, data
 * source disconnected, repository and ProtocolManager reset, gateway closed, port property
 * restored.
 */
package com.dordatia.operator.smart_link.ui.dg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.model.error.MyError;
import com.dordatia.operator.mvp.data.repository.hardware_repository.DongleGatewayBleRepository;
import com.dordatia.operator.smart_link.data.connector.WiFiConnector;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.data.repository.DgRepository;
import com.dordatia.operator.smart_link.data.repository.LinkRepository;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareTest;
import com.dordatia.operator.smart_link.ui.connect_dev.ReconnectDevActivity;
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository;
import com.dordatia.operator.smart_link.ui.dg.modbus.DgModbusRangeActivity;
import com.dordatia.operator.smart_link.ui.dg.modbus.DgModbusScanActivity;
import com.dordatia.operator.smart_link.ui.dg.modbus_tcp.ModbusTcpActivity;
import com.dordatia.operator.smart_link.ui.dg.modbus_tcp.ModbusTcpSettingActivity;
import com.dordatia.operator.smart_link.ui.dg.more.DgMoreActivity;
import com.dordatia.operator.smart_link.ui.dg.more.RebootActivity;
import com.dordatia.operator.smart_link.ui.inv.InverterStandIns;
import com.dordatia.operator.smart_link.ui.inv.Solar4InvActivity;
import com.dordatia.operator.smart_link.ui.inv.universal_inv.UniversalInvMainActivity;
import com.dordatia.operator.smart_link.ui.dg.more.firmware_upgrade.DgFirmwareListActivity;
import com.dordatia.operator.smart_link.ui.dg.network.CellularInfoActivity;
import com.dordatia.operator.smart_link.ui.dg.network.EthernetInfoActivity;
import com.dordatia.operator.smart_link.ui.dg.network.WiFiInfoActivity;
import com.dordatia.operator.smart_link.ui.dg.network.setting.CellularSettingActivity;
import com.dordatia.operator.smart_link.ui.dg.network.setting.EthernetSettingActivity;
import com.dordatia.operator.smart_link.ui.dg.network.setting.NetworkSettingActivity;
import com.dordatia.operator.smart_link.ui.dg.network.setting.WiFiSettingActivity;
import com.dordatia.operator.smart_link.ui.dg.network.setting.WiFiSettingSaveActivity;
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.StartUpgradeActivity;
import com.dordatia.operator.util.bleanalysis.BleProtocol;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.Codec;
import standin.device.Device;
import standin.device.DeviceStandIn;
import standin.device.DongleGateway;

/**
 * Dongle gateway over its link (the app's WiFiConnector and DgRepository, logged in to the
 * stand-in), from DgMainActivity as the connect screen opens it: the console; the gateway's own
 * firmware upgrade from a downloaded file; the Modbus scan opening an inverter (a Solar4America one
 * on its own screen); the network (interface switch with restart and info screens, WiFi, cellular
 * APN, Ethernet); More (baud rate, BLE name, reboot, data-connection mode, Modbus ID ranges removed
 * or added through the product and protocol pickers, Modbus TCP); a gateway that does not answer.
 */
@RunWith(RobolectricTestRunner.class)
public class DgTest {
    /**
     * The gateway for this test; some tests swap it for another kind, and unlinked closes
     * whichever one is current.
     */
    private DeviceStandIn standIn;
    /**
     * The device-port property before link changed it; a gateway swapped in later does not
     * overwrite it.
     */
    private String port;
    /**
     * Null until a test creates it; unlinked destroys its screens only when it is set.
     */
    private AppHost host;

    @Before
    public void linked() throws Throwable {
        AppHost.startStandIns();
        port = System.getProperty("operator.device.port");
        standIn = link("dg");
    }

    /** A gateway stand-in of kind, the app pointed at it and linked (DgRepository, logged in to). */
    static DeviceStandIn link(String kind) throws Throwable {
        // The gateway's port is read back from standIn.port() rather than fixed, then stored in
        // the property that points the app at the device.
        DeviceStandIn standIn = DeviceStandIn.start(DeviceStandIn.device(kind), 0);
        System.setProperty("operator.device.port", String.valueOf(standIn.port()));
        // Clears the gateway info DgInfo holds, so screens don't start from the previous gateway's
        // data.
        DgInfo.INSTANCE.setDgGwInfo(null);
        // Makes the link through a new DgRepository before returning, so the caller gets a gateway
        // that is already logged in to.
        InverterStandIns.link(new DgRepository());
        return standIn;
    }

    @After
    public void unlinked() throws Exception {
        // the screens end, and with them their models' hold on the link
        if (host != null) host.destroyAll();
        // the screens' models leave the link's listeners first: their reconnects would reach the next test's link
        for (android.app.Activity a : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            // Only a ComponentActivity owns a ViewModelStore; clearing it calls onCleared on each
            // of its models.
            if (a instanceof androidx.activity.ComponentActivity) ((androidx.activity.ComponentActivity) a).getViewModelStore().clear();
        }
        HardwareDataSource.INSTANCE.disconnect();
        // Resets the inverter repository that opening an inverter sets, as the Modbus scan test
        // does.
        InvRepository.Companion.setRepository(null);
        // Clears ProtocolManager, so protocols synced in one test are not present in the next.
        com.dordatia.operator.smart_link.data.protocol.ProtocolManager.INSTANCE.clear();
        standIn.close();
        // Restores the port saved in linked, even when a test swapped the gateway.
        System.setProperty("operator.device.port", port);
    }

    private DongleGateway gateway() {
        return (DongleGateway) standIn.device();
    }

    private static DgMainActivity dgMain(AppHost host) {
        // TITLE gives the console the gateway name, the same one the BLE name is reset to.
        return host.start(new Intent(AppHost.app(), DgMainActivity.class).putExtra("TITLE", "WFGW-0101"));
    }

    @Test
    public void theConsoleShowsTheGateway() {
        host = new AppHost();
        DgMainActivity main = dgMain(host);
        AppHost.waitFor("the console", () -> host.shows("DG-W100"), 20_000);
        // The model DG-W100 and firmware 2.1.0 are what the "dg" gateway reports.
        assertTrue(host.shows("2.1.0"));
    }

    /** The console read, then its More button. */
    private static DgMoreActivity more(AppHost host, DgMainActivity main) {
        // Waits for the model name, so the More click reaches a console that has already read the
        // gateway.
        AppHost.waitFor("the console", () -> host.shows("DG-W100"), 20_000);
        AppHost.click(main, R.id.moreBtn);
        return host.next(DgMoreActivity.class, 5_000);
    }

    /** More, a row of its list by label: the screen it opens. */
    private static <T extends android.app.Activity> T fromMore(AppHost host, DgMainActivity main, String row, Class<T> screen) {
        // clickOption scrolls until the label shows and then clicks it; the opened screen gets up
        // to 10 s.
        clickOption(AppHost.list(more(host, main), R.id.recyclerView), row);
        return host.next(screen, 10_000);
    }

    /** More, a row of its list by label (it opens a dialog). */
    private static DgMoreActivity moreOption(AppHost host, String row) {
        // Opens its own console, unlike fromMore, which is given one.
        DgMoreActivity more = more(host, dgMain(host));
        clickOption(AppHost.list(more, R.id.recyclerView), row);
        return more;
    }

    /** The first view of a type, or with a text, under a root. */
    static <T extends android.view.View> T find(android.view.View v, Class<T> type, String text) {
        // Searches depth first and checks each view before its children, so an outer match wins; a
        // null text matches any view of the type, for example the first EditText, and a given text
        // only matches a TextView whose text has the same characters.
        if (type.isInstance(v) && (text == null || v instanceof android.widget.TextView
                && text.contentEquals(((android.widget.TextView) v).getText()))) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Returns null when nothing under v matches; callers wait for a non-null result before
        // using it.
        return null;
    }

    private static androidx.appcompat.app.AlertDialog alert() {
        // Casts Robolectric's latest dialog; used only where the last dialog opened is an
        // appcompat AlertDialog.
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Scrolls a list until a row shows the text, then clicks that row. */
    private static void clickOption(RecyclerView list, String text) {
        // At least one row must be bound before scrolling starts.
        AppHost.waitForRows(list, 1, 10_000);
        // Scrolls one position at a time from 0 and stops once a bound row shows the text or the
        // item count is reached; a label already on screen needs no scroll.
        for (int i = 0; i < list.getAdapter().getItemCount() && !AppHost.containsText(list, text); i++) {
            list.scrollToPosition(i);
            // Lets the scroll lay out before the text is checked again.
            AppHost.idle(20);
        }
        AppHost.clickRowWithText(list, text);
    }

    /** The gateway's file the cloud releases, downloaded from Firmware, installed from More's upgrade. */
    @Test
    public void theGatewayIsUpgradedFromADownloadedFile() throws Exception {
        host = new AppHost();
        // Downloads the file through the Firmware screens first, and keeps its stored id so
        // finally can delete it.
        String stored = FirmwareTest.download(host, "DG-W100", "MCU").getStringExtra("FIRMWARE_ID");
        // Puts the phone on the WiFi named after the gateway before the upgrade begins.
        AppHost.onWifi("WFGW-0101");
        // Lowers the gateway's fwVer to 2.0.0, so the downloaded 2.1.0 file is newer and the final
        // assert passes only if the upgrade wrote 2.1.0.
        gateway().info().addProperty("fwVer", "2.0.0");
        try {
            DgMainActivity main = dgMain(host);
            DgFirmwareListActivity list = fromMore(host, main, main.getString(R.string.common_upgrade_firware), DgFirmwareListActivity.class);
            AppHost.waitFor("the downloaded file", () -> host.shows("DG-W100_V2.1.0.bin"), 10_000);
            AppHost.click(list, R.id.start_upgrade_tv);
            StartUpgradeActivity upgrade = host.next(StartUpgradeActivity.class, 5_000);
            // The upgrade moves on to the reconnect screen; the 60 s limit covers the transfer.
            ReconnectDevActivity reconnect = host.next(ReconnectDevActivity.class, 60_000);
            AppHost.waitFor("the link again", reconnect::isFinishing, 20_000);
            // Hands the finished reconnect screen's result to the upgrade screen, which then shows
            // its success.
            host.returnResult(reconnect, upgrade, new Intent(upgrade, ReconnectDevActivity.class));
            AppHost.waitFor("the success", () -> host.shows(upgrade.getString(R.string.common_firmware_upgrade_success)), 10_000);
            assertEquals("2.1.0", gateway().info().get("fwVer").getAsString());
        } finally {
            // Deletes the downloaded firmware and clears the cached user info, whether or not the
            // test passed.
            FirmwareRepository.INSTANCE.deleteFirmwareById(stored);
            com.dordatia.common.constantandcache.StaticCache.Companion.cleanUserInfo();
        }
    }

    /** The console, then its inverter settings: the Modbus scan of the gateway's table. */
    private static DgModbusScanActivity modbusScan(AppHost host) {
        DgMainActivity main = dgMain(host);
        AppHost.waitFor("the console", () -> host.shows("DG-W100"), 20_000);
        // The inverter settings button opens the Modbus scan screen, which gets up to 20 s.
        AppHost.click(main, R.id.invSettingBtn);
        return host.next(DgModbusScanActivity.class, 20_000);
    }

    @Test
    public void theModbusScanFindsTheInvertersAndOneOpens() throws Throwable {
        // Syncs the inverter protocols before any screen opens; unlinked clears ProtocolManager
        // again.
        InverterStandIns.syncProtocols();
        host = new AppHost();
        DgModbusScanActivity scan = modbusScan(host);
        RecyclerView list = AppHost.list(scan, R.id.recyclerView);
        // The waits below read this same data list object as the scan fills it.
        java.util.List<?> ids = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        AppHost.waitFor("the ids of the Modbus table", () -> ids.size() == 3, 10_000);
        AppHost.click(scan, R.id.scanAllBtn);
        // Done only when the button shows its scan label again and every id has a testTime, so a
        // scan still working on id 3 does not pass.
        AppHost.waitFor("the scan of ids 1 to 3", () -> scan.getString(R.string.fgmain_scan_daisy_chain).contentEquals(AppHost.text(scan, R.id.scanAllBtn))
                && ids.stream().allMatch(i -> ((DgModbusScanActivity.ModbusIdItem) i).getTestTime() != null), 30_000);
        // Each of ids 1 to 3 reports model INV100K-3P.
        for (Object i : ids) assertEquals("INV100K-3P", ((DgModbusScanActivity.ModbusIdItem) i).getModelName());
        // Row 1 is scrolled into view so its enter button is bound before it is clicked.
        list.scrollToPosition(1);
        AppHost.clickRow(list, 1, R.id.enterInvBtn);
        host.next(UniversalInvMainActivity.class, 10_000);
        // Row 1 holds id 2, so opening it leaves Modbus id 2 on the inverter repository.
        assertEquals(2, InvRepository.Companion.getRepository().getModbusId());
    }

    @Test
    public void theModbusScanOpensTheSolar4AmericaInverter() throws Throwable {
        // Swaps in the "dg-solar4" gateway: setup's link is dropped, its gateway closed and the
        // cached table cleared before link starts the new one.
        HardwareDataSource.INSTANCE.disconnect();
        standIn.close();
        DgInfo.INSTANCE.setDgConfigTable(null);
        standIn = link("dg-solar4");
        host = new AppHost();
        DgModbusScanActivity scan = modbusScan(host);
        RecyclerView list = AppHost.list(scan, R.id.recyclerView);
        // The table has four ids, and the Solar4America inverter is on the last row, index 3.
        AppHost.waitFor("the ids of the Modbus table", () -> list.getAdapter().getItemCount() == 4, 10_000);
        list.scrollToPosition(3);
        AppHost.clickRow(list, 3, R.id.enterInvBtn);
        host.next(Solar4InvActivity.class, 10_000);
        // safety standard 2 of its register window
        AppHost.waitFor("its window", () -> host.shows("RULE14H"), 20_000);
    }

    /** The console, then its network button: the interfaces the gateway has. */
    private static NetworkSettingActivity network(AppHost host) {
        DgMainActivity main = dgMain(host);
        AppHost.waitFor("the console", () -> host.shows("DG-W100"), 20_000);
        AppHost.click(main, R.id.internetSettingBtn);
        NetworkSettingActivity network = host.next(NetworkSettingActivity.class, 20_000);
        // Three interface rows must be bound before tests click one by index.
        AppHost.waitForRows(AppHost.list(network, R.id.ichannelRv), 3, 5_000);
        return network;
    }

    /** Types into the edit dialog an option row opens and confirms it. */
    private static void typeInDialog(String text) {
        // Works only for an AlertDialog whose EditText has id et; the positive button confirms,
        // and 50 ms of idle lets the row update.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et)).setText(text);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(50);
    }

    @Test
    public void switchingTheInterfaceRestartsTheGatewayOnCellular() {
        host = new AppHost();
        NetworkSettingActivity network = network(host);
        // Checks row 1, the interface whose info later opens as the cellular screen.
        AppHost.clickRow(AppHost.list(network, R.id.ichannelRv), 1, R.id.selectCb);
        // menu1 saves, and the right button of the confirm dialog accepts the restart.
        org.robolectric.Shadows.shadowOf(network).clickMenuItem(R.id.menu1);
        host.tap(R.id.cupertinoDialogRightButton);
        SaveAndRebootActivity save = host.next(SaveAndRebootActivity.class, 5_000);
        AppHost.waitFor("the gateway back after its restart", () -> host.shows(save.getString(R.string.common_execut_success)), 30_000);
        // netu 2 is what the gateway holds after switching to the row-1 interface.
        assertEquals(2, gateway().info().get("netu").getAsInt());
        // the gateway's state is read again right after the reconnect is shown
        AppHost.waitFor("the state read again", () -> DgInfo.INSTANCE.getDgGwInfo() != null
                && Integer.valueOf(2).equals(DgInfo.INSTANCE.getDgGwInfo().getNetu()), 10_000);
        // Returns SaveAndRebootActivity's result to the network screen as the intent it was
        // started with; More then opens the cellular info.
        host.returnResult(save, network, AppHost.startedForResult(network, SaveAndRebootActivity.class));
        AppHost.click(network, R.id.moreBtn);
        host.next(CellularInfoActivity.class, 5_000);
        AppHost.waitFor("the cellular info", () -> host.shows("860000000000101"), 20_000);
    }

    @Test
    public void theWifiAndEthernetInfoShowTheAddressAndMac() {
        host = new AppHost();
        AppHost.click(network(host), R.id.moreBtn);
        WiFiInfoActivity wifi = host.next(WiFiInfoActivity.class, 5_000);
        // rows turns the adapter data into text with String.valueOf, so each item shows as
        // value=...; both the address and the MAC must appear.
        AppHost.waitFor("the WiFi address and MAC", () -> rows(wifi).contains("value=192.168.1.149") && rows(wifi).contains("value=C4:4F:33:21:03:01"), 20_000);

        // the gateway on its Ethernet port (as another phone's network setting leaves it)
        gateway().open(new Device.Link() {
            @Override
            public void send(byte[] bytes) {
            }

            @Override
            public void drop() {
            }
        }).receive(Codec.dgFrame(17, "{\"setNetu\":{\"netu\":4}}".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // A new network screen reads the interface again, so More now opens the Ethernet info
        // instead of the WiFi info.
        AppHost.click(network(host), R.id.moreBtn);
        EthernetInfoActivity ethernet = host.next(EthernetInfoActivity.class, 5_000);
        AppHost.waitFor("the Ethernet address and MAC", () -> rows(ethernet).contains("value=192.168.1.150") && rows(ethernet).contains("value=C4:4F:33:21:03:03"), 20_000);
    }

    /** The rows of an info screen's list, as text. */
    private static String rows(android.app.Activity screen) {
        return String.valueOf(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) AppHost.list(screen, R.id.recyclerView).getAdapter()).getData());
    }

    @Test
    public void theGatewayIsSentOntoAWifiWithDhcp() {
        host = new AppHost();
        NetworkSettingActivity network = network(host);
        AppHost.clickRow(AppHost.list(network, R.id.ichannelRv), 0, 0);
        WiFiSettingActivity wifi = host.next(WiFiSettingActivity.class, 5_000);
        RecyclerView options = AppHost.list(wifi, R.id.recyclerView);
        // Four rows must be bound before rows are tapped by index.
        AppHost.waitForRows(options, 4, 20_000);
        // Row 0 takes the SSID and row 1 the password, each through an edit dialog.
        AppHost.clickRow(options, 0, 0);
        typeInDialog("PlantOffice");
        AppHost.clickRow(options, 1, 0);
        typeInDialog("sun-2026!");
        org.robolectric.Shadows.shadowOf(wifi).clickMenuItem(R.id.menu1);
        WiFiSettingSaveActivity save = host.next(WiFiSettingSaveActivity.class, 5_000);
        AppHost.waitFor("the gateway on the WiFi", () -> host.shows(save.getString(R.string.config_route_hint_connect)), 20_000);
        assertEquals("PlantOffice", gateway().info().get("ssid").getAsString());
        assertEquals("sun-2026!", gateway().info().get("pwd").getAsString());
        // enDHCP is never touched here, yet it must read 1, so DHCP is what the screen sends
        // unless it is changed.
        assertEquals(1, gateway().info().get("enDHCP").getAsInt());
    }

    @Test
    public void aCustomCellularApnIsSaved() {
        host = new AppHost();
        // The console is the intent's context, so it is already open when the cellular screen
        // starts.
        CellularSettingActivity cellular = host.start(new Intent(dgMain(host), CellularSettingActivity.class));
        RecyclerView options = AppHost.list(cellular, R.id.recyclerView);
        AppHost.waitForRows(options, 1, 20_000);
        // Row 0 is tapped before row 1, and row 1's dialog takes the APN name.
        AppHost.clickRow(options, 0, 0);
        AppHost.clickRow(options, 1, 0);
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) edit.findViewById(R.id.name_edit_et)).setText("iot.plant");
        // ok_tv confirms the name, and 50 ms of idle lets the row update before the save.
        edit.findViewById(R.id.ok_tv).performClick();
        AppHost.idle(50);
        org.robolectric.Shadows.shadowOf(cellular).clickMenuItem(R.id.menu1);
        // The confirm dialog's right button sends the save.
        host.tap(R.id.cupertinoDialogRightButton);
        AppHost.waitFor("the save", () -> host.shows(cellular.getString(R.string.common_save_success)), 20_000);
        // Both autoApn 0 and the typed sApnn must reach the gateway.
        assertEquals(0, gateway().info().get("autoApn").getAsInt());
        assertEquals("iot.plant", gateway().info().get("sApnn").getAsString());
    }

    @Test
    public void theInverterBaudRateIsSavedAndTheGatewayRestarts() {
        host = new AppHost();
        DgMoreActivity more = moreOption(host, AppHost.app().getString(R.string.fgmain_baud_rate));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The bottom sheet is searched for the 19200 speed, which must appear within 5 s.
        AppHost.waitFor("the speeds", () -> find(sheet.getWindow().getDecorView(), android.widget.TextView.class, "19200") != null, 5_000);
        find(sheet.getWindow().getDecorView(), android.widget.TextView.class, "19200").performClick();
        // The sheet's own saveBtn sends the speed, and this leads to the SaveAndRebootActivity.
        sheet.findViewById(R.id.saveBtn).performClick();
        AppHost.idle(50);
        SaveAndRebootActivity save = host.next(SaveAndRebootActivity.class, 5_000);
        AppHost.waitFor("the gateway back after its reboot", () -> host.shows(save.getString(R.string.common_execut_success)), 30_000);
        // After the reboot the gateway's bd.b must hold 19200.
        assertEquals(19200, gateway().info().getAsJsonObject("bd").get("b").getAsInt());
    }

    @Test
    public void theBleNameIsChangedThenReset() {
        host = new AppHost();
        DgMoreActivity more = moreOption(host, AppHost.app().getString(R.string.dgset_rename_gateway_name));
        androidx.appcompat.app.AlertDialog rename = alert();
        // The rename dialog has an EditText, found with a null text, that takes the new name.
        find(rename.getWindow().getDecorView(), android.widget.EditText.class, null).setText("PlantGw01");
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor("the new name", () -> host.shows(more.getString(R.string.set_successfully)), 10_000);
        // name() returns the gateway's current name, so this checks the write reached it.
        assertEquals("PlantGw01", gateway().name());

        // Reset is another row of the same More list; the confirm's right button runs it.
        clickOption(AppHost.list(more, R.id.recyclerView), more.getString(R.string.dgset_reset_gateway_name));
        host.tap(R.id.cupertinoDialogRightButton);
        AppHost.waitFor("the reset", () -> host.shows(more.getString(R.string.common_reset_success)), 10_000);
        // The name goes back to WFGW-0101, the name the console was opened with.
        assertEquals("WFGW-0101", gateway().name());
    }

    @Test
    public void theGatewayRebootsAndTheLinkComesBack() {
        host = new AppHost();
        moreOption(host, AppHost.app().getString(R.string.common_Reboot));
        // The confirm's right button starts the reboot, and the reboot screen follows.
        host.tap(R.id.cupertinoDialogRightButton);
        RebootActivity reboot = host.next(RebootActivity.class, 5_000);
        AppHost.waitFor("the gateway back", () -> host.shows(reboot.getString(R.string.common_execut_success)), 30_000);
        // Both the success text and the restarted text must be shown once the link is back.
        assertTrue(host.shows(reboot.getString(R.string.sl_gateway_restarted)));
    }

    @Test
    public void theDataConnectionModeIsSwitchedToTheThirdPartyBridge() {
        // On the plain "dg" gateway the second mode stores dmu 1.
        assertEquals(1, dmuAfterPickingTheSecondMode());
    }

    @Test
    public void silentModeIsSavedOnAGatewayWithoutTheBridge() {
        // the gateway offers silent mode but not the third-party bridge
        gateway().open(new Device.Link() {
            @Override
            public void send(byte[] bytes) {
            }

            @Override
            public void drop() {
            }
        }).receive(Codec.dgFrame(3, "{\"setDms\":{\"dms\":2}}".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        assertEquals(2, dmuAfterPickingTheSecondMode());
    }

    /** Picks the second data connection mode, saves it and gives the gateway's dmu after its restart. */
    private int dmuAfterPickingTheSecondMode() {
        host = new AppHost();
        moreOption(host, AppHost.app().getString(R.string.dg_data_connection_mode));
        androidx.appcompat.app.AlertDialog modes = alert();
        android.widget.ListView choices = modes.getListView();
        // Clicks row 1, the second choice, through the ListView's item-click path so the dialog's
        // choice listener runs; getChildAt(1) needs the list to be laid out.
        choices.performItemClick(choices.getChildAt(1), 1, choices.getItemIdAtPosition(1));
        modes.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(50);
        // The positive button leads to a restart confirm, and its right button starts the save.
        host.tap(R.id.cupertinoDialogRightButton);
        SaveAndRebootActivity save = host.next(SaveAndRebootActivity.class, 5_000);
        AppHost.waitFor("the gateway back after its restart", () -> host.shows(save.getString(R.string.common_execut_success)), 30_000);
        // Reads dmu only after the success text, when the gateway has restarted with the new mode.
        return gateway().info().get("dmu").getAsInt();
    }

    @Test
    public void aModbusIdRangeIsRemovedAndTheTableSaved() {
        host = new AppHost();
        DgModbusRangeActivity ranges = fromMore(host, dgMain(host), AppHost.app().getString(R.string.common_modbus_range), DgModbusRangeActivity.class);
        RecyclerView list = AppHost.list(ranges, R.id.recyclerView);
        // Waits until the table holds one range, 1 ~ 3.
        AppHost.waitFor("the range 1 ~ 3", () -> ranges.getAdapter().getData().size() == 1, 20_000);
        AppHost.clickRow(list, 0, R.id.deleteIv);
        host.tap(R.id.cupertinoDialogRightButton);
        // The row leaves the list as soon as the delete is confirmed, before any save.
        assertTrue(ranges.getAdapter().getData().isEmpty());
        org.robolectric.Shadows.shadowOf(ranges).clickMenuItem(R.id.menu1);
        SaveAndRebootActivity save = host.next(SaveAndRebootActivity.class, 10_000);
        AppHost.waitFor("the gateway back after its restart", () -> host.shows(save.getString(R.string.common_execut_success)), 30_000);
        // After the result returns, the screen reads the table again; an empty DgInfo table shows
        // the removal reached the gateway.
        host.returnResult(save, ranges, AppHost.startedForResult(ranges, SaveAndRebootActivity.class));
        AppHost.waitFor("the table read again", () -> DgInfo.INSTANCE.getDgConfigTable() != null && DgInfo.INSTANCE.getDgConfigTable().isEmpty(), 10_000);
    }

    @Test
    public void aModbusIdRangeIsAddedThroughTheProductAndProtocolPickers() throws Throwable {
        InverterStandIns.syncProtocols();
        host = new AppHost();
        DgModbusRangeActivity ranges = fromMore(host, dgMain(host), AppHost.app().getString(R.string.common_modbus_range), DgModbusRangeActivity.class);
        AppHost.waitFor("the range 1 ~ 3", () -> ranges.getAdapter().getData().size() == 1, 20_000);
        // Opens the range dialog by its label text.
        find(ranges.getWindow().getDecorView(), android.widget.TextView.class, ranges.getString(R.string.fgmodbus_nes_device_id)).performClick();
        // Start 5 and end 6 are set straight on the dialog rather than chosen on its wheels.
        ranges.getSelectModbusIdRangeBottomDialog().setSelectedStartId("5");
        ranges.getSelectModbusIdRangeBottomDialog().setSelectedEndId("6");
        // Each confirmTV tap accepts one step, in order: the range, then the product picker's
        // choice, then the protocol picker's.
        host.tap(R.id.confirmTV);
        AppHost.waitFor("the product picker", () -> AppHost.shown(ranges, R.id.nameWheel) != null, 5_000);
        host.tap(R.id.confirmTV);
        AppHost.waitFor("the protocol picker", () -> host.shows(ranges.getString(R.string.fg_modbusidrange_description)), 5_000);
        host.tap(R.id.confirmTV);
        // The new row shows "5 ~ 6:" before anything is saved.
        assertTrue(host.shows("5 ~ 6:"));
        org.robolectric.Shadows.shadowOf(ranges).clickMenuItem(R.id.menu1);
        SaveAndRebootActivity save = host.next(SaveAndRebootActivity.class, 10_000);
        AppHost.waitFor("the gateway back after its restart", () -> host.shows(save.getString(R.string.common_execut_success)), 30_000);
        host.returnResult(save, ranges, AppHost.startedForResult(ranges, SaveAndRebootActivity.class));
        // Passes once any entry read back has an idL list holding IdL(5, 6); entries and their
        // lists are null-checked.
        AppHost.waitFor("the table read again", () -> DgInfo.INSTANCE.getDgConfigTable() != null && DgInfo.INSTANCE.getDgConfigTable().stream()
                .anyMatch(c -> c != null && c.getIdL() != null && c.getIdL().contains(new com.dordatia.operator.smart_link.ui.fg.model.IdL(5, 6))), 10_000);
    }

    @Test
    public void theModbusTcpServerStartsAndItsPortIsSet() {
        host = new AppHost();
        // The More row's label is the literal "Modbus TCP", not a string resource.
        ModbusTcpActivity tcp = fromMore(host, dgMain(host), "Modbus TCP", ModbusTcpActivity.class);
        AppHost.waitFor("the stopped server", () -> host.shows(tcp.getString(R.string.service_not_started)), 20_000);
        AppHost.click(tcp, R.id.startOrStopBtn);
        AppHost.waitFor("the server's address", () -> host.shows("192.168.1.150:502"), 30_000);

        org.robolectric.Shadows.shadowOf(tcp).clickMenuItem(R.id.setting);
        ModbusTcpSettingActivity setting = host.next(ModbusTcpSettingActivity.class, 5_000);
        RecyclerView options = AppHost.list(setting, R.id.recyclerView);
        AppHost.waitForRows(options, 3, 20_000);
        // Row 0 opens an edit dialog, where 1502 is typed and confirmed.
        AppHost.clickRow(options, 0, 0);
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) edit.findViewById(R.id.valueEt)).setText("1502");
        edit.findViewById(R.id.editDialogRightButton).performClick();
        AppHost.idle(50);
        org.robolectric.Shadows.shadowOf(setting).clickMenuItem(R.id.menu1);
        AppHost.waitFor("the save", () -> host.shows(setting.getString(R.string.common_save_success)), 20_000);
        // On the gateway, pt under mbtsif.bsc must read 1502.
        assertEquals(1502, gateway().info().getAsJsonObject("mbtsif").getAsJsonObject("bsc").get("pt").getAsInt());
    }

    @Test
    public void theModbusTcpPortShowsForAGatewayWithoutEthernet() {
        // a gateway whose info has the Modbus TCP block but no Ethernet one
        LinkRepository.Companion.setRepository(new LinkRepository() {
            public Object login(kotlin.coroutines.Continuation<? super String> c) { return ""; }
            // Ignores the code, timeout and retry count, and returns the same bytes for each call.
            public Object send(byte code, byte[] params, long timeout, int retryTimes, kotlin.coroutines.Continuation<? super byte[]> c) {
                return "{\"mbtsif\":{\"bsc\":{\"pt\":502}}}".getBytes();
            }
            // Heartbeat calls complete at once and do nothing.
            public Object needHeartbeat(kotlin.coroutines.Continuation<? super kotlin.Unit> c) { return kotlin.Unit.INSTANCE; }
            public Object stopHeartbeat(kotlin.coroutines.Continuation<? super kotlin.Unit> c) { return kotlin.Unit.INSTANCE; }
            public void disconnect() { }
        });
        host = new AppHost();
        ModbusTcpSettingActivity setting = host.start(new Intent(AppHost.app(), ModbusTcpSettingActivity.class));
        AppHost.waitForRows(AppHost.list(setting, R.id.recyclerView), 1, 20_000);
        // The 502 from the block must still show, with no Ethernet data present.
        assertTrue(host.shows("502"));
    }

    @Test
    public void aGatewayThatDoesNotAnswerIsReportedOnTheConsole() throws Exception {
        // Drops setup's link, so the console uses only the connector made below.
        HardwareDataSource.INSTANCE.disconnect();
        // Port 0 takes a free loopback port, and the socket accepts connections but never writes.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 8, java.net.InetAddress.getLoopbackAddress())) {
            Thread accept = new Thread(() -> {
                // Every accepted socket is kept in held so it stays open and silent; the loop ends
                // when try-with-resources closes silent and accept throws.
                java.util.List<java.net.Socket> held = new java.util.ArrayList<>();
                try {
                    while (true) held.add(silent.accept());
                } catch (java.io.IOException e) {
                    // closed
                }
            });
            // Daemon, so the thread cannot keep the JVM alive after the test.
            accept.setDaemon(true);
            accept.start();
            // Points the connector at the silent port; unlinked restores the saved port
            // afterwards.
            System.setProperty("operator.device.port", String.valueOf(silent.getLocalPort()));
            WiFiConnector connector = new WiFiConnector();
            HardwareDataSource.INSTANCE.setConnector(connector);
            LinkRepository.Companion.setRepository(new DgRepository());
            // The connect returns true because the socket accepts; only the gateway's answers are
            // missing.
            assertTrue((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> connector.connect(c)));

            host = new AppHost();
            DgMainActivity main = dgMain(host);
            // The console gets up to 40 s to give up and show its failure text.
            AppHost.waitFor("the failure", () -> host.shows(main.getString(R.string.sl_get_gateway_data_failed)), 40_000);
            // showStatusBtn must still be clickable after the failure.
            assertTrue(main.findViewById(R.id.showStatusBtn).isClickable());
        }
    }

    /** The legacy gateway screen's repository on the new data source, its link down: a command sent fails and its callback is told. */
    @Test
    public void aCommandThatFailsOnTheNewDataSourceIsToldToItsCallback() {
        // Drops the link so the send below has no connection to use.
        HardwareDataSource.INSTANCE.disconnect();
        // Sets the repository to use the new data source; finally sets it back to false for later
        // tests.
        DongleGatewayBleRepository.INSTANCE.setUseNewDataSource(true);
        try {
            java.util.concurrent.atomic.AtomicReference<Object> told = new java.util.concurrent.atomic.AtomicReference<>();
            // A 1000 ms timeout with 0 retries keeps the failure quick; the callback returns Unit
            // because it is a Kotlin function type called from Java.
            DongleGatewayBleRepository.INSTANCE.send("C4:4F:33:21:03:01", BleProtocol.getGatewayStatusInfo(), 1000L, 0, (mac, result) -> {
                told.set(result);
                return kotlin.Unit.INSTANCE;
            });
            // A MyError result shows the failure reached the callback.
            AppHost.waitFor("the failure told", () -> told.get() instanceof MyError, 10_000);
        } finally {
            DongleGatewayBleRepository.INSTANCE.setUseNewDataSource(false);
        }
    }

    @Test
    public void aStaticEthernetAddressIsWrittenAndReadBack() {
        host = new AppHost();
        EthernetSettingActivity ethernet = host.start(new Intent(dgMain(host), EthernetSettingActivity.class));
        RecyclerView list = AppHost.list(ethernet, R.id.recyclerView);
        AppHost.waitForRows(list, 2, 20_000);
        // Tapping the DHCP row switches the screen to static mode, and the static fields then show
        // 192.168.1.121.
        AppHost.clickRowWithText(list, "DHCP");
        AppHost.waitFor("the static fields", () -> host.shows("192.168.1.121"), 5_000);
        org.robolectric.Shadows.shadowOf(ethernet).clickMenuItem(R.id.menu1);
        AppHost.waitFor("the save", () -> host.shows(ethernet.getString(R.string.common_save_success)), 20_000);
        // The save must leave eEnDHCP 0 on the gateway.
        assertEquals(0, gateway().info().get("eEnDHCP").getAsInt());

        // A new screen reads the settings back: four rows in static mode, labeled static, with the
        // same address.
        EthernetSettingActivity again = host.start(new Intent(AppHost.app(), EthernetSettingActivity.class));
        AppHost.waitForRows(AppHost.list(again, R.id.recyclerView), 4, 20_000);
        assertTrue(host.shows(again.getString(R.string.common_static)));
        assertTrue(host.shows("192.168.1.121"));
    }
}

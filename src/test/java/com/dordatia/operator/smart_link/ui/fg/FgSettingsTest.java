/*
 * Exercises gateway settings screens under Robolectric. Each test opens the console, changes a
 * setting, saves, waits for the success text and then reads the value back from the gateway with a
 * console "mget" through `device`. Teardown resets the gateway with "mfactory" and waits for its
 * restart before destroying screens and disconnecting, so each test starts from factory settings.
 * `raw` and `device` run the suspend FgInfo.send synchronously and are reused by the activation
 * and G3 tests. `clickText`, `editDialog`, `row` and `saved` hold the UI steps the tests share.
 */
package com.dordatia.operator.smart_link.ui.fg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.ui.fg.modbus.modbus_range_g2.FgG2ModbusRangeActivity;
import com.dordatia.operator.smart_link.ui.fg.more.FgMoreActivity;
import com.dordatia.operator.smart_link.ui.fg.more.https.FgHttpsActivity;
import com.dordatia.operator.smart_link.ui.fg.more.mqtt.FgMqttActivity;
import com.dordatia.operator.smart_link.ui.fg.network_setting.ethernet_setting.FgEthernetSettingActivity;
import com.dordatia.operator.ui.widget.IPEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.cloud.CloudServer;

/**
 * Flex gateway settings on the G2 stand-in reached over WiFi: inverter baud rate, Modbus ID
 * ranges, Ethernet, MQTT and HTTPS servers (each saved, then the gateway rebooted), reboot and
 * the reset that the cloud is told of.
 */
@RunWith(RobolectricTestRunner.class)
public class FgSettingsTest {
    private AppHost host;

    @Before
    public void onTheDevicesWifi() {
        AppHost.onWifi("ZELK-0001");
    }

    /** The gateway's factory settings again, for the tests after. */
    @After
    public void restored() throws InterruptedException {
        // The reset is sent only over a live, connected link; a test that never connected skips it
        // and only cleans up.
        if (HardwareDataSource.INSTANCE.getConnector() != null && HardwareDataSource.INSTANCE.getConnector().getConnectStatus()) {
            device("mfactory");
            // its restart's "Started" comes on this link, not as an answer to the next test's first read
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FgInfo.INSTANCE.getFlexGwRepository().waitRebootResult(c));
        }
        // the screens end after it: the gateway screen's end drops the link
        if (host != null) host.destroyAll();
        // Disconnects in every case, also when no screen was built or none dropped the link.
        HardwareDataSource.INSTANCE.disconnect();
    }

    /** A console line sent over the app's link; the gateway's answer without the prompt line. */
    static String device(String cmd) throws InterruptedException {
        // Keeps the part before the first CRLF followed by the SUB control character; when that
        // separator is missing, the whole answer is returned.
        return raw(cmd).split("\r\n\u001A")[0];
    }

    /** The same with the console's prompt line after it. */
    public static String raw(String cmd) throws InterruptedException {
        // runBlocking turns the suspend send into a blocking call, so tests can read answers in
        // line.
        return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FgInfo.INSTANCE.send(cmd, 8000L, 2, c));
    }

    /**
     * Opens the gateway console and returns once its pull-to-refresh stops, meaning the first read
     * of the gateway's settings is done.
     */
    public static FgMainActivity console(AppHost host) {
        FgMainActivity fg = FgTest.fgMain(host);
        AppHost.waitFor("the console", () -> !((SwipeRefreshLayout) fg.findViewById(R.id.swipeRefreshLayout)).isRefreshing(), 20_000);
        return fg;
    }

    /** Clicks the shown view of a screen's windows (dialogs first) whose text is text. */
    private static void clickText(Activity a, int anyIdInWindow, String text) {
        // Searches from the root of whichever window holds the given id, so views in a dialog or
        // sheet can be found.
        View root = AppHost.shown(a, anyIdInWindow).getRootView();
        View v = withText(root, text);
        // Names the missing text in the failure message.
        assertNotNull("no " + text, v);
        v.performClick();
        AppHost.idle(50);
    }

    /**
     * Depth-first search in child order that returns the first shown TextView whose characters
     * equal text, so buttons match as well; it gives null when none match.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the edit dialog shown and presses its OK. */
    private static void editDialog(Activity a, String value) {
        AppHost.waitFor("the edit dialog", () -> AppHost.shown(a, R.id.et) != null, 5_000);
        ((TextView) AppHost.shown(a, R.id.et)).setText(value);
        Dialog d = ShadowDialog.getLatestDialog();
        // The edit dialog may be an androidx or a platform AlertDialog; any other dialog type
        // would fail the cast.
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        AppHost.idle(50);
    }

    /** Scrolls a list to row position and clicks it. */
    private static void row(RecyclerView list, int position) {
        // Scrolls first so the row's view holder exists before clickRow looks for it.
        list.scrollToPosition(position);
        AppHost.idle(50);
        AppHost.clickRow(list, position, 0);
    }

    /**
     * Waits for either outcome of the save and reboot, then asserts success, so a failed save
     * fails at once instead of timing out.
     */
    private static void saved(AppHost host, Activity a) {
        AppHost.waitFor("the save and reboot", () -> host.shows(a.getString(R.string.common_save_success))
                || host.shows(a.getString(R.string.common_save_faild)), 30_000);
        assertTrue(host.shows(a.getString(R.string.common_save_success)));
    }

    @Test
    public void theInverterBaudRateIsSavedAndTheGatewayRestarts() throws InterruptedException {
        host = new AppHost();
        FgMainActivity fg = console(host);
        // Clicks the baud rate button only while the sheet's save button is missing, so repeated
        // polls never open it twice.
        AppHost.waitFor("the baud rate sheet", () -> {
            if (AppHost.shown(fg, R.id.saveBtn) == null) AppHost.click(fg, R.id.invBaudRateBtn);
            return AppHost.shown(fg, R.id.saveBtn) != null;
        }, 20_000);
        // Searched in the sheet's window, found through its save button.
        clickText(fg, R.id.saveBtn, "19200");
        AppHost.shown(fg, R.id.saveBtn).performClick();
        AppHost.waitFor("the save and reboot", () -> host.shows(fg.getString(R.string.common_save_success)), 30_000);
        // The answer is the message, so a mismatch shows what the gateway holds; startsWith allows
        // more fields after the rate.
        assertTrue(device("mget ser0.line"), device("mget ser0.line").startsWith("ser0.line 19200 "));
    }

    @Test
    public void aModbusIdRangeIsAddedAndSaved() throws InterruptedException {
        host = new AppHost();
        AppHost.click(console(host), R.id.modbusRangeBtn);
        FgG2ModbusRangeActivity range = host.next(FgG2ModbusRangeActivity.class, 5_000);
        // The range already on the gateway must show before a new one is added.
        AppHost.waitFor("the range on the gateway", () -> host.shows("1 ~ 3:"), 20_000);
        clickText(range, R.id.recyclerView, range.getString(R.string.fgmodbus_nes_device_id));
        // Start and end ids are set on the bottom dialog directly instead of by turning its
        // wheels.
        range.getSelectModbusIdRangeBottomDialog().setSelectedStartId("5");
        range.getSelectModbusIdRangeBottomDialog().setSelectedEndId("6");
        // The first confirm accepts the range, then a product type wheel appears, and a second
        // confirm accepts that.
        host.tap(R.id.confirmTV);
        AppHost.waitFor("the product type wheel", () -> AppHost.shown(range, R.id.nameWheel) != null, 5_000);
        host.tap(R.id.confirmTV);
        assertTrue(host.shows("5 ~ 6:"));
        shadowOf(range).clickMenuItem(R.id.menu1);
        saved(host, range);
        // The saved list must keep the earlier range as well as the new one.
        String list = device("mget modm0.List");
        assertTrue(list, list.contains("modm0.List 1 3") && list.contains("modm0.List 5 6"));
    }

    /** A new range around one the gateway holds (4 ~ 8 around 5 ~ 6) is refused as occupied. */
    @Test
    public void aRangeAroundAnotherIsRefused() throws InterruptedException {
        host = new AppHost();
        FgMainActivity fg = console(host);
        // saved, so the restart that the last test's factory reset began keeps it
        assertTrue(device("mset modm0.ids 5 6").startsWith("OK"));
        assertTrue(device("msave").startsWith("OK"));
        AppHost.click(fg, R.id.modbusRangeBtn);
        FgG2ModbusRangeActivity range = host.next(FgG2ModbusRangeActivity.class, 5_000);
        AppHost.waitFor("the ranges on the gateway", () -> host.shows("5 ~ 6:"), 20_000);
        clickText(range, R.id.recyclerView, range.getString(R.string.fgmodbus_nes_device_id));
        range.getSelectModbusIdRangeBottomDialog().setSelectedStartId("4");
        range.getSelectModbusIdRangeBottomDialog().setSelectedEndId("8");
        host.tap(R.id.confirmTV);
        // The refusal text is the pass condition; nothing is saved.
        AppHost.waitFor("the refusal", () -> host.shows(range.getString(R.string.fgmodbus_id_occupied)), 5_000);
    }

    @Test
    public void aStaticEthernetAddressIsSaved() throws InterruptedException {
        host = new AppHost();
        AppHost.click(console(host), R.id.internetSettingBtn);
        FgEthernetSettingActivity eth = host.next(FgEthernetSettingActivity.class, 5_000);
        RecyclerView list = AppHost.list(eth, R.id.recyclerView);
        // Row 0 changes the addressing mode, after which row 1 opens the IP address editor.
        AppHost.clickRow(list, 0, 0);
        AppHost.clickRow(list, 1, 0);
        AppHost.waitFor("the address editor", () -> AppHost.shown(eth, R.id.ip_edit) != null, 5_000);
        ((IPEditText) AppHost.shown(eth, R.id.ip_edit)).setIp("192.168.1.50");
        host.tap(R.id.ok_tv);
        shadowOf(eth).clickMenuItem(R.id.menu1);
        saved(host, eth);
        assertTrue(device("mget eth0.ip"), device("mget eth0.ip").startsWith("eth0.ip 192.168.1.50 "));
    }

    /** Static addressing saved, then DHCP again as loaded and saved: the gateway gets both. */
    @Test
    public void anEthernetSettingSetBackIsSavedAgain() throws InterruptedException {
        host = new AppHost();
        AppHost.click(console(host), R.id.internetSettingBtn);
        FgEthernetSettingActivity eth = host.next(FgEthernetSettingActivity.class, 5_000);
        RecyclerView list = AppHost.list(eth, R.id.recyclerView);
        AppHost.clickRow(list, 0, 0);
        AppHost.clickRow(list, 1, 0);
        AppHost.waitFor("the address editor", () -> AppHost.shown(eth, R.id.ip_edit) != null, 5_000);
        ((IPEditText) AppHost.shown(eth, R.id.ip_edit)).setIp("192.168.1.50");
        host.tap(R.id.ok_tv);
        shadowOf(eth).clickMenuItem(R.id.menu1);
        saved(host, eth);
        // The dialog left after the first save is closed with its left button, so the screen stays
        // open for the second change.
        host.tap(R.id.cupertinoDialogLeftButton);
        // Row 0 again puts the addressing back to DHCP as loaded.
        AppHost.clickRow(list, 0, 0);
        shadowOf(eth).clickMenuItem(R.id.menu1);
        saved(host, eth);
        assertTrue(device("mget eth0.ip"), device("mget eth0.ip").startsWith("eth0.ip 0.0.0.0 "));
    }

    /**
     * Opens the console and then its More screen, which the MQTT, HTTPS, reboot and reset tests
     * start from.
     */
    private static FgMoreActivity more(AppHost host) {
        AppHost.click(console(host), R.id.moreBtn);
        return host.next(FgMoreActivity.class, 5_000);
    }

    @Test
    public void aThirdPartyMqttServerIsSaved() throws InterruptedException {
        host = new AppHost();
        FgMoreActivity more = more(host);
        AppHost.clickRowWithText(AppHost.list(more, R.id.recyclerView), more.getString(R.string.fgmore_default_mqtt));
        FgMqttActivity mqtt = host.next(FgMqttActivity.class, 5_000);
        RecyclerView list = AppHost.list(mqtt, R.id.recyclerView);
        AppHost.waitFor("the servers", () -> host.shows(mqtt.getString(R.string.fg_third_party)), 10_000);
        AppHost.clickRowWithText(list, mqtt.getString(R.string.fg_third_party));
        // Host and port are counted from the end of the list, since the rows shown depend on the
        // server kind chosen.
        row(list, list.getAdapter().getItemCount() - 2);
        editDialog(mqtt, "mqtt.example.com");
        row(list, list.getAdapter().getItemCount() - 1);
        editDialog(mqtt, "8883");
        shadowOf(mqtt).clickMenuItem(R.id.menu1);
        saved(host, mqtt);
        assertEquals("mqtt1.subserver mqtt.example.com 8883", device("mget mqtt1.subserver"));
        // Picking the third-party server also enables it on the gateway.
        assertEquals("mqtt1.enabled Y", device("mget mqtt1.enabled"));
    }

    @Test
    public void theHttpsServerIsEnabledAndSaved() throws InterruptedException {
        host = new AppHost();
        FgMoreActivity more = more(host);
        AppHost.clickRowWithText(AppHost.list(more, R.id.recyclerView), more.getString(R.string.gfmore_http_server));
        FgHttpsActivity https = host.next(FgHttpsActivity.class, 5_000);
        RecyclerView list = AppHost.list(https, R.id.recyclerView);
        AppHost.waitForRows(list, 1, 10_000);
        // Row 0 turns the HTTPS server on; the URL row is then found by its text.
        AppHost.clickRow(list, 0, 0);
        AppHost.clickRowWithText(list, "URL");
        editDialog(https, "https://portal.example.com/data");
        shadowOf(https).clickMenuItem(R.id.menu1);
        saved(host, https);
        assertEquals("suns0.enabled Y", device("mget suns0.enabled"));
        assertEquals("suns0.url https://portal.example.com/data", device("mget suns0.url"));
    }

    @Test
    public void theGatewayIsRebooted() {
        host = new AppHost();
        FgMoreActivity more = more(host);
        // Position 6 of the More list is the reboot entry, so a change to that list's order breaks
        // this test.
        row(AppHost.list(more, R.id.recyclerView), 6);
        host.tap(R.id.cupertinoDialogRightButton);
        AppHost.waitFor("the restart", () -> host.shows(more.getString(R.string.sl_gateway_restarted)), 20_000);
    }

    @Test
    public void aResetGatewayIsTakenOffItsCloudSite() throws InterruptedException {
        // An agent with the gateway's SN is put on the site first, so the reset has a cloud entry
        // to take off; the finally block removes it whatever happens.
        JsonObject site = CloudServer.shared().store().find("g2Sites", "id", "g2site-1");
        JsonArray agents = site.getAsJsonArray("agentList");
        JsonObject agent = new JsonObject();
        agent.addProperty("sn", "FG21030001");
        agent.addProperty("agentId", "FG21030001");
        agents.add(agent);
        try {
            host = new AppHost();
            FgMoreActivity more = more(host);
            // the connect step asks for the version under a hidden command; the SN and agent user
            // come from the gateway's "ver" answer, as the firmware screen takes it after an upgrade
            FgInfo.INSTANCE.putVerInfo(raw("ver"));
            // Position 7 of the More list is the reset entry, confirmed with the dialog's right
            // button.
            row(AppHost.list(more, R.id.recyclerView), 7);
            host.tap(R.id.cupertinoDialogRightButton);
            String leave = more.getString(R.string.fgmian_will_disconnect_active);
            AppHost.waitFor("the ask to leave the device's WiFi", () -> host.shows(leave), 20_000);
            host.tap(R.id.cupertinoDialogRightButton);
            // The app opens the WiFi settings for a result; the test checks the action, moves the
            // phone to the Home network and returns OK, so the app can reach the cloud.
            ShadowActivity.IntentForResult settings = shadowOf(more).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
            AppHost.onWifi("Home");
            shadowOf(more).receiveResult(settings.intent, Activity.RESULT_OK, null);
            AppHost.waitFor("the cloud told", () -> host.shows(more.getString(R.string.common_reset_success)), 20_000);
            // contains compares JsonObjects by equality, so this fails while an equal agent entry
            // is still on the site.
            assertTrue(!agents.contains(agent));
        } finally {
            agents.remove(agent);
        }
    }
}

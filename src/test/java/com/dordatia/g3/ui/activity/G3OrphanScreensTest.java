/*
 * Robolectric tests that open g3 screens directly by Intent, logged in through AppHost, and check
 * each against CloudServer's in-process store: a site's device and event lists, expert register
 * write and read, a gateway reboot, an inverter's mode and setting pages, and the site-setting
 * text editor. Most tests wait with AppHost.waitFor for asynchronous loads instead of asserting at
 * once. Tests that alter protocol or inverter JSON in the store keep the old values and put them
 * back in finally blocks. @After destroys the started activities and clears the cached user.
 */
package com.dordatia.g3.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.g3.adapter.RegisterExpandListAdapter;
import com.dordatia.g3.bean.NewRegisterBean;
import com.dordatia.g3.bean.NewRegisterGroupBean;
import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean;
import com.dordatia.operator.util.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The g3 screens that nothing starts, each from its manifest entry, logged in at the cloud
 * stand-in: a site's devices, its events, an inverter's expert register read and write, the
 * site-setting text editor.
 */
@RunWith(RobolectricTestRunner.class)
public class G3OrphanScreensTest {

    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        // Clears the user cached in StaticCache, so the next test starts logged out.
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void aSitesGatewaysAndInvertersAreListed() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        Activity devices = host.start(new Intent(home, DeviceListActivity.class).putExtra("siteid", "s-1"));
        ExpandableListView list = devices.findViewById(R.id.device_list_view);
        // The adapter is set asynchronously, so both a null adapter and an empty one keep the wait
        // polling.
        AppHost.waitFor("the site's gateway", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 0, 10_000);
        // The first gateway of site s-1 lists three devices under it.
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void aSitesEventsAreListed() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        // an event of the site that happens today, the day the screen shows
        CloudServer.shared().store().find("events", "id", "e-1").addProperty("actionDate",
                new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.ROOT).format(new java.util.Date()));
        // The event's actionDate was just set to now, in the store's date format with a numeric
        // zone offset, so it falls on the day the screen opens on.
        Activity events = host.start(new Intent(home, EventActivity.class).putExtra("siteid", "s-1"));
        ListView list = events.findViewById(R.id.event_list);
        // Passes once the list holds at least one event.
        AppHost.waitFor("the site's events", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10_000);
    }

    @Test
    public void anExpertWriteIsReadBack() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        Activity write = host.start(new Intent(home, NewMySiteInfoExpertWriteRegisterActivity.class)
                .putExtra(Constants.Companion.getAPP_PROJECT(), "FG21030001-2"));
        // Function code 10, start 0x2000, one register, value 00FF; readTV sends the request, and
        // text in resultTV marks the cloud's answer.
        AppHost.type(write, R.id.writeCodeET, "10");
        AppHost.type(write, R.id.startET, "0x2000");
        AppHost.type(write, R.id.countET, "1");
        AppHost.type(write, R.id.valueET, "00FF");
        AppHost.click(write, R.id.readTV);
        AppHost.waitFor("the write", () -> !AppHost.text(write, R.id.resultTV).isEmpty(), 10_000);

        // Reading the same address back with function 03 must show the value just written.
        Activity read = expertRead(host, home, "0x2000");
        AppHost.waitFor("the read", () -> AppHost.text(read, R.id.resultTV).contains("00FF"), 10_000);
    }

    /** The gateway's expert read: holding registers (03), one from start (typed when not blank). */
    private static Activity expertRead(AppHost host, Activity home, String start) {
        // Opens on the same inverter as the write test, so a read after a write sees its value.
        Activity read = host.start(new Intent(home, NewMySiteInfoExpertReadRegisterActivity.class)
                .putExtra(Constants.Companion.getAPP_PROJECT(), "FG21030001-2"));
        AppHost.type(read, R.id.readCodeET, "03");
        // A blank start leaves startET empty, which the refusal test relies on.
        if (!start.isEmpty()) AppHost.type(read, R.id.startET, start);
        AppHost.type(read, R.id.countET, "1");
        AppHost.click(read, R.id.readTV);
        return read;
    }

    /** A read without a start address is refused in the cloud's envelope, whose message the screen shows. */
    @Test
    public void anExpertReadWithoutAStartAddressShowsTheRefusal() {
        host = new AppHost();
        // Passing "" as the start sends the read without a start address.
        Activity read = expertRead(host, host.logIn("operator@example.com", "operator123"), "");
        AppHost.waitFor("the answer", () -> !AppHost.text(read, R.id.resultTV).isEmpty(), 10_000);
        // The message from the cloud's refusal is shown exactly as sent.
        assertEquals("A start address is required", AppHost.text(read, R.id.resultTV));
    }

    @Test
    public void aGatewayIsRebootedFromItsOldSettingsScreen() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        SiteGatewayBean gateway = new SiteGatewayBean();
        gateway.setGatewayLocationId("DG21030001");
        gateway.setModel("DG-W100");
        Activity settings = host.start(new Intent(home, GatewaySettingActivity.class).putExtra("gateway", gateway));
        // Clicking the first settings row and confirming with ok_tv must lead to the reboot.
        AppHost.clickRow(AppHost.list(settings, R.id.rv_list), 0, 0);
        host.tap(R.id.ok_tv);
        AppHost.waitFor("the reboot", () -> host.shows("reboot success"), 10_000);
        // The store records the reboot with rebootedAt on the gateway.
        assertTrue(CloudServer.shared().store().find("gateways", "sn", "DG21030001").has("rebootedAt"));
    }

    @Test
    public void anInvertersModeListShowsItsRegisters() {
        host = new AppHost();
        // the site's end user may read the limited (mode) registers
        Activity home = host.logIn("enduser@example.com", "enduser123");
        // Built by hand with the fields the screen is given; the store's inverter i-1 is the one
        // read.
        MySiteInfoGatewayInvertersBean inverter = new MySiteInfoGatewayInvertersBean();
        inverter.setId("i-1");
        inverter.setModel("INV100K-3P");
        inverter.setAssetAlias("Farm inverter 1");
        inverter.setModbusId("1");
        inverter.setGatewayLocationId("FG21030001");
        inverter.setProductBrandType("1");
        // on the g3 cloud an inverter's versionNumber names its protocol
        inverter.setVersionNumber("19035149");
        Activity screen = host.start(new Intent(home, NewInverterSettingActivity.class).putExtra("inverter", inverter));
        // without the limited write right the screen opens on its upgrade page: the mode list is the left one
        AppHost.click(screen, R.id.leftRB);
        // Waits for at least one row in the mode list before looking for the register's name.
        AppHost.waitForRows(AppHost.list(screen, R.id.recyclerView), 1, 10_000);
        assertTrue(host.shows("Power on/off"));
    }

    /** A number register refuses text that is no number: the refusal is shown and nothing reaches the inverter. */
    @Test
    public void aModeSettingThatIsNoNumberIsNotWritten() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        // A one-register group built locally, typed as a number, with read-write access and a
        // range of 0 to 110, passed to the screen as its group list.
        NewRegisterBean limit = new NewRegisterBean();
        limit.setId("r-19035149-2B0A");
        limit.setName("Active power limit");
        limit.setType("1");
        limit.setRw("rw");
        Map<String, Object> range = new HashMap<>();
        range.put("minValue", 0.0);
        range.put("maxValue", 110.0);
        limit.setValueRange(new ArrayList<>(Collections.singletonList(range)));
        NewRegisterGroupBean group = new NewRegisterGroupBean();
        group.setGroupId("grp-19035149-set");
        group.setGroupName("Settings");
        group.setEnName("Settings");
        group.setKeys(new ArrayList<>(Collections.singletonList(limit)));
        MySiteInfoGatewayInvertersBean inverter = new MySiteInfoGatewayInvertersBean();
        inverter.setGatewayLocationId("FG21030001");
        inverter.setModbusId("1");
        // The value before the attempt, null when the store holds none; it must be the same
        // afterwards.
        String before = written("i-1", "r-19035149-2B0A");
        // the expert read-write mode of the inverter's setting list
        Activity screen = host.start(new Intent(home, NewInverterSettingModeSettingListActivity.class)
                .putExtra(Constants.Companion.getAPP_PROJECT(), new ArrayList<>(Collections.singletonList(group)))
                .putExtra("devices", inverter).putExtra("viewPosiont", 1));
        // Opening the first row shows contentET for the new value.
        AppHost.clickRow(AppHost.list(screen, R.id.recyclerView), 0, 0);
        ((TextView) AppHost.shown(screen, R.id.contentET)).setText("abc");
        host.tap(R.id.sureTV);
        AppHost.waitFor("the refusal", () -> host.shows("Invalid input"), 5_000);
        // An extra second lets any write that got through reach the store before the comparison.
        AppHost.idle(1_000);
        assertEquals(before, written("i-1", "r-19035149-2B0A"));
    }

    /** The value the cloud keeps for an inverter's register (null: none was written). */
    private static String written(String inverterId, String registerId) {
        // Reads the register map of the inverter from the store; either a missing map or a missing
        // key gives null.
        JsonObject inverter = CloudServer.shared().store().find("inverters", "id", inverterId);
        JsonObject registers = inverter.getAsJsonObject("registers");
        return registers == null || !registers.has(registerId) ? null : registers.get(registerId).getAsString();
    }

    /** Logs in and opens inverter i-1's setting page (its screen's setting tab). */
    private Activity inverterSettings() {
        // Each test sets host before calling this, since it logs in through it.
        Activity home = host.logIn("operator@example.com", "operator123");
        SiteGatewayBean.InverterDevice inverter = new SiteGatewayBean.InverterDevice();
        inverter.setId("i-1");
        inverter.setModel("INV100K-3P");
        inverter.setModbusId(1);
        inverter.setGatewayLocationId("FG21030001");
        inverter.setVersionNumber("19035149");
        Activity screen = host.start(new Intent(home, InverterSettingActivity.class).putExtra("inverter", inverter));
        // setting_button switches the ViewPager to its setting tab.
        AppHost.click(screen, R.id.setting_button);
        return screen;
    }

    /** The setting tab's groups of registers. */
    private static ExpandableListView settingList(Activity screen) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
        // position, so position 1 finds the setting tab's fragment and its expand_list_view.
        return ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView().findViewById(R.id.expand_list_view);
    }

    @Test
    public void anInvertersSettingPageShowsTheValuesReadFromIt() {
        host = new AppHost();
        Activity screen = inverterSettings();
        // the setting page lists the setting groups (power control, on/off), each value as the inverter holds it
        ExpandableListView list = settingList(screen);
        // Waits until the adapter exists and shows "Off" for Reactive power mode, which proves the
        // values were read, not only the groups listed.
        AppHost.waitFor("the read values", () -> list.getExpandableListAdapter() != null
                && "Off".equals(((RegisterExpandListAdapter) list.getExpandableListAdapter()).getValue("Reactive power mode")), 10_000);
        // The setting tab shows two groups, power control and on/off.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
    }

    /** A writable numeric setting whose protocol lists no value range takes the number typed and writes it. */
    @Test
    public void aSettingWithoutAValueRangeIsWritten() {
        host = new AppHost();
        // Edits the live protocol in the store: valueRange is removed and rw set to "rw"; the old
        // values are kept for the finally block.
        JsonObject powerFactor = setting("19035149", "Power factor");
        String id = powerFactor.get("id").getAsString();
        JsonElement range = powerFactor.remove("valueRange");
        // the g3 page writes a register whose rw holds a lower-case w
        JsonElement rw = powerFactor.get("rw");
        powerFactor.addProperty("rw", "rw");
        JsonObject inverterI1 = CloudServer.shared().store().find("inverters", "id", "i-1");
        // The register's current value, or null when the inverter holds none, so the finally block
        // can tell whether to restore or remove it.
        JsonElement held = inverterI1.has("registers") ? inverterI1.getAsJsonObject("registers").get(id) : null;
        try {
            Activity screen = inverterSettings();
            ExpandableListView list = settingList(screen);
            AppHost.waitFor("the settings", () -> list.getExpandableListAdapter() != null
                    && list.getExpandableListAdapter().getGroupCount() > 0, 10_000);
            RegisterExpandListAdapter adapter = (RegisterExpandListAdapter) list.getExpandableListAdapter();
            // Finds the Power factor child in every group by name and clicks it the way the list
            // would, at its flat position.
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    if (!"Power factor".equals(((com.dordatia.g3.bean.RegisterBean) adapter.getChild(g, c)).getName())) continue;
                    View row = adapter.getChildView(g, c, false, null, list);
                    list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
            }
            // A short idle lets the edit dialog that the click opens appear.
            AppHost.idle(50);
            ((TextView) AppHost.shown(screen, R.id.name_edit_et)).setText("0.9");
            host.tap(R.id.ok_tv);
            // Polls until the store holds "0.9" for this register on inverter i-1.
            AppHost.waitFor("the write", () -> inverterI1.has("registers") && inverterI1.getAsJsonObject("registers").has(id)
                    && "0.9".equals(inverterI1.getAsJsonObject("registers").get(id).getAsString()), 10_000);
        } finally {
            powerFactor.add("valueRange", range);
            powerFactor.add("rw", rw);
            // Removes the register when none was held before, else puts the old value back.
            if (inverterI1.has("registers")) {
                if (held == null) inverterI1.getAsJsonObject("registers").remove(id);
                else inverterI1.getAsJsonObject("registers").add(id, held);
            }
        }
    }

    /** The register of the cloud's protocol that bears this name. */
    private static JsonObject setting(String protocolNumber, String name) {
        // Walks the protocol's groups, their groupTemplateList entries and each one's keys,
        // skipping entries without those arrays, and returns the first key whose name matches.
        for (JsonElement g : CloudServer.shared().store().find("protocols", "protocolNumber", protocolNumber)
                .getAsJsonObject("content").getAsJsonArray("list")) {
            if (!g.getAsJsonObject().has("groupTemplateList")) continue;
            for (JsonElement sub : g.getAsJsonObject().getAsJsonArray("groupTemplateList")) {
                if (!sub.getAsJsonObject().has("keys")) continue;
                for (JsonElement r : sub.getAsJsonObject().getAsJsonArray("keys")) {
                    if (r.getAsJsonObject().has("name") && name.equals(r.getAsJsonObject().get("name").getAsString())) {
                        return r.getAsJsonObject();
                    }
                }
            }
        }
        // No match fails the test at once instead of returning null.
        throw new AssertionError("no register " + name);
    }

    @Test
    public void theSiteSettingTextIsEditedAndHandedBack() {
        host = new AppHost();
        // No login: the editor only edits the text it is given and hands it back.
        Activity home = host.home();
        Activity edit = host.start(new Intent(home, MySiteSettingContentActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(), "Sunrise Farm"));
        assertEquals("Sunrise Farm", AppHost.text(edit, R.id.contentET));
        AppHost.type(edit, R.id.contentET, "Sunrise Farm North");
        AppHost.click(edit, R.id.saveTV);
        assertTrue(edit.isFinishing());
        // The result code and the edited text are read from the finished activity's shadow.
        assertEquals(2001, shadowOf(edit).getResultCode());
        assertEquals("Sunrise Farm North", shadowOf(edit).getResultIntent().getStringExtra(Constants.Companion.getAPP_PROJECT()));
    }
}

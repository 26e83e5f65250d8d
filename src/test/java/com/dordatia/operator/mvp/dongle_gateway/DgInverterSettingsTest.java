package com.dordatia.operator.mvp.dongle_gateway;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ExpandableListView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.dongle_gateway.main.DGMainActivityJ;
import com.dordatia.operator.smart_link.ui.inv.InverterStandIns;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.cloud.CloudServer;

/**
 * The inverter settings of the legacy dongle gateway over BLE: the protocol the gateway names for its
 * inverters, its overview, initial and other-settings pages, and a group's registers read from and
 * written to inverter 1 through the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class DgInverterSettingsTest {
    private DgOverBle dg;

    @After
    public void screensEnded() {
        if (dg != null) dg.host.destroyAll();
    }

    /** The gateway's inverter settings, opened from its gateway page. */
    private static DGMainActivityJ settings(DgOverBle dg) throws Throwable {
        InverterStandIns.syncProtocols();
        DGMainActivityJ screen = dg.open();
        AppHost.click(screen, R.id.inverter_settings);
        AppHost.waitFor("the settings pages", () -> AppHost.shown(screen, R.id.dongleGatewayInverterSettingViewPager) != null, 20_000);
        return screen;
    }

    private static DGMainActivityJ otherSettingsGroup(DgOverBle dg, String group) throws Throwable {
        DGMainActivityJ screen = settings(dg);
        // the overview read (the protocol the gateway names has come in), then the other settings
        String reading = screen.getString(R.string.common_reading_inv_data);
        AppHost.waitFor("the overview", () -> dg.host.shows("Active power(W)") && !dg.host.shows(reading), 30_000);
        ((ViewPager2) AppHost.shown(screen, R.id.dongleGatewayInverterSettingViewPager)).setCurrentItem(2, false);
        AppHost.idle(100);
        AppHost.waitFor("the groups", () -> dg.host.shows(group), 20_000);
        RecyclerView groups = (RecyclerView) AppHost.shown(screen, R.id.recyclerView);
        AppHost.clickRowWithText(groups, group);
        return screen;
    }

    @Test
    public void readsTheRegistersOfAnOtherSettingsGroup() throws Throwable {
        dg = new DgOverBle();
        otherSettingsGroup(dg, "Power control");

        // 0x2B01 of inverter 1 holds 1: power factor mode
        AppHost.waitFor("the register read", () -> dg.host.shows("Reactive power mode") && dg.host.shows("PF"), 30_000);
    }

    @Test
    public void writesARegisterOfAnOtherSettingsGroup() throws Throwable {
        dg = new DgOverBle();
        DGMainActivityJ screen = otherSettingsGroup(dg, "Power control");
        AppHost.waitFor("the register read", () -> dg.host.shows("PF"), 30_000);

        RecyclerView rows = (RecyclerView) AppHost.shown(screen, R.id.rv_list);
        AppHost.clickRowWithText(rows, "Reactive power mode");
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 2, 2);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppHost.waitFor("the write", () -> dg.gateway.bus().find(1).get(3, 0x2B01) == 2, 30_000);
        AppHost.waitFor("the success shown", () -> dg.host.shows(screen.getString(R.string.set_successfully)), 20_000);
    }

    @Test
    public void showsTheOverviewOfInverter1() throws Throwable {
        dg = new DgOverBle();
        settings(dg);
        // the overview page (the first) reads the overview group: 9850 W of active power
        AppHost.waitFor("the overview", () -> dg.host.shows("Active power(W)") && dg.host.shows("9850"), 30_000);
    }

    @Test
    public void showsTheInitialSettingsOfInverter1() throws Throwable {
        dg = new DgOverBle();
        DGMainActivityJ screen = settings(dg);
        AppHost.waitFor("the overview", () -> dg.host.shows("Active power(W)"), 30_000);
        ((ViewPager2) AppHost.shown(screen, R.id.dongleGatewayInverterSettingViewPager)).setCurrentItem(1, false);
        // the initial-settings group of the protocol: the grid code
        AppHost.waitFor("the initial settings", () -> dg.host.shows("Grid code"), 30_000);
    }

    /** A value that is no whole multiple of the register's scale is refused with the offset alert. */
    @Test
    public void aValueOffTheRegistersScaleShowsTheOffsetAlert() throws Throwable {
        CloudServer.startShared();
        // the overview's active power as a writable register of scale 3 and range 0..1000
        JsonObject power = null;
        for (JsonElement g : CloudServer.shared().store().find("protocols", "id", "p-19035149").getAsJsonObject("content").getAsJsonArray("list")) {
            if (g.getAsJsonObject().get("groupType").getAsInt() == 5) power = g.getAsJsonObject().getAsJsonArray("templateList").get(0).getAsJsonObject();
        }
        power.addProperty("rw", "rw");
        power.addProperty("offset", 3.0);
        power.add("valueRange", JsonParser.parseString("[{\"minValue\":0,\"maxValue\":1000}]"));
        try {
            dg = new DgOverBle();
            DGMainActivityJ screen = settings(dg);
            AppHost.waitFor("the overview", () -> dg.host.shows("Active power(W)") && !dg.host.shows(screen.getString(R.string.common_reading_inv_data)), 30_000);
            ExpandableListView list = (ExpandableListView) AppHost.shown(screen, R.id.expand_list_view);
            int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
            list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, 0);
            AppHost.idle(50);
            ((EditText) AppHost.shown(screen, R.id.contentET)).setText("1");
            dg.host.tap(R.id.sureTV);
            AppHost.waitFor("the offset alert", () -> dg.host.shows(String.format(screen.getString(R.string.inv_input_offset_alert), 3.0)), 5_000);
        } finally {
            power.addProperty("rw", "r");
            power.addProperty("offset", 1.0);
            power.remove("valueRange");
        }
    }
}

/*
 * Robolectric tests that drive the g3 gateway settings, HTTPS, Modbus ID range, site chart and
 * site map screens against CloudServer's in-process store. Each test logs in through AppHost,
 * starts a screen from an Intent, taps its views and waits with AppHost.waitFor until the store's
 * JSON or the screen shows the change. Tests that alter store entries keep a copy of the old JSON
 * and put it back in a finally block, so later tests find the seed data again. @After destroys the
 * started activities and clears the cached user.
 */
package com.dordatia.g3.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.g3.bean.MySiteSettingDetailHttpsBean;
import com.dordatia.g3.bean.site.NewSiteListBean;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.HostMap;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.MySiteInfoGatewayBean;
import com.dordatia.operator.mvp.power_station.gateway.ModbusIdRangeActivity;
import com.dordatia.operator.ui.activity.MySiteGoogleMapsActivity;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.util.Constants;
import com.dordatia.operator.util.WheelView;
import com.dordatia.operator.util.view.MysiteInfoGatewayStatusImageView;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The g3 cloud screens from their Intents, logged in at the cloud stand-in: a gateway's
 * settings (baud rate, reboot, HTTPS, a Modbus protocol for new IDs) and a site's chart with its device and parameter choice.
 */
@RunWith(RobolectricTestRunner.class)
public class G3CloudScreensTest {

    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        // Clears the user cached in StaticCache, so the next test starts logged out.
        StaticCache.Companion.cleanUserInfo();
    }

    private static JsonObject gateway(String sn) {
        // Returns the live JsonObject held by the store, so changing it changes what the cloud
        // serves from then on.
        return CloudServer.shared().store().find("gateways", "sn", sn);
    }

    @Test
    public void aGatewaysBaudRateIsChangedAndTheGatewayRebooted() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        MySiteInfoGatewayBean bean = new MySiteInfoGatewayBean();
        bean.setGatewayLocationId("FG21030001");
        bean.setModel("FG100");
        bean.setAssetAlias("Farm gateway");
        Activity settings = host.start(new Intent(home, MySiteSettingDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(), bean));
        // The settings load asynchronously; 9600 is the baud rate the store holds for this gateway
        // before the test, and its appearance marks the load.
        AppHost.waitFor("the gateway's settings", () -> AppHost.text(settings, R.id.baudStateTV).contains("9600"), 10_000);
        // deepCopy keeps the old value apart from the live object the save changes; the finally
        // block puts this copy back.
        JsonElement rate = gateway("FG21030001").get("baudRate").deepCopy();
        try {
            host.tap(R.id.baudTV);
            // Picks 19200 in the rate list that baudTV opens; sureTV then sends it.
            AppHost.clickRowWithText(AppHost.list(settings, R.id.recyclerView), "19200");
            host.tap(R.id.sureTV);
            AppHost.waitFor("the new baud rate at the cloud",
                    () -> gateway("FG21030001").getAsJsonObject("baudRate").get("baudRate").getAsInt() == 19200, 10_000);
            // The latest toast is compared with the success string; String.valueOf turns a missing
            // toast into "null", so the lambda never throws and the wait simply keeps polling.
            AppHost.waitFor("the new baud rate confirmed", () -> settings.getString(R.string.set_successfully)
                    .equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 10_000);

            // Reboot asks for confirmation first; ok_tv accepts it, and the store marks the
            // gateway with rebootedAt.
            host.tap(R.id.rebootTV);
            host.tap(R.id.ok_tv);
            AppHost.waitFor("the reboot", () -> gateway("FG21030001").has("rebootedAt"), 10_000);
            AppHost.waitFor("the reboot confirmed", () -> host.shows(settings.getString(R.string.common_execut_success)), 10_000);
        } finally {
            // Runs even when a wait times out, so the baud rate is always restored.
            gateway("FG21030001").add("baudRate", rate);
        }
    }

    @Test
    public void aProtocolPickedForNewModbusIdsReachesTheCloud() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        // Copied before the screen opens, so the finally block restores the list whatever the test
        // managed to change.
        JsonElement before = gateway("FG21030001").get("modbusConfigList").deepCopy();
        try {
            MySiteInfoGatewayBean bean = new MySiteInfoGatewayBean();
            bean.setGatewayLocationId("FG21030001");
            bean.setModel("FG100");
            bean.setAssetAlias("Farm gateway");
            Activity settings = host.start(new Intent(home, MySiteSettingDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(), bean));
            AppHost.waitFor("the gateway's settings", () -> AppHost.text(settings, R.id.baudStateTV).contains("9600"), 10_000);
            host.tap(R.id.modbusTV);
            // host.next waits up to 5 s for the ModbusIdRangeActivity that the tap starts.
            ModbusIdRangeActivity range = host.next(ModbusIdRangeActivity.class, 5_000);
            // The stored configuration covers IDs 1 to 3, shown on the screen as "1 ~ 3:".
            AppHost.waitFor("the stored range", () -> host.shows("1 ~ 3:"), 5_000);

            // new IDs 4 to 4, the storage inverter's product type and its protocol
            withText(range.getWindow().getDecorView(), range.getString(R.string.fgmodbus_nes_device_id)).performClick();
            // A short idle lets the wheels appear before they are set.
            AppHost.idle(50);
            ((WheelView) AppHost.shown(range, R.id.startWheel)).setSelectedItem("4");
            ((WheelView) AppHost.shown(range, R.id.endWheel)).setSelectedItem("4");
            // Confirms the ID range 4 to 4; the next two confirms accept the product type picked
            // on nameWheel and then its protocol.
            host.tap(R.id.confirmTV);
            ((WheelView) AppHost.shown(range, R.id.nameWheel)).setSelectedItem("Storage inverter");
            host.tap(R.id.confirmTV);
            host.tap(R.id.confirmTV);
            // The new range row shows the protocol's name once all three steps are accepted.
            AppHost.waitFor("the new range", () -> host.shows("Single-phase storage inverter"), 5_000);

            ((MyToolBar) range.findViewById(R.id.toolbar)).getTvRightIcon().performClick();
            // Scans the stored list for the configuration with this pId and checks its first ID
            // range is 4 to 4; until such an entry exists the lambda returns false and the wait
            // keeps polling.
            AppHost.waitFor("the configuration at the cloud", () -> {
                for (JsonElement c : gateway("FG21030001").getAsJsonArray("modbusConfigList")) {
                    JsonObject config = c.getAsJsonObject();
                    if (config.get("pId").getAsInt() == 20038943) {
                        JsonObject ids = config.getAsJsonArray("idL").get(0).getAsJsonObject();
                        return ids.get("s").getAsInt() == 4 && ids.get("e").getAsInt() == 4;
                    }
                }
                return false;
            }, 10_000);
            // the screen tells of the save 6 s after the cloud's answer
            AppHost.waitFor("the save confirmed", () -> host.shows(range.getString(R.string.common_save_success)), 20_000);
        } finally {
            // Restores the Modbus list even if a wait failed.
            gateway("FG21030001").add("modbusConfigList", before);
        }
    }

    /**
     * Depth-first search for a shown TextView whose text equals the given string, returning the
     * first match in child order or null; views not shown are skipped so a hidden copy of the text
     * is never clicked.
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

    @Test
    public void httpsIsEnabledWithItsServer() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        MySiteSettingDetailHttpsBean https = new MySiteSettingDetailHttpsBean();
        https.setEnable(false);
        https.setUrl("https://collector.example.com/up");
        https.setUser("farm");
        https.setPassword("secret12");
        https.setInterval("300");
        Activity screen = host.start(new Intent(home, MySiteSettingDetailHttpsActivity.class)
                .putExtra(Constants.Companion.getAPP_PROJECT(), https).putExtra("gatewayLocationId", "FG21030001"));
        // The screen masks the stored password: for this 8-character value only the first two and
        // last two characters remain, with four stars between.
        assertEquals("se****12", AppHost.text(screen, R.id.httpsPwdTV));
        // The bean starts disabled, so enableTV turns HTTPS on before saveTV sends the settings.
        AppHost.click(screen, R.id.enableTV);
        AppHost.click(screen, R.id.saveTV);
        AppHost.waitFor("HTTPS at the cloud",
                () -> gateway("FG21030001").getAsJsonObject("httpsConfig").get("enable").getAsBoolean(), 10_000);
        AppHost.waitFor("the save confirmed", () -> screen.getString(R.string.common_done)
                .equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 10_000);
        // The server URL from the bean reaches the store unchanged.
        assertEquals("https://collector.example.com/up",
                gateway("FG21030001").getAsJsonObject("httpsConfig").get("url").getAsString());
    }

    /** Logs in and opens Sunrise Farm's chart once its power is shown. */
    private MySiteInfoChartActivity sunriseFarmChart() {
        // Each chart test builds its own AppHost here, so @After can tear it down.
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        MySiteInfoChartActivity chart = host.start(new Intent(home, MySiteInfoChartActivity.class)
                .putExtra("siteId", "s-1").putExtra("title", "Sunrise Farm"));
        // refreshTimeTV is filled once the site's power data has arrived, so non-empty text marks
        // the load.
        AppHost.waitFor("the site's power", () -> !AppHost.text(chart, R.id.refreshTimeTV).isEmpty(), 10_000);
        return chart;
    }

    @Test
    public void aSiteChartIsDrawnForThePickedInverterAndParameter() {
        MySiteInfoChartActivity chart = sunriseFarmChart();

        AppHost.click(chart, R.id.paramsRB);
        // paramsRB opens the select dialog; its device and value lists are two-level, so rows are
        // clicked in the inner list of each outer list's first row.
        MySiteInfoChartSelectTypeDialog pick = host.next(MySiteInfoChartSelectTypeDialog.class, 5_000);
        AppHost.clickRow(inner(AppHost.list(pick, R.id.siteRecyclerView)), 0, 0);
        AppHost.clickRow(inner(AppHost.list(pick, R.id.valueRecyclerView)), 0, 0);
        AppHost.click(pick, R.id.sureTV);
        // sureTV must finish the dialog; the test then delivers its result by hand.
        assertTrue(pick.isFinishing());

        ((android.widget.TextView) chart.findViewById(R.id.refreshTimeTV)).setText("");
        // Hands the dialog's own Intent back to the chart as its result.
        host.returnResult(pick, chart, pick.getIntent());
        AppHost.waitFor("the inverter's chart", () -> !AppHost.text(chart, R.id.refreshTimeTV).isEmpty(), 10_000);
        assertFalse(chart.deviceList.isEmpty());
        // The chart's device list now starts with the picked inverter, FG21030001-1.
        assertEquals("FG21030001-1", chart.deviceList.get(0).getLocationId());
    }

    /** The picked inverter's status dot, once drawn, is drawn again when it is given another status. */
    @Test
    public void aDrawnStatusDotRedrawsInItsNewColour() {
        MySiteInfoChartActivity chart = sunriseFarmChart();
        AppHost.click(chart, R.id.paramsRB);
        MySiteInfoChartSelectTypeDialog pick = host.next(MySiteInfoChartSelectTypeDialog.class, 5_000);
        AppHost.clickRow(inner(AppHost.list(pick, R.id.siteRecyclerView)), 0, 0);
        // The dot is bound asynchronously after the row click, so the test waits until the search
        // finds one.
        AppHost.waitFor("the picked inverter's dot", () -> dot(inner(AppHost.list(pick, R.id.siteRecyclerView))) != null, 5_000);
        MysiteInfoGatewayStatusImageView dot = dot(inner(AppHost.list(pick, R.id.siteRecyclerView)));

        // View.draw clears the view's dirty flags, so isDirty afterwards can only come from
        // setStatusColor invalidating it.
        dot.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888)));
        dot.setStatusColor("ff0000");
        assertTrue("the dot keeps its old colour on screen", dot.isDirty());
    }

    /**
     * Same depth-first walk as withText, returning the first status dot found in child order, or
     * null.
     */
    private static MysiteInfoGatewayStatusImageView dot(View v) {
        if (v instanceof MysiteInfoGatewayStatusImageView) return (MysiteInfoGatewayStatusImageView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MysiteInfoGatewayStatusImageView found = dot(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A site without gateways (its only one moved away) still shows its own power chart. */
    @Test
    public void aSiteChartIsDrawnForASiteWithoutGateways() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        // The gateway is the site's only one; setting its siteId to JSON null leaves s-4 without
        // gateways, and the finally block puts the copied siteId back.
        JsonObject gateway = gateway("DG21030004");
        JsonElement site = gateway.get("siteId").deepCopy();
        gateway.add("siteId", JsonNull.INSTANCE);
        try {
            MySiteInfoChartActivity chart = host.start(new Intent(home, MySiteInfoChartActivity.class)
                    .putExtra("siteId", "s-4").putExtra("title", "Valley School"));
            // The wait alone is the check: a site with no gateways must still load its power and
            // fill refreshTimeTV.
            AppHost.waitFor("the site's power", () -> !AppHost.text(chart, R.id.refreshTimeTV).isEmpty(), 10_000);
        } finally {
            gateway.add("siteId", site);
        }
    }

    @Test
    public void theSiteLocationPinnedOnTheHostsMapReachesTheCloud() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        NewSiteListBean.SiteInformations site = new NewSiteListBean.SiteInformations();
        site.setId("s-2");
        NewSiteListBean.LatitudeLongitude at = new NewSiteListBean.LatitudeLongitude();
        at.setLatitude(40.4168);
        at.setLongitude(-3.7038f);
        site.setLatitudeLongitude(at);
        MySiteGoogleMapsActivity map = host.start(new Intent(home, MySiteGoogleMapsActivity.class).putExtra("site", site));
        // the map is the host's: it hands the screen its map
        map.onMapReady(HostMap.create());
        // Types the new address, taps the toolbar's save and confirms the dialog with ok_tv.
        AppHost.type(map, R.id.address_edit_view, "Calle Mayor 1, Madrid");
        AppHost.click(map, R.id.tv_right_icon);
        host.tap(R.id.ok_tv);
        // Polls the store's site until its address equals the typed text.
        AppHost.waitFor("the location at the cloud", () -> {
            JsonObject s = CloudServer.shared().store().find("sites", "id", "s-2");
            return s.has("address") && "Calle Mayor 1, Madrid".equals(s.get("address").getAsString());
        }, 10_000);
        // After the save reaches the store, the screen finishes itself.
        AppHost.waitFor("the map screen to close", map::isFinishing, 10_000);
        JsonObject position = CloudServer.shared().store().find("sites", "id", "s-2").getAsJsonObject("position");
        // The latitude from the bean is stored under position; 1e-6 allows for the double's
        // rounding.
        assertEquals(40.4168, position.get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void aSaveTappedBeforeTheMapHasLoadedLeavesTheScreenOpen() {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        NewSiteListBean.SiteInformations site = new NewSiteListBean.SiteInformations();
        site.setId("s-2");
        NewSiteListBean.LatitudeLongitude at = new NewSiteListBean.LatitudeLongitude();
        at.setLatitude(40.4168);
        at.setLongitude(-3.7038f);
        site.setLatitudeLongitude(at);
        MySiteGoogleMapsActivity map = host.start(new Intent(home, MySiteGoogleMapsActivity.class).putExtra("site", site));
        // no onMapReady yet: the map is still loading
        AppHost.type(map, R.id.address_edit_view, "Calle Mayor 1, Madrid");
        AppHost.click(map, R.id.tv_right_icon);
        host.tap(R.id.ok_tv);
        // With no onMapReady call the screen has no map, and after the same save and confirm it
        // must still be open.
        assertFalse(map.isFinishing());
    }

    /** The list inside the first row of a list (the inverters of a gateway, the values of a group). */
    private static RecyclerView inner(RecyclerView outer) {
        // Waits until the outer list has bound its first row, then returns the RecyclerView with
        // id recyclerView inside that row.
        AppHost.waitForRows(outer, 1, 5_000);
        return outer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
    }
}

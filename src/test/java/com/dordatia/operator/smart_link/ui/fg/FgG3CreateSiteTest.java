/*
 * Runs the first-generation gateway screens against a separate device started for this class. Its
 * port is swapped into operator.device.port for each test and restored afterwards. The first test
 * fills the app's country cache, fills in the create-site form and reads the stored site back over
 * the console with "msinfo". The second test switches the gateway's link to WiFi, waits for the
 * save and restart, then sets the WiFi name and password and reads them back with "mget". Teardown
 * also puts back the country and time zone cache that the first test fills.
 */
package com.dordatia.operator.smart_link.ui.fg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.ui.fg.network_setting.FgNetworkSettingActivity;
import com.dordatia.operator.smart_link.ui.fg.network_setting.FgNetworkSwitchSaveAndRebootActivity;
import com.dordatia.operator.smart_link.ui.fg.network_setting.wifi_setting.FgWiFiSettingActivity;
import com.dordatia.operator.smart_link.ui.fg.next.FgG3CreateSiteActivity;
import com.dordatia.operator.smart_link.ui.fg.next.FgG3CreateSuccessActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URLDecoder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.device.DeviceStandIn;

/**
 * Flex gateway, the first generation (one with a portal, which the app's G3 screens serve):
 * its site created on the gateway itself; its link switched to WiFi and its WiFi set, each saved
 * and the gateway restarted.
 */
@RunWith(RobolectricTestRunner.class)
public class FgG3CreateSiteTest {
    private String port;
    /**
     * The device that this class talks to, started in setup and closed in teardown after the link
     * is dropped.
     */
    private DeviceStandIn g3;
    /**
     * The cached country and time zone info from before the test, held as Object and cast back on
     * restore, since the first test replaces the cache.
     */
    private Object countries;
    private AppHost host;

    @Before
    public void onAG3GatewaysWifi() throws IOException {
        AppHost.startStandIns();
        port = System.getProperty("operator.device.port");
        // Started with 0, so its real port is read back from g3 rather than fixed in advance.
        g3 = DeviceStandIn.start(DeviceStandIn.device("linkit-oldfg"), 0);
        // Points the app's device link at this device instead of the default one.
        System.setProperty("operator.device.port", String.valueOf(g3.port()));
        AppHost.onWifi("ZELK-0001");
        countries = StaticCache.Companion.getCountryAndTimezone();
    }

    @After
    public void linkClosed() throws IOException {
        if (host != null) host.destroyAll();
        HardwareDataSource.INSTANCE.disconnect();
        FgInfo.INSTANCE.clear();
        // Restores the cache even when it was null before, so later tests see the same starting
        // state.
        StaticCache.Companion.setCountryAndTimezone((com.dordatia.common.constantandcache.CountryAndTimezoneInfo) countries);
        g3.close();
        System.setProperty("operator.device.port", port);
    }

    @Test
    public void aSiteIsCreatedOnTheGateway() throws Exception {
        // the country and time zone lists, as the data sync caches them
        Flow<?> info = (Flow<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> RemoteRepository.INSTANCE.getCountryInfo(c));
        // Only the first emission is collected; runBlocking waits for it, so the lists exist
        // before the country and zone pickers open.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(info, c));
        host = new AppHost();
        FgMainActivity fg = FgTest.fgMain(host);
        // the SN and portal come from the gateway's "ver" answer (the connect step's command is hidden)
        FgInfo.INSTANCE.putVerInfo(FgSettingsTest.raw("ver"));
        shadowOf(fg).clickMenuItem(R.id.menu1);
        FgG3CreateSiteActivity site = host.next(FgG3CreateSiteActivity.class, 5_000);
        // A dialog that has appeared and then closed marks the end of the gateway's site info
        // load; a null dialog means loading has not yet begun.
        AppHost.waitFor("the gateway's site info", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && !d.isShowing();
        }, 10_000);
        RecyclerView rows = AppHost.list(site, R.id.recyclerView);
        // Rows 0 to 3 are, in order, site name, alias, country and time zone; the last two open a
        // picker list chosen by its text.
        AppHost.clickRow(rows, 0, 0);
        FgActivationTest.edit(site, "Lisbon Roof");
        AppHost.clickRow(rows, 1, 0);
        FgActivationTest.edit(site, "Roof gateway");
        AppHost.clickRow(rows, 2, 0);
        AppHost.clickRowWithText((RecyclerView) AppHost.shown(site, R.id.listRv), "Portugal");
        AppHost.clickRow(rows, 3, 0);
        AppHost.clickRowWithText((RecyclerView) AppHost.shown(site, R.id.listRv), "Europe/Lisbon");
        AppHost.click(site, R.id.nextBtn);
        // Waits for the success screen, which confirms the create request finished before the
        // gateway is asked what it stored.
        host.next(FgG3CreateSuccessActivity.class, 20_000);
        JsonObject held = JsonParser.parseString(FgSettingsTest.raw("msinfo")).getAsJsonObject();
        assertEquals("FG21030001", held.get("sn").getAsString());
        // Name and alias are held URL-encoded on the gateway, so they are decoded before
        // comparing.
        assertEquals("Lisbon Roof", URLDecoder.decode(held.get("siteName").getAsString(), "UTF-8"));
        assertEquals("Roof gateway", URLDecoder.decode(held.get("assetAlias").getAsString(), "UTF-8"));
        // The country is held as a code, not as the name picked in the list.
        assertEquals("351", held.get("country").getAsString());
        assertEquals("Europe/Lisbon", held.get("timeZone").getAsString());
    }

    @Test
    public void itsLinkSwitchedToWifiAndItsWifiAreSavedAndItRestarts() throws Exception {
        host = new AppHost();
        FgMainActivity fg = FgTest.fgMain(host);
        // the console's rows show before the gateway's configuration is read, which tells its kind and so its network page
        AppHost.waitFor("the gateway's configuration", () -> !FgInfo.INSTANCE.isG2(), 20_000);
        AppHost.click(fg, R.id.internetSettingBtn);
        FgNetworkSettingActivity network = host.next(FgNetworkSettingActivity.class, 5_000);
        RecyclerView channels = AppHost.list(network, R.id.ichannelRv);
        // Two channel rows must be loaded before row 1, the WiFi link, can be selected.
        AppHost.waitForRows(channels, 2, 20_000);
        AppHost.clickRow(channels, 1, R.id.selectCb);
        // The menu item asks for confirmation, and the dialog's right button accepts the switch.
        shadowOf(network).clickMenuItem(R.id.menu1);
        host.tap(R.id.cupertinoDialogRightButton);
        FgNetworkSwitchSaveAndRebootActivity save = host.next(FgNetworkSwitchSaveAndRebootActivity.class, 5_000);
        // Either the success or the restart failure text ends the wait, so a failure shows up as
        // the assertion below rather than as a timeout.
        AppHost.waitFor("the switch", () -> host.shows(save.getString(R.string.cm_switch_success))
                || host.shows(save.getString(R.string.sl_failed_restart_gateway)), 30_000);
        assertTrue(host.shows(save.getString(R.string.cm_switch_success)));
        AppHost.click(save, R.id.gotItBtn);
        // Hands the result back to the network screen through the intent it started, so it reloads
        // and shows the new active link.
        host.returnResult(save, network, AppHost.startedForResult(network, FgNetworkSwitchSaveAndRebootActivity.class));
        // WiFi, the link in use now, opens its settings
        AppHost.waitFor("the WiFi link in use", () -> channels.findViewHolderForAdapterPosition(1) != null
                && channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ic1).getVisibility() == View.VISIBLE, 20_000);
        // The WiFi row opens its settings screen once the link is in use.
        AppHost.clickRow(channels, 1, 0);
        FgWiFiSettingActivity wifi = host.next(FgWiFiSettingActivity.class, 5_000);
        RecyclerView rows = AppHost.list(wifi, R.id.recyclerView);
        // Row 0 edits the network name and row 1 the password, each through the shared edit
        // dialog.
        AppHost.clickRow(rows, 0, 0);
        FgActivationTest.edit(wifi, "Barn WiFi");
        AppHost.clickRow(rows, 1, 0);
        FgActivationTest.edit(wifi, "sunny-2026");
        shadowOf(wifi).clickMenuItem(R.id.menu1);
        // As with the link switch, failure text ends the wait too, and the assertion then reports
        // it.
        AppHost.waitFor("the save and restart", () -> host.shows(wifi.getString(R.string.common_save_success))
                || host.shows(wifi.getString(R.string.common_save_faild)), 30_000);
        assertTrue(host.shows(wifi.getString(R.string.common_save_success)));
        // what the gateway loaded again on its restart (names as the hex of their bytes)
        assertEquals("submodule.ichannel 2", FgSettingsTest.device("mget submodule.ichannel"));
        assertEquals("wifi.ssid 4261726E2057694669", FgSettingsTest.device("mget wifi.ssid"));
        assertEquals("wifi.pwd 73756E6E792D32303236", FgSettingsTest.device("mget wifi.pwd"));
    }
}

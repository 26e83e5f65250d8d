/*
 * Tests walk from Sunrise Farm's fleet to its gateway's detail screen and follow each way out of
 * it: the full-screen inverter list, the Modbus ID range editor, the baud rate picker, the cloud
 * settings and an inverter opened from the list. The farmGateway helper reaches the detail and
 * scrolls its console down to the baud rate row, which most tests start from. Tests that edit the
 * shared cloud store's records copy them first and put them back in a finally block, so the seeded
 * values hold for later tests. Each test creates its own host, and the @After hook tears it down.
 */
package com.dordatia.operator.management_toolbox.asset.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.g3.ui.activity.MySiteSettingDetailActivity;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.asset.pv_site.PvSiteDetailsTest;
import com.dordatia.operator.management_toolbox.asset.pv_site.details.PvSiteDetailsActivity;
import com.dordatia.operator.mvp.power_station.gateway.ModbusIdRangeActivity;
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager;
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository;
import com.dordatia.operator.smart_link.ui.inv.InverterStandIns;
import com.dordatia.operator.smart_link.ui.inv.universal_inv.UniversalInvMainActivity;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * A gateway's detail: from the site's fleet, the gateway's inverters (/user/asset/inverter/list)
 * shown full screen and one of them opened over the cloud, its console (/user/asset/get), its RS485
 * baud rate changed (/customerAdmin/gateway/baud-rate), its Modbus ID ranges saved
 * (/customerAdmin/gateway/modbus/config) and its cloud settings (g3 MySiteSettingDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayDetailTest {
    private AppHost host;

    @After
    public void loggedOut() {
        // JUnit makes a new instance for each test, so host is null here only when the test failed
        // before creating it.
        if (host != null) host.destroyAll();
        // Drops the cached user info so that no login carries into the next test.
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void theGatewaysInvertersAndModbusRangeOpen() {
        host = new AppHost();
        PvSiteDetailsActivity details = PvSiteDetailsTest.sunriseFarm(host);
        // The fleet's first gateway row; the next wait checks that it is FG21030001.
        AppHost.clickRow(AppHost.list(details, R.id.gwRv), 0, 0);
        GatewayDetailActivity gateway = host.next(GatewayDetailActivity.class, 5_000);
        AppHost.waitFor("the gateway", () -> host.shows("FG21030001"), 10_000);

        AppHost.click(gateway, R.id.fullscreenBtn);
        InverterListActivity inverters = host.next(InverterListActivity.class, 5_000);
        AppHost.waitFor("the inverters", () -> host.shows("INV100K-3P * 3"), 10_000);
        // Finishing the list and idling returns the gateway screen to the top before the next
        // click on it.
        inverters.finish();
        AppHost.idle(50);

        AppHost.click(gateway, R.id.internetSettingBtn);
        host.next(ModbusIdRangeActivity.class, 5_000);
        // Checks that the range screen is on top, not merely that it was started.
        assertTrue(host.top() instanceof ModbusIdRangeActivity);
    }

    /** The detail of Sunrise Farm's gateway FG21030001, its console filled. */
    private static GatewayDetailActivity farmGateway(AppHost host) {
        PvSiteDetailsActivity details = PvSiteDetailsTest.sunriseFarm(host);
        AppHost.clickRow(AppHost.list(details, R.id.gwRv), 0, 0);
        GatewayDetailActivity gateway = host.next(GatewayDetailActivity.class, 5_000);
        AppHost.waitFor("the console", () -> host.shows("FG21030001"), 10_000);
        // its last row, the baud rate, below the screen's fold
        RecyclerView console = AppHost.list(gateway, R.id.consoleRv);
        // By now the console is filled, so the count is above zero and the index is the last row,
        // not -1.
        console.scrollToPosition(console.getAdapter().getItemCount() - 1);
        AppHost.waitFor("the baud rate", () -> host.shows("9600"), 10_000);
        return gateway;
    }

    @Test
    public void theConsoleShowsTheGatewayAndItsBaudRateIsChanged() {
        host = new AppHost();
        // The live record the cloud answers from, so the waits below can read the app's writes
        // straight from it.
        JsonObject farm = CloudServer.shared().store().find("gateways", "id", "g-1");
        // A deep copy, because the screen's save changes the stored object in place.
        JsonObject rate = farm.getAsJsonObject("baudRate").deepCopy();
        try {
            GatewayDetailActivity gateway = farmGateway(host);
            assertTrue(host.shows("9600 NONE 1"));

            // Opens the rate picker; the row index below counts from 0.
            AppHost.click(gateway, R.id.invSettingBtn);
            // 19200 of 1200 ... 115200
            AppHost.clickRow(AppHost.list(gateway, R.id.recyclerView), 4, 0);
            // the parity tab: NONE, ODD, EVEN
            host.tap(R.id.parityRB);
            // Index 2 of NONE, ODD, EVEN picks EVEN.
            AppHost.clickRow(AppHost.list(gateway, R.id.recyclerView), 2, 0);
            host.tap(R.id.sureTV);
            // Polls the store, not the screen, so it passes only once the request has reached the
            // cloud.
            AppHost.waitFor("the new baud rate", () -> farm.getAsJsonObject("baudRate").get("baudRate").getAsInt() == 19200, 10_000);
            // The parity is stored as its index in the tab, so EVEN arrives as 2.
            assertEquals(2, farm.getAsJsonObject("baudRate").get("checkType").getAsInt());
            RecyclerView console = AppHost.list(gateway, R.id.consoleRv);
            AppHost.waitFor("the console's new baud rate", () -> {
                // Scrolling inside the wait brings the last row back into view on each poll, in
                // case the console is rebuilt after the reload.
                console.scrollToPosition(console.getAdapter().getItemCount() - 1);
                return host.shows("19200 EVEN 1");
            }, 10_000);
        } finally {
            // Restores the original rate even if an assertion failed, so the other tests still see
            // 9600.
            farm.add("baudRate", rate);
        }
    }

    @Test
    public void aModbusIdRangeIsRemovedAndTheRestSaved() {
        host = new AppHost();
        JsonObject farm = CloudServer.shared().store().find("gateways", "id", "g-1");
        // Copied before the extra entry is added, so the finally puts back the seeded list alone.
        JsonArray ranges = farm.getAsJsonArray("modbusConfigList").deepCopy();
        // a storage inverter at ID 5 beside the string inverters at 1-3
        JsonObject storage = ranges.get(0).getAsJsonObject().deepCopy();
        storage.addProperty("pId", 20038943);
        // A single-ID range, 5 to 5, for the cloned entry.
        storage.add("idL", com.google.gson.JsonParser.parseString("[{\"s\":5,\"e\":5}]"));
        farm.getAsJsonArray("modbusConfigList").add(storage);
        try {
            GatewayDetailActivity gateway = farmGateway(host);
            // the ranges come with the gateway's config, a request apart from the console's
            GateWayDetailViewModel model = new androidx.lifecycle.ViewModelProvider(gateway).get(GateWayDetailViewModel.class);
            // Two entries: the seeded one and the entry added above.
            AppHost.waitFor("the gateway's config", () -> model.gatewayLiveData().getValue() != null
                    && model.gatewayLiveData().getValue().getModbusConfigList().size() == 2, 10_000);
            AppHost.click(gateway, R.id.internetSettingBtn);
            ModbusIdRangeActivity range = host.next(ModbusIdRangeActivity.class, 5_000);
            // Both rows must show before the delete, "1 ~ 3" from the seeded range and "5:" from
            // the added one.
            AppHost.waitFor("the ranges", () -> host.shows("1 ~ 3") && host.shows("5:"), 10_000);
            // Row 0 is the 1 to 3 range, so only the added entry should remain.
            AppHost.clickRow(AppHost.list(range, R.id.recyclerView), 0, R.id.deleteIv);
            // Confirms the delete in the dialog that the icon opens.
            host.tap(R.id.cupertinoDialogRightButton);
            ((MyToolBar) range.findViewById(R.id.toolbar)).getTvRightIcon().performClick();
            // The store's list drops from 2 to 1 once the save reaches the cloud.
            AppHost.waitFor("the saved ranges", () -> farm.getAsJsonArray("modbusConfigList").size() == 1, 10_000);
            // the screen tells the save some seconds later: wait for it, or it lands in a later test
            AppHost.waitFor("the save's tip", () -> host.shows(range.getString(R.string.common_save_success)), 15_000);
            // The remaining entry is the added one, identified by its pId.
            assertEquals(20038943, farm.getAsJsonArray("modbusConfigList").get(0).getAsJsonObject().get("pId").getAsInt());
        } finally {
            // The finally puts back the copy, undoing both the added entry and the deletion.
            farm.add("modbusConfigList", ranges);
        }
    }

    @Test
    public void theCloudSettingsShowTheGatewaysBaudRate() {
        host = new AppHost();
        GatewayDetailActivity gateway = farmGateway(host);
        AppHost.click(gateway, R.id.moreBtn);
        MySiteSettingDetailActivity settings = host.next(MySiteSettingDetailActivity.class, 5_000);
        // Reads the text on each poll, since the settings fill in only after their own request.
        AppHost.waitFor("the settings", () -> AppHost.text(settings, R.id.baudStateTV).contains("9600"), 10_000);
    }

    @Test
    public void anInverterOfTheListOpensOverTheCloud() throws Throwable {
        host = new AppHost();
        // the farm's inverters on the generic (grouped) protocol, which the universal screen shows
        InverterStandIns.syncProtocols();
        java.util.List<JsonObject> farmInverters = CloudServer.shared().store().all("inverters");
        farmInverters.removeIf(i -> !"g-1".equals(i.get("gatewayId").getAsString()));
        // Every inverter of g-1 is moved to the protocol number that the assertion below expects.
        for (JsonObject i : farmInverters) i.addProperty("protocolNumber", "19046214");
        try {
            GatewayDetailActivity gateway = farmGateway(host);
            AppHost.click(gateway, R.id.fullscreenBtn);
            InverterListActivity inverters = host.next(InverterListActivity.class, 5_000);
            RecyclerView tiles = AppHost.list(inverters, R.id.recyclerview);
            AppHost.waitFor("the inverters", () -> host.shows("INV100K-3P * 3"), 10_000);
            int tile = -1;
            // The loop stops at the first position whose view type is IV_TYPE; if there is none,
            // tile stays -1.
            for (int i = 0; i < tiles.getAdapter().getItemCount() && tile < 0; i++) {
                if (tiles.getAdapter().getItemViewType(i) == InverterListActivityKt.IV_TYPE) tile = i;
            }
            // Clicks the tile's R.id.iv view, not the row itself.
            AppHost.clickRow(tiles, tile, R.id.iv);
            UniversalInvMainActivity inverter = host.next(UniversalInvMainActivity.class, 5_000);
            // The opened screen has loaded the protocol number set on the records above.
            assertEquals(19046214L, ProtocolManager.INSTANCE.getCurrentProtocolNumber());
            // the overview page: the registers of the protocol's overview group, read over the cloud
            AppHost.waitFor("the overview", () -> host.shows("Active power"), 20_000);
        } finally {
            // the inverter screen ends first: its exit drops the repository and protocol it holds
            host.destroyAll();
            // The records' protocol numbers go back to 19035149 after the screens are gone.
            for (JsonObject i : farmInverters) i.addProperty("protocolNumber", "19035149");
            InvRepository.Companion.setRepository(null);
            ProtocolManager.INSTANCE.clear();
        }
    }
}

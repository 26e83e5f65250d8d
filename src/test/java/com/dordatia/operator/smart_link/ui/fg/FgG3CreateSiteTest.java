package com.dordatia.operator.smart_link.ui.fg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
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

/** Flex gateway (A09): a G3 gateway (one with a portal) creates its site on the gateway itself. */
@RunWith(RobolectricTestRunner.class)
public class FgG3CreateSiteTest {
    private String port;
    private DeviceStandIn g3;
    private Object countries;

    @Before
    public void onAG3GatewaysWifi() throws IOException {
        AppHost.startStandIns();
        port = System.getProperty("operator.device.port");
        g3 = DeviceStandIn.start(DeviceStandIn.device("linkit-oldfg"), 0);
        System.setProperty("operator.device.port", String.valueOf(g3.port()));
        AppHost.onWifi("ZELK-0001");
        countries = StaticCache.Companion.getCountryAndTimezone();
    }

    @After
    public void linkClosed() throws IOException {
        HardwareDataSource.INSTANCE.disconnect();
        FgInfo.INSTANCE.clear();
        StaticCache.Companion.setCountryAndTimezone((com.dordatia.common.constantandcache.CountryAndTimezoneInfo) countries);
        g3.close();
        System.setProperty("operator.device.port", port);
    }

    @Test
    public void aSiteIsCreatedOnTheGateway() throws Exception {
        // the country and time zone lists, as the data sync caches them
        Flow<?> info = (Flow<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> RemoteRepository.INSTANCE.getCountryInfo(c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(info, c));
        AppHost host = new AppHost();
        FgMainActivity fg = FgTest.fgMain(host);
        // the SN and portal come from the gateway's "ver" answer (the connect step's command is hidden)
        FgInfo.INSTANCE.putVerInfo(FgSettingsTest.raw("ver"));
        shadowOf(fg).clickMenuItem(R.id.menu1);
        FgG3CreateSiteActivity site = host.next(FgG3CreateSiteActivity.class, 5_000);
        AppHost.waitFor("the gateway's site info", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && !d.isShowing();
        }, 10_000);
        RecyclerView rows = AppHost.list(site, R.id.recyclerView);
        AppHost.clickRow(rows, 0, 0);
        FgActivationTest.edit(site, "Lisbon Roof");
        AppHost.clickRow(rows, 1, 0);
        FgActivationTest.edit(site, "Roof gateway");
        AppHost.clickRow(rows, 2, 0);
        AppHost.clickRowWithText((RecyclerView) AppHost.shown(site, R.id.listRv), "Portugal");
        AppHost.clickRow(rows, 3, 0);
        AppHost.clickRowWithText((RecyclerView) AppHost.shown(site, R.id.listRv), "Europe/Lisbon");
        AppHost.click(site, R.id.nextBtn);
        host.next(FgG3CreateSuccessActivity.class, 20_000);
        JsonObject held = JsonParser.parseString(FgSettingsTest.raw("msinfo")).getAsJsonObject();
        assertEquals("FG21030001", held.get("sn").getAsString());
        assertEquals("Lisbon Roof", URLDecoder.decode(held.get("siteName").getAsString(), "UTF-8"));
        assertEquals("Roof gateway", URLDecoder.decode(held.get("assetAlias").getAsString(), "UTF-8"));
        assertEquals("351", held.get("country").getAsString());
        assertEquals("Europe/Lisbon", held.get("timeZone").getAsString());
    }
}

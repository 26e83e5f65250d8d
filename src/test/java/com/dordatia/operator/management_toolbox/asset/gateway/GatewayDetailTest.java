package com.dordatia.operator.management_toolbox.asset.gateway;

import static org.junit.Assert.assertTrue;

import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.asset.pv_site.PvSiteDetailsTest;
import com.dordatia.operator.management_toolbox.asset.pv_site.details.PvSiteDetailsActivity;
import com.dordatia.operator.mvp.power_station.gateway.ModbusIdRangeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A gateway's detail (A03): from the site's fleet, the gateway's inverters (/user/asset/inverter/list)
 * shown full screen, and its Modbus ID range screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayDetailTest {

    @After
    public void loggedOut() {
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void theGatewaysInvertersAndModbusRangeOpen() {
        AppHost host = new AppHost();
        PvSiteDetailsActivity details = PvSiteDetailsTest.sunriseFarm(host);
        AppHost.clickRow(AppHost.list(details, R.id.gwRv), 0, 0);
        GatewayDetailActivity gateway = host.next(GatewayDetailActivity.class, 5_000);
        AppHost.waitFor("the gateway", () -> host.shows("FG21030001"), 10_000);

        AppHost.click(gateway, R.id.fullscreenBtn);
        InverterListActivity inverters = host.next(InverterListActivity.class, 5_000);
        AppHost.waitFor("the inverters", () -> host.shows("INV100K-3P * 3"), 10_000);
        inverters.finish();
        AppHost.idle(50);

        AppHost.click(gateway, R.id.internetSettingBtn);
        host.next(ModbusIdRangeActivity.class, 5_000);
        assertTrue(host.top() instanceof ModbusIdRangeActivity);
    }
}

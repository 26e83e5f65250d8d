package com.dordatia.operator.mvp.dongle_gateway;

import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.dongle_gateway.main.DGMainActivityJ;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The network pages of the legacy dongle gateway over BLE: from the network setting, the more-info
 * page of the network the gateway uses - its WiFi module (the time since it started) or its
 * cellular modem (state, IMEI, operator).
 */
@RunWith(RobolectricTestRunner.class)
public class DgNetworkInfoTest {
    private DgOverBle dg;

    @After
    public void screensEnded() {
        if (dg != null) dg.host.destroyAll();
    }

    @Test
    public void wifiModuleInfo() {
        dg = new DgOverBle();
        DGMainActivityJ screen = dg.open();
        AppHost.click(screen, R.id.configRouter);
        dg.host.tap(R.id.moreBtn);

        // up for an hour (and the seconds since the stand-in started)
        String upForAnHour = "1" + screen.getString(R.string.common_string_hour);
        AppHost.waitFor("the WiFi module info", () -> dg.host.shows(screen.getString(R.string.dg_wifi_module_info))
                && dg.host.shows(screen.getString(R.string.dg_rt)) && dg.host.shows(upForAnHour), 20_000);
    }

    @Test
    public void cellularModemInfo() {
        dg = new DgOverBle();
        // the gateway was set to use its cellular modem (as another phone's network setting does)
        dg.setByAnotherPhone(17, "{\"setNetu\":{\"netu\":2}}");
        DGMainActivityJ screen = dg.open();
        AppHost.click(screen, R.id.configRouter);
        dg.host.tap(R.id.moreBtn);

        AppHost.waitFor("the cellular info", () -> dg.host.shows(screen.getString(R.string.dginfo_cellular_model_IMEI))
                && dg.host.shows("860000000000101") && dg.host.shows(screen.getString(R.string.cellular_ready_status))
                && dg.host.shows("LTE"), 20_000);
    }
}

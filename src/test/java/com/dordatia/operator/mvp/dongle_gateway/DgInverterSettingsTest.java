package com.dordatia.operator.mvp.dongle_gateway;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.dongle_gateway.main.DGMainActivityJ;
import com.dordatia.operator.smart_link.ui.inv.InverterStandIns;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The inverter settings of the legacy dongle gateway over BLE: the protocol the gateway names for its
 * inverters, its other-settings groups, and a group's registers read from inverter 1 through the
 * gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class DgInverterSettingsTest {

    @Test
    public void readsTheRegistersOfAnOtherSettingsGroup() throws Throwable {
        InverterStandIns.syncProtocols();
        DgOverBle dg = new DgOverBle();
        DGMainActivityJ screen = dg.open();
        AppHost.click(screen, R.id.inverter_settings);

        AppHost.waitFor("the settings pages", () -> AppHost.shown(screen, R.id.dongleGatewayInverterSettingViewPager) != null, 20_000);
        ((ViewPager2) AppHost.shown(screen, R.id.dongleGatewayInverterSettingViewPager)).setCurrentItem(2, false);
        AppHost.idle(100);
        AppHost.waitFor("the groups", () -> dg.host.shows("Power control"), 20_000);
        RecyclerView groups = (RecyclerView) AppHost.shown(screen, R.id.recyclerView);
        AppHost.clickRowWithText(groups, "Power control");

        // 0x2B01 of inverter 1 holds 1: power factor mode
        AppHost.waitFor("the register read", () -> dg.host.shows("Reactive power mode") && dg.host.shows("PF"), 30_000);
    }
}

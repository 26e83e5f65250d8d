package com.dordatia.operator.smart_link.ui.fg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.ui.connect_dev.ConnectDevActivity;
import com.dordatia.operator.smart_link.ui.fg.scan_result.ModbusScanResultActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Flex gateway (A09) behind a LinKIT, reached over WiFi from the connect screen: the Modbus scan
 * of its RS485 bus lists the stand-in's inverters.
 */
@RunWith(RobolectricTestRunner.class)
public class FgTest {

    @Before
    public void onTheDevicesWifi() {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("ZELK-0001");
        shadowOf((WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @After
    public void linkClosed() {
        HardwareDataSource.INSTANCE.disconnect();
    }

    /** The connect screen over WiFi, then the gateway's main screen it opens. */
    static FgMainActivity fgMain(AppHost host) {
        host.start(ConnectDevActivity.Companion.getIntent(host.home(), null, true, false, null, null));
        return host.next(FgMainActivity.class, 30_000);
    }

    @Test
    public void theModbusScanListsTheInvertersOnTheBus() {
        AppHost host = new AppHost();
        FgMainActivity fg = fgMain(host);
        AppHost.waitFor("the console", () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) fg.findViewById(R.id.swipeRefreshLayout)).isRefreshing(), 20_000);
        String scan = AppHost.text(fg, R.id.scanModbusBtn);
        AppHost.waitFor("the scan to start", () -> {
            if (AppHost.text(fg, R.id.scanModbusBtn).equals(scan)) AppHost.click(fg, R.id.scanModbusBtn);
            return !AppHost.text(fg, R.id.scanModbusBtn).equals(scan);
        }, 20_000);
        AppHost.waitFor("the scan to end", () -> fg.findViewById(R.id.showResultBtn).getVisibility() == View.VISIBLE, 60_000);
        AppHost.click(fg, R.id.showResultBtn);
        ModbusScanResultActivity result = host.next(ModbusScanResultActivity.class, 5_000);
        RecyclerView list = AppHost.list(result, R.id.recyclerview);
        AppHost.waitForRows(list, 4, 5_000);
        assertTrue(host.shows("INV100K-3P * 3"));
    }
}

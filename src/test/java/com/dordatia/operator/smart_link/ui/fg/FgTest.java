package com.dordatia.operator.smart_link.ui.fg;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.ui.connect_dev.ConnectDevActivity;
import com.dordatia.operator.smart_link.ui.fg.scan_result.ModbusScanResultActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;

/**
 * Flex gateway (A09) behind a LinKIT, reached over WiFi from the connect screen: the Modbus scan
 * of its RS485 bus lists the stand-in's inverters.
 */
@RunWith(RobolectricTestRunner.class)
public class FgTest {

    @Rule
    public final TestRule onTheDevicesWifi = onTheDevicesWifi();

    /** For each test: the phone on the gateway's WiFi; after it, the app's link closed. */
    public static TestRule onTheDevicesWifi() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                AppHost.onWifi("ZELK-0001");
                try {
                    base.evaluate();
                } finally {
                    HardwareDataSource.INSTANCE.disconnect();
                }
            }
        };
    }

    /** The connect screen over WiFi, then the gateway's main screen it opens. */
    public static FgMainActivity fgMain(AppHost host) {
        host.start(ConnectDevActivity.Companion.getIntent(host.home(), null, true, false, null, null));
        return host.next(FgMainActivity.class, 30_000);
    }

    @Test
    public void theModbusScanListsTheInvertersOnTheBus() {
        AppHost host = new AppHost();
        FgMainActivity fg = FgSettingsTest.console(host);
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

package com.dordatia.operator.ui.activity.linkit;

import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.fragment.linkit.GatewayMainFragment;
import com.dordatia.operator.ui.fragment.linkit.NewConfigFlexGatewayIndexFragment;
import com.dordatia.operator.ui.fragment.linkit.NewConfigFlexGatewayTestConnectionFragment;
import com.dordatia.operator.ui.fragment.linkit.gateway_views.GatewayGatewayFragment;
import com.dordatia.operator.ui.fragment.linkit.gateway_views.GatewayInfoFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old flex gateway behind a LinKIT, from LinkitMainActivity's entry over TCP. */
@RunWith(RobolectricTestRunner.class)
public class FlexGatewayTest {
    private LinkitHost linkit;
    private LinkitMainActivity a;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    /** The old flex gateway's LinKIT, its start type, and the gateway's home. */
    private GatewayMainFragment home() throws Exception {
        linkit = new LinkitHost("linkit-oldfg");
        a = linkit.open("ONLY_B4E_TYPE");
        return LinkitHost.byWifi(linkit, a, GatewayMainFragment.class);
    }

    @Test
    public void showsTheGatewaysInfoAndServerViews() throws Exception {
        GatewayMainFragment home = home();
        RecyclerView rows = home.getView().findViewById(R.id.rv_list);

        AppHost.clickRow(rows, 1, 0);
        LinkitHost.waitForTop(a, GatewayInfoFragment.class, 5_000);
        AppHost.waitFor("the gateway's serial number", () -> linkit.host.shows("FG21030001"), 15_000);
        a.onBackPressed();
        AppHost.idle(100);

        AppHost.clickRow(rows, 2, 0);
        LinkitHost.waitForTop(a, GatewayGatewayFragment.class, 5_000);
        AppHost.waitFor("the MQTT server", () -> linkit.host.shows("MQTT Server Host : 127.0.0.1"), 15_000);
    }

    @Test
    public void testsTheGatewaysServerConnection() throws Exception {
        GatewayMainFragment home = home();
        AppHost.clickRow(home.getView().findViewById(R.id.rv_list), 3, 0);
        LinkitHost.waitForTop(a, NewConfigFlexGatewayTestConnectionFragment.class, 5_000);
        AppHost.waitFor("the test's result", () -> linkit.host.shows("Connected to the server"), 20_000);
    }

    @Test
    public void showsTheGatewaysConfiguration() throws Exception {
        GatewayMainFragment home = home();
        AppHost.clickRow(home.getView().findViewById(R.id.rv_list), 0, 0);
        LinkitHost.waitForTop(a, NewConfigFlexGatewayIndexFragment.class, 5_000);
        AppHost.waitFor("the gateway's firmware", () -> linkit.host.shows("2.3.5"), 20_000);
    }
}

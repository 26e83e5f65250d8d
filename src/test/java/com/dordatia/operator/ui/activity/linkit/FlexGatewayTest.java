/*
 * Each test drives LinkitMainActivity against the LinKIT device that a LinkitHost serves, reaching
 * the gateway's home over WiFi and then opening one of its pages from a row of rv_list. The test
 * then polls the host's screen text or the page's views until the expected value arrives, or fails
 * at the timeout. The tests use these home rows: 0 for the configuration, 1 for the info page, 2
 * for the server page, 3 for the connection test and 5 for inverter 1's LCD menu. The two fields
 * are set on the way to the home, and tearDown closes the host.
 */
package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.presenter.NewConfigFlexGatewaySettingAddressPresenter;
import com.dordatia.operator.ui.fragment.linkit.GatewayMainFragment;
import com.dordatia.operator.ui.fragment.linkit.NewConfigFlexGatewayIndexFragment;
import com.dordatia.operator.ui.fragment.linkit.NewConfigFlexGatewayTestConnectionFragment;
import com.dordatia.operator.ui.fragment.linkit.ScanDaisyChainLCDMenuFragment;
import com.dordatia.operator.ui.fragment.linkit.ScanDaisyChainSettingLCDMenuFragment;
import com.dordatia.operator.ui.fragment.linkit.gateway_views.GatewayGatewayFragment;
import com.dordatia.operator.ui.fragment.linkit.gateway_views.GatewayInfoFragment;
import com.dordatia.operator.view.NewConfigFlexGatewaySettingAddressView;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.LinKitDongle;

/** The old flex gateway behind a LinKIT, from LinkitMainActivity's entry over TCP. */
@RunWith(RobolectricTestRunner.class)
public class FlexGatewayTest {
    /**
     * Set by home(), by lcdMenu() or by the test itself. It stays null if the test fails before
     * building the host, which is why tearDown checks it first.
     */
    private LinkitHost linkit;
    /**
     * The activity on screen. It has to be fetched again after a recreate, because the system then
     * builds a new instance.
     */
    private LinkitMainActivity a;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    /** The old flex gateway's LinKIT, its start type, and the gateway's home. */
    private GatewayMainFragment home() throws Exception {
        // The device configuration by name. The LCD-menu tests use "linkit-fg35" instead, after a
        // home() call that syncs the register protocols.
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
        // Going back returns to the gateway's home, so the same rows list can be clicked again.
        // The idle lets the pop finish first.
        a.onBackPressed();
        AppHost.idle(100);

        AppHost.clickRow(rows, 2, 0);
        LinkitHost.waitForTop(a, GatewayGatewayFragment.class, 5_000);
        // The three lines below are asserted without waiting. They rely on the server page's
        // answer filling them in the same pass as the host line.
        AppHost.waitFor("the MQTT server", () -> linkit.host.shows("MQTT Server Host : 127.0.0.1"), 15_000);
        // the MQTT link and its running time from the answer's second line, the MAC whole
        assertTrue(linkit.host.shows("MQTT Connection : CONNECT"));
        assertTrue(linkit.host.shows("Runtime : 00"));
        assertTrue(linkit.host.shows("Mac : 020000000301"));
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

    /** A gateway set to one DNS server: its address page gets the IP, mask and gateway, and that DNS server. */
    @Test
    public void theAddressPageShowsAGatewayWithOneDnsServer() throws Exception {
        // The host is built here rather than through home(). This lets the gateway command set the
        // DNS server before the activity opens and reads the configuration.
        linkit = new LinkitHost("linkit-oldfg");
        ((LinKitDongle) linkit.device.device()).gateway().execute("mset eth0.dns 8.8.8.8".getBytes(StandardCharsets.UTF_8), line -> { });
        a = linkit.open("ONLY_B4E_TYPE");
        LinkitHost.byWifi(linkit, a, GatewayMainFragment.class);
        List<Object> shown = new ArrayList<>();
        // The presenter is built straight on the activity. Its view is a dynamic proxy that
        // records the arguments of onAddress and returns null for every other call.
        NewConfigFlexGatewaySettingAddressPresenter address = new NewConfigFlexGatewaySettingAddressPresenter(a);
        address.attachView((NewConfigFlexGatewaySettingAddressView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NewConfigFlexGatewaySettingAddressView.class}, (view, method, args) -> {
                    if ("onAddress".equals(method.getName())) shown.addAll(Arrays.asList(args));
                    return null;
                }));
        address.onAddress();
        // The assertion follows the call with no wait, so it expects onAddress to reach the view
        // before it returns. The values are the IP, mask and gateway, then the one DNS server set,
        // then an empty fifth argument.
        assertEquals(Arrays.asList("0.0.0.0", "0.0.0.0", "0.0.0.0", "8.8.8.8", ""), shown);
    }

    /** Inverter 1's LCD menu, from the gateway's home. */
    private ScanDaisyChainLCDMenuFragment lcdMenu() throws Exception {
        linkit = new LinkitHost("linkit-fg35");
        linkit.host.home(); // the start syncs the inverters' register protocols
        a = linkit.open("ONLY_B4E_TYPE");
        GatewayMainFragment home = LinkitHost.byWifi(linkit, a, GatewayMainFragment.class);
        RecyclerView rows = home.getView().findViewById(R.id.rv_list);
        // Row 5 may lie below the rows first laid out. Scrolling to it first lets the click find
        // its view.
        rows.scrollToPosition(5);
        AppHost.clickRow(rows, 5, 0);
        return LinkitHost.waitForTop(a, ScanDaisyChainLCDMenuFragment.class, 5_000);
    }

    /** An inverter's LCD menu from the gateway's home: the groups for its model, and a group's registers read through the gateway. */
    @Test
    public void scansAnInvertersLcdMenu() throws Exception {
        ScanDaisyChainLCDMenuFragment menu = lcdMenu();
        AppHost.clickRowWithText(menu.getView().findViewById(R.id.recyclerView), "On/Off");
        ScanDaisyChainSettingLCDMenuFragment group = LinkitHost.waitForTop(a, ScanDaisyChainSettingLCDMenuFragment.class, 5_000);
        // 0x1000 holds 1: switched on
        View registers = group.getView().findViewById(R.id.recyclerView);
        // findViewById returns the first valueTV in the list, so this waits on the first register
        // row of the group.
        AppHost.waitFor("the register read", () -> registers.findViewById(R.id.valueTV) != null
                && "On".contentEquals(((TextView) registers.findViewById(R.id.valueTV)).getText()), 10_000);
    }

    /**
     * The system re-creates the screen (a rotation) on a group of the LCD menu: the group shows its
     * registers again, and back on the menu, its model's groups.
     */
    @Test
    public void theLcdMenuKeepsItsContentWhenTheScreenIsRecreated() throws Exception {
        AppHost.clickRowWithText(lcdMenu().getView().findViewById(R.id.recyclerView), "On/Off");
        LinkitHost.waitForTop(a, ScanDaisyChainSettingLCDMenuFragment.class, 5_000);
        // The recreate destroys the activity that a points to. After the idle, the rebuilt one is
        // taken from the host's top.
        a.recreate();
        AppHost.idle(100);
        a = (LinkitMainActivity) linkit.host.top();
        ScanDaisyChainSettingLCDMenuFragment group = LinkitHost.waitForTop(a, ScanDaisyChainSettingLCDMenuFragment.class, 5_000);
        AppHost.waitFor("the registers", () -> AppHost.containsText(group.getView(), "Power switch"), 5_000);
        // Popping the group checks the other half of the restore, that the menu below it still
        // lists its model's groups.
        group.pop();
        ScanDaisyChainLCDMenuFragment menu = LinkitHost.waitForTop(a, ScanDaisyChainLCDMenuFragment.class, 5_000);
        AppHost.waitFor("the groups", () -> AppHost.containsText(menu.getView(), "On/Off"), 5_000);
    }
}

package com.dordatia.operator.smart_link.ui.dg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.data.connector.WiFiConnector;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.data.repository.DgRepository;
import com.dordatia.operator.smart_link.data.repository.LinkRepository;
import com.dordatia.operator.smart_link.ui.dg.network.setting.EthernetSettingActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.DeviceStandIn;
import standin.device.DongleGateway;

/**
 * Dongle gateway (A08) over its link (the app's WiFiConnector and DgRepository, logged in to the
 * stand-in): the console, an Ethernet setting written and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class DgTest {
    private DeviceStandIn standIn;
    private String port;

    @Before
    public void linked() throws Throwable {
        AppHost.startStandIns();
        port = System.getProperty("operator.device.port");
        standIn = DeviceStandIn.start(DeviceStandIn.device("dg"), 0);
        System.setProperty("operator.device.port", String.valueOf(standIn.port()));
        DgInfo.INSTANCE.setDgGwInfo(null);
        WiFiConnector connector = new WiFiConnector();
        HardwareDataSource.INSTANCE.setConnector(connector);
        DgRepository dg = new DgRepository();
        LinkRepository.Companion.setRepository(dg);
        assertTrue((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> connector.connect(c)));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dg.login(c));
    }

    @After
    public void unlinked() throws Exception {
        HardwareDataSource.INSTANCE.disconnect();
        standIn.close();
        System.setProperty("operator.device.port", port);
    }

    private DongleGateway gateway() {
        return (DongleGateway) standIn.device();
    }

    private static DgMainActivity dgMain(AppHost host) {
        return host.start(new Intent(AppHost.app(), DgMainActivity.class).putExtra("TITLE", "WFGW-0101"));
    }

    @Test
    public void theConsoleShowsTheGateway() {
        AppHost host = new AppHost();
        DgMainActivity main = dgMain(host);
        AppHost.waitFor("the console", () -> host.shows("DG-W100"), 20_000);
        assertTrue(host.shows("2.1.0"));
    }

    @Test
    public void aStaticEthernetAddressIsWrittenAndReadBack() {
        AppHost host = new AppHost();
        EthernetSettingActivity ethernet = host.start(new Intent(dgMain(host), EthernetSettingActivity.class));
        RecyclerView list = AppHost.list(ethernet, R.id.recyclerView);
        AppHost.waitForRows(list, 2, 20_000);
        AppHost.clickRowWithText(list, "DHCP");
        AppHost.waitFor("the static fields", () -> host.shows("192.168.1.121"), 5_000);
        org.robolectric.Shadows.shadowOf(ethernet).clickMenuItem(R.id.menu1);
        AppHost.waitFor("the save", () -> host.shows(ethernet.getString(R.string.common_save_success)), 20_000);
        assertEquals(0, gateway().info().get("eEnDHCP").getAsInt());

        EthernetSettingActivity again = host.start(new Intent(AppHost.app(), EthernetSettingActivity.class));
        AppHost.waitForRows(AppHost.list(again, R.id.recyclerView), 4, 20_000);
        assertTrue(host.shows(again.getString(R.string.common_static)));
        assertTrue(host.shows("192.168.1.121"));
    }
}

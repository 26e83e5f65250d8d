package com.dordatia.operator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.main.MainActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * Scan devices (A14): a gateway SN from the QR scanner looked up at the cloud and shown with its
 * inverters; a gateway replaced by a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDevicesTest {

    @After
    public void loggedOut() {
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void aScannedGatewaySnIsLookedUpWithItsInverters() {
        AppHost host = new AppHost();
        MainActivity home = host.logIn("operator@example.com", "operator123");
        ((ViewPager2) home.findViewById(R.id.mainViewPager)).setCurrentItem(0, false);
        AppHost.clickMenu(home, home.getString(R.string.main_scan_devices));
        ScanDevicesActivity scan = host.next(ScanDevicesActivity.class, 5_000);

        AppHost.click(scan, R.id.scanTV);
        Intent qr = AppHost.startedForResult(scan, QrScan2Activity.class);
        shadowOf(scan).receiveResult(qr, 1, new Intent().putExtra("result", "FG21030001"));
        AppHost.idle(50);
        assertEquals("FG21030001", AppHost.text(scan, R.id.searchSNET));

        AppHost.click(scan, R.id.nextTV);
        GPRSGatewayActivity gateway = host.next(GPRSGatewayActivity.class, 5_000);
        AppHost.waitForRows(AppHost.list(gateway, R.id.recyclerView), 3, 10_000);
        assertEquals("FG100", AppHost.text(gateway, R.id.modelTopTV));
        assertTrue(host.shows("1 : INV100K-3P : 2103150010001"));
    }

    @Test
    public void aGatewayIsReplacedByANewOne() {
        AppHost host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        ChangeGatewayActivity change = host.start(new Intent(home, ChangeGatewayActivity.class));
        AppHost.type(change, R.id.oldSNET, "FG21030003");
        AppHost.type(change, R.id.newSNET, "FG21030007");
        AppHost.click(change, R.id.nextTV);
        AppHost.waitFor("the replacement at the cloud", () -> "s-3".equals(siteOf("FG21030007")), 10_000);
        assertEquals(null, siteOf("FG21030003"));
    }

    private static String siteOf(String sn) {
        JsonObject g = CloudServer.shared().store().find("gateways", "sn", sn);
        return g.get("siteId").isJsonNull() ? null : g.get("siteId").getAsString();
    }
}

/*
 * Tests the QR scanning screens after a login. The scan helper starts the QrScan2Activity a screen
 * asked for, reads its private camera-scan object and callback by reflection, feeds the callback a
 * QR Result, and returns the scanner's result to the caller. One test looks up a gateway and its
 * inverters; the other replaces a gateway and then checks the site ids in CloudServer's store.
 */
package com.dordatia.operator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * Scan devices: a gateway SN from the QR scanner looked up at the cloud and shown with its
 * inverters; a gateway replaced by a new one whose SN is scanned.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDevicesTest {
    /**
     * Set by each test, so loggedOut can destroy the screens, including the scanner.
     */
    private AppHost host;

    @After
    public void loggedOut() {
        // the scanner's camera is let go with its screen
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    /**
     * Opens the QR scanner a screen asked for, hands the code to it as its camera would (the
     * decoded text to its callback) and its result back to the screen.
     */
    private void scan(Activity caller, String code) throws ReflectiveOperationException {
        // The private fields are looked up by name, so renaming mCameraScan or
        // mOnScanResultCallback breaks this helper at run time.
        Intent asked = AppHost.startedForResult(caller, QrScan2Activity.class);
        QrScan2Activity qr = host.start(asked);
        Field scanField = QrScan2Activity.class.getDeclaredField("mCameraScan");
        scanField.setAccessible(true);
        Object cameraScan = scanField.get(qr);
        Field callback = cameraScan.getClass().getDeclaredField("mOnScanResultCallback");
        callback.setAccessible(true);
        ((CameraScan.OnScanResultCallback) callback.get(cameraScan))
                .onScanResultCallback(new Result(code, null, null, BarcodeFormat.QR_CODE));
        assertTrue(qr.isFinishing());
        host.returnResult(qr, caller, asked);
    }

    @Test
    public void aScannedGatewaySnIsLookedUpWithItsInverters() throws ReflectiveOperationException {
        host = new AppHost();
        MainActivity home = host.logIn("operator@example.com", "operator123");
        ((ViewPager2) home.findViewById(R.id.mainViewPager)).setCurrentItem(0, false);
        AppHost.clickMenu(home, home.getString(R.string.main_scan_devices));
        ScanDevicesActivity scan = host.next(ScanDevicesActivity.class, 5_000);

        AppHost.click(scan, R.id.scanTV);
        scan(scan, "FG21030001");
        assertEquals("FG21030001", AppHost.text(scan, R.id.searchSNET));

        AppHost.click(scan, R.id.nextTV);
        GPRSGatewayActivity gateway = host.next(GPRSGatewayActivity.class, 5_000);
        // Waits for three rows in the gateway's list before reading the model and the inverter
        // line.
        AppHost.waitForRows(AppHost.list(gateway, R.id.recyclerView), 3, 10_000);
        assertEquals("FG100", AppHost.text(gateway, R.id.modelTopTV));
        // An inverter row reads as index, model and SN, separated by " : ".
        assertTrue(host.shows("1 : INV100K-3P : 2103150010001"));
    }

    @Test
    public void aGatewayIsReplacedByANewOne() throws ReflectiveOperationException {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        ChangeGatewayActivity change = host.start(new Intent(home, ChangeGatewayActivity.class));
        AppHost.type(change, R.id.oldSNET, "FG21030003");
        AppHost.click(change, R.id.scanNewSNTV);
        scan(change, "FG21030007");
        assertEquals("FG21030007", AppHost.text(change, R.id.newSNET));
        AppHost.click(change, R.id.nextTV);
        // The replacement is done once the new SN is attached to site s-3, polled for up to 10
        // seconds. The old gateway's siteId must then be null.
        AppHost.waitFor("the replacement at the cloud", () -> "s-3".equals(siteOf("FG21030007")), 10_000);
        assertEquals(null, siteOf("FG21030003"));
    }

    private static String siteOf(String sn) {
        JsonObject g = CloudServer.shared().store().find("gateways", "sn", sn);
        // A JSON null siteId gives null. The gateway record itself has to exist in the store.
        return g.get("siteId").isJsonNull() ? null : g.get("siteId").getAsString();
    }
}

/*
 * Walks the Smart Link connect flow through real screens opened by AppHost: from the home screen's
 * Smart Link menu to the checks screen, the BLE scan and the WiFi guide. It checks what each
 * screen shows or starts. Every test begins from readyToConnect and ends by destroying the screens
 * and dropping the shared HardwareDataSource link. The WiFi tests reach the device through the
 * operator.device.port property; one test points it at a socket that never answers, and the
 * teardown sets it back. The BLE test feeds a built advertisement to the scanner's callbacks, and
 * the reconnect test drops a connector and waits for ReconnectDevActivity to bring it back.
 */
package com.dordatia.operator.smart_link.ui.connect_dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.smart_link.data.connector.WiFiConnector;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.data.repository.LinKITRepository;
import com.dordatia.operator.smart_link.ui.fg.FgMainActivity;
import com.dordatia.operator.smart_link.ui.inv.InverterStandIns;
import com.dordatia.operator.smart_link.ui.scan_ble.CheckBeforeConnectActivity;
import com.dordatia.operator.smart_link.ui.scan_ble.ScanBleDevActivity;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Smart Link connect: the checks before connecting, the BLE scan, the WiFi guide, the link
 * to the device stand-in (a LinKIT on a flex gateway) opening the gateway's main screen, a device
 * that does not answer, and a dropped link taken up again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    /**
     * The device port as readyToConnect left it, restored after each test because the
     * silent-device test points the property elsewhere.
     */
    private String port;
    private AppHost host;

    @Before
    public void phoneReady() {
        readyToConnect();
        port = System.getProperty("operator.device.port");
    }

    /** The stand-ins, the location and Bluetooth permissions granted, Bluetooth on, the phone on the dongle's WiFi. */
    public static void readyToConnect() {
        // Starts the device side that the WiFi tests reach; phoneReady reads operator.device.port
        // right after this call.
        AppHost.startStandIns();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(adapter()).setEnabled(true);
        // The SSID joined here is the name the flex gateway screen later shows as its title.
        AppHost.onWifi("ZELK-0001");
    }

    @After
    public void linkClosed() {
        // the screens end, and with them their view models' attempts on the link
        if (host != null) host.destroyAll();
        // Drops any link a test left in the shared HardwareDataSource.
        HardwareDataSource.INSTANCE.disconnect();
        // Restores the port read in phoneReady, undoing the silent-device test's change.
        System.setProperty("operator.device.port", port);
    }

    static BluetoothAdapter adapter() {
        // The adapter the app sees: the tests enable its Robolectric shadow and read scan
        // callbacks from its LE scanner.
        return ((BluetoothManager) AppHost.app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** From the Installation tab to the scan screen. */
    private static ScanBleDevActivity scanScreen(AppHost host) {
        MainActivity home = host.home();
        ((ViewPager2) home.findViewById(R.id.mainViewPager)).setCurrentItem(0, false);
        // Opens Smart Link from the menu. Each following screen is awaited for up to 5 s, since
        // the app starts it on its own.
        AppHost.clickMenu(home, "Smart Link");
        CheckBeforeConnectActivity check = host.next(CheckBeforeConnectActivity.class, 5_000);
        // The checks screen must show the Bluetooth-enable item before Next is pressed.
        assertTrue(host.shows(check.getString(R.string.sl_bluetooth_enable)));
        shadowOf(check).clickMenuItem(R.id.next);
        return host.next(ScanBleDevActivity.class, 5_000);
    }

    /** Scan screen, WiFi guide, connect screen. */
    private static ConnectDevActivity connectOverWifi(AppHost host, ScanBleDevActivity scan) {
        // The WiFi mode menu item leads to the guide, and its Got it button leads on to the
        // connect screen.
        shadowOf(scan).clickMenuItem(R.id.wifiModeMenuItem);
        TeachingBeforeWiFiConnectionActivity guide = host.next(TeachingBeforeWiFiConnectionActivity.class, 5_000);
        AppHost.click(guide, R.id.gotItBtn);
        return host.next(ConnectDevActivity.class, 5_000);
    }

    @Test
    public void theWifiGuideSaysHowToJoinTheDongleAndItsButtonHasAWord() {
        host = new AppHost();
        shadowOf(scanScreen(host)).clickMenuItem(R.id.wifiModeMenuItem);
        TeachingBeforeWiFiConnectionActivity guide = host.next(TeachingBeforeWiFiConnectionActivity.class, 5_000);
        assertEquals(guide.getString(R.string.menu_wifi_mode), String.valueOf(guide.getSupportActionBar().getTitle()));
        assertTrue(host.shows(guide.getString(R.string.lt_tipsTv1)));
        assertEquals(guide.getString(R.string.common_got_it), AppHost.text(guide, R.id.gotItBtn));
        assertTrue(guide.findViewById(R.id.gotItBtn).isShown());
    }

    @Test
    public void overWifiTheDeviceFoundOpensTheFlexGatewayScreen() {
        host = new AppHost();
        ConnectDevActivity connect = connectOverWifi(host, scanScreen(host));
        // Waits up to 30 s, since the connect screen must link to the device before it opens the
        // gateway screen.
        FgMainActivity fg = host.next(FgMainActivity.class, 30_000);
        // The title is the SSID set in readyToConnect.
        assertEquals("ZELK-0001", String.valueOf(fg.getTitle()));
        // The connect screen finishes itself once the gateway screen is open.
        assertTrue(connect.isFinishing());
        // The link left in HardwareDataSource is the WiFi one.
        assertTrue(HardwareDataSource.INSTANCE.getConnector() instanceof WiFiConnector);
    }

    @Test
    public void theBleScanListsTheDeviceAndItsRowOpensTheConnectScreen() throws ReflectiveOperationException {
        host = new AppHost();
        ScanBleDevActivity scan = scanScreen(host);
        // A result can be delivered only once the scan screen has registered a callback with the
        // scanner.
        AppHost.waitFor("the scan to start",
                () -> !shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty(), 5_000);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        ScanResult found = advertising(device, "ZELK-0001");
        // Iterates over a copy, so a callback that stops or starts a scan cannot break the loop by
        // changing the shadow's list.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettingsCallbackType.ALL, found);
        }
        androidx.recyclerview.widget.RecyclerView list = AppHost.list(scan, R.id.bleListRv);
        // A row with the advertised name appears, and clicking it starts the connect screen.
        AppHost.clickRowWithText(list, "ZELK-0001");
        // Started intents queue up and screens opened earlier come first, so they are skipped
        // until ConnectDevActivity's intent.
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        while (started != null && !ConnectDevActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(AppHost.app()).getNextStartedActivity();
        }
        // The row hands the device's address and name to the connect screen as extras.
        assertEquals("00:11:22:33:44:55", started.getStringExtra("MAC"));
        assertEquals("ZELK-0001", started.getStringExtra("NAME"));
    }

    @Test
    public void aDeviceThatDoesNotAnswerFailsTheConnectionAndOffersARetry() throws IOException {
        // Port 0 takes any free loopback port. The socket accepts connections but never writes, so
        // the connect attempt gets no answer.
        try (ServerSocket silent = new ServerSocket(0, 8, InetAddress.getLoopbackAddress())) {
            List<Socket> accepted = new ArrayList<>();
            // Accepted connections stay open, held in accepted. The loop ends when
            // try-with-resources closes the server and accept throws.
            Thread t = new Thread(() -> {
                try {
                    while (true) accepted.add(silent.accept());
                } catch (IOException e) {
                    // closed
                }
            });
            // As a daemon, the thread cannot keep the JVM alive if its loop never ends.
            t.setDaemon(true);
            t.start();
            // Points the WiFi connection at the silent socket; the teardown puts the previous port
            // back.
            System.setProperty("operator.device.port", String.valueOf(silent.getLocalPort()));
            host = new AppHost();
            // The connect screen is started directly, without going through the menus.
            ConnectDevActivity connect = host.start(
                    ConnectDevActivity.Companion.getIntent(host.home(), null, true, false, null, null));
            // Allows up to 20 s for the attempt to give up and show the retry button.
            AppHost.waitFor("the retry button", () -> connect.findViewById(R.id.retryButton).getVisibility() == View.VISIBLE, 20_000);
            assertTrue(host.shows(connect.getString(R.string.connect_connect_failed)));
            assertEquals(connect.getString(R.string.error_retry), AppHost.text(connect, R.id.retryButton));
            // A failed connection must not have started the gateway screen.
            assertTrue(shadowOf(AppHost.app()).getNextStartedActivity() == null
                    || !FgMainActivity.class.getName().equals(shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName()));
        }
    }

    @Test
    public void aDroppedLinkIsTakenUpAgain() throws Throwable {
        // InverterStandIns.link gives a WiFiConnector for this repository; after disconnect it
        // must report no connection.
        WiFiConnector connector = InverterStandIns.link(new LinKITRepository());
        connector.disconnect();
        assertTrue(!connector.getConnectStatus());

        host = new AppHost();
        ReconnectDevActivity reconnect = host.start(new Intent(AppHost.app(), ReconnectDevActivity.class));
        // Waits up to 20 s for the screen's success text.
        AppHost.waitFor("the link again", () -> host.shows(reconnect.getString(R.string.dg_reconnect_success)), 20_000);
        // The connector that was dropped reports connected again.
        assertTrue(connector.getConnectStatus());
    }

    /** What the radio hands the scan for a device whose advertisement carries only its complete local name. */
    static ScanResult advertising(BluetoothDevice device, String name) throws ReflectiveOperationException {
        // parseFromBytes is hidden Android API, so it is called by reflection. The null receiver
        // suits a static method, and the cast to Object passes the array as one argument rather
        // than as varargs.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) advertisedName(name));
        // -50 is the signal strength and 0 the timestamp of the result.
        return new ScanResult(device, record, -50, 0);
    }

    /** A BLE advertisement carrying only the complete local name. */
    private static byte[] advertisedName(String name) {
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        // One AD structure: a length byte counting the type and the name, type 0x09 for the
        // complete local name, then the name. ZELK-0001 gives 11 bytes, with 10 in the length
        // byte.
        byte[] ad = new byte[n.length + 2];
        ad[0] = (byte) (n.length + 1);
        ad[1] = 0x09;
        System.arraycopy(n, 0, ad, 2, n.length);
        return ad;
    }

    private static final class ScanSettingsCallbackType {
        /**
         * Named holder for the callback type passed to onScanResult.
         */
        static final int ALL = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
    }
}

/*
 * Follows the QR path of Smart Link. The test goes from the menu to the scan screen's QR option,
 * then hands a decoded code to SmartLinkQrScanActivity through its camera scanner's callback. The
 * connect screen that opens must find the device over Bluetooth and leave a BleConnector for its
 * address in HardwareDataSource. The device is attached through BleFront, and its advertisement is
 * fed to the scanner callbacks while the test waits. The teardown destroys the screens and empties
 * HardwareDataSource.
 */
package com.dordatia.operator.smart_link.ui.connect_dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.smart_link.data.connector.BleConnector;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.ui.qr_scan.SmartLinkQrScanActivity;
import com.dordatia.operator.smart_link.ui.scan_ble.CheckBeforeConnectActivity;
import com.dordatia.operator.smart_link.ui.scan_ble.ScanBleDevActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.DeviceStandIn;
import standin.device.ble.BleFront;

/**
 * Smart Link: the code read on the device names the device the connect screen looks for over
 * Bluetooth (the stand-in behind the BLE front) and links to.
 */
@RunWith(RobolectricTestRunner.class)
public class QrConnectTest {
    /**
     * The address the device is attached under, which the BleConnector must end up with; it
     * differs from DeviceOverBleTest's.
     */
    private static final String MAC = "C8:47:8C:00:00:07";
    private AppHost host;

    @After
    public void linkClosed() {
        // the screens end, and with them their view models' attempts on the link
        if (host != null) host.destroyAll();
        HardwareDataSource.INSTANCE.disconnect();
        // Besides disconnecting, the connector is cleared so no BleConnector carries over into
        // another test.
        HardwareDataSource.INSTANCE.setConnector(null);
    }

    @Test
    public void theScannedCodeNamesTheDeviceTheConnectScreenLinksTo() throws Exception {
        host = new AppHost();
        // CAMERA is granted for the QR screen, alongside the Bluetooth and location permissions.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // attach returns the BluetoothDevice that the advertisement below is built for.
        BluetoothDevice device = BleFront.attach(MAC, DeviceStandIn.device("linkit-fg"));
        MainActivity home = host.home();
        ((ViewPager2) home.findViewById(R.id.mainViewPager)).setCurrentItem(0, false);
        AppHost.clickMenu(home, "Smart Link");
        shadowOf(host.next(CheckBeforeConnectActivity.class, 5_000)).clickMenuItem(R.id.next);
        ScanBleDevActivity scan = host.next(ScanBleDevActivity.class, 5_000);
        AppHost.click(scan, R.id.gotoQrScanTv);
        SmartLinkQrScanActivity qr = host.next(SmartLinkQrScanActivity.class, 5_000);

        // the camera's part: a decoded code handed to the screen's callback
        Field scanField = SmartLinkQrScanActivity.class.getDeclaredField("cameraScan");
        // Both cameraScan and the callback field inside it are private. Reflection reaches them so
        // the callback can be called as the camera would call it after decoding.
        scanField.setAccessible(true);
        Object cameraScan = scanField.get(qr);
        Field callback = cameraScan.getClass().getDeclaredField("mOnScanResultCallback");
        callback.setAccessible(true);
        ((CameraScan.OnScanResultCallback) callback.get(cameraScan))
                .onScanResultCallback(new Result("ZELK-0001", null, null, BarcodeFormat.QR_CODE));
        // The scanned text ZELK-0001 is what the connect screen is opened with; its NAME extra is
        // checked below.
        ConnectDevActivity connect = host.next(ConnectDevActivity.class, 5_000);

        // the phone's radio: the device's advertisement reaches the scan the connect screen runs
        ScanResult found = ConnectTest.advertising(device, "ZELK-0001");
        // Each poll hands the advertisement to whatever scan callbacks exist at that moment, since
        // the connect screen's scan may start after the first poll. The wait ends once
        // HardwareDataSource holds a BleConnector for MAC.
        AppHost.waitFor("the connect screen's scan", () -> {
            for (ScanCallback cb : new ArrayList<>(shadowOf(ConnectTest.adapter().getBluetoothLeScanner()).getScanCallbacks())) {
                cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, found);
            }
            return HardwareDataSource.INSTANCE.getConnector() instanceof BleConnector
                    && MAC.equals(((BleConnector) HardwareDataSource.INSTANCE.getConnector()).getMac());
        }, 10_000);
        // The QR screen finishes once it has handed on the code.
        assertTrue(qr.isFinishing());
        assertEquals("ZELK-0001", connect.getIntent().getStringExtra("NAME"));
        assertEquals(MAC, ((BleConnector) HardwareDataSource.INSTANCE.getConnector()).getMac());
    }
}

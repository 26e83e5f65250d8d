/*
 * Checks that CheckBeforeConnectActivity blocks the way to ScanBleDevActivity while the BLE scan
 * and connect permissions are denied and Bluetooth is off. It then grants both permissions,
 * switches the adapter on, and delivers each change to the screen by hand. After that, the same
 * Next button must open the scan screen.
 */
package com.dordatia.operator.smart_link.ui.scan_ble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Smart Link: the checks before connecting hold the way to the scan screen until the BLE
 * permissions are granted and Bluetooth is on, and follow both as they change.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckBeforeConnectTest {
    private AppHost host;

    @After
    public void screensEnded() {
        if (host != null) host.destroyAll();
    }

    /**
     * This is the system adapter, whose shadow lets the test switch Bluetooth off and on.
     */
    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) AppHost.app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @Test
    public void theScanWaitsForThePermissionsAndBluetooth() {
        host = new AppHost();
        // Both permissions are denied at the start, so the screen has to report them as not
        // granted.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(adapter()).setEnabled(false);
        CheckBeforeConnectActivity check = host.start(new Intent(AppHost.app(), CheckBeforeConnectActivity.class));
        assertTrue(host.shows(check.getString(R.string.sl_ble_scan_permission_not_granted)));
        assertTrue(host.shows(check.getString(R.string.sl_bluetooth_disabled)));
        shadowOf(check).clickMenuItem(R.id.next);
        AppHost.idle(200);
        // Drains every activity started since launch. None of them may target ScanBleDevActivity;
        // intents without a component are let through.
        for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedActivity()) != null; ) {
            assertTrue(i.getComponent() == null || !ScanBleDevActivity.class.getName().equals(i.getComponent().getClassName()));
        }

        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        String[] perms = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        // Granting through the shadow does not notify the activity. The result is delivered by
        // hand, using the request code the screen last asked with.
        check.onRequestPermissionsResult(shadowOf(check).getLastRequestedPermission().requestCode, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(adapter()).setEnabled(true);
        // Enabling the shadow adapter is silent, so the state-change broadcast is what tells the
        // screen that Bluetooth is now on.
        AppHost.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Idling lets the broadcast receiver and the permission handling update the status texts
        // before they are checked.
        AppHost.idle(200);
        assertTrue(host.shows(check.getString(R.string.sl_ble_scan_permission_granted)));
        assertTrue(host.shows(check.getString(R.string.sl_bluetooth_enable)));
        shadowOf(check).clickMenuItem(R.id.next);
        host.next(ScanBleDevActivity.class, 5_000);
    }
}

// Stand-in for BluetoothKit's BluetoothUtils (com.inuker.bluetooth.library): looks up devices on the
// phone's Bluetooth adapter.
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.inuker.bluetooth.library.BluetoothContext;

public class BluetoothUtils {

    /** The device with that address, or null without an adapter or for an invalid address. */
    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = getAdapter(BluetoothContext.get());
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return adapter.getRemoteDevice(mac);
    }

    /** The adapter of context's BluetoothManager (the default adapter without a context), or null. */
    public static BluetoothAdapter getAdapter(Context context) {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }
}

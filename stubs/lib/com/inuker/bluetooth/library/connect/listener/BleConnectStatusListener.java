// Stand-in for BluetoothKit's BleConnectStatusListener (com.inuker.bluetooth.library): status 16 when the
// device got connected, 32 when it got disconnected.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}

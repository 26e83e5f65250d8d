// Stand-in for BluetoothKit's BluetoothStateListener (com.inuker.bluetooth.library): the phone's Bluetooth
// was switched on (true) or off (false).
package com.inuker.bluetooth.library.connect.listener;

public abstract class BluetoothStateListener {
    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}

// Stand-in for BluetoothKit's BluetoothContext (com.inuker.bluetooth.library): the application context
// the Bluetooth stand-in uses where no context is passed.
package com.inuker.bluetooth.library;

import android.content.Context;

public class BluetoothContext {
    private static Context sContext;

    public static void set(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context get() {
        return sContext;
    }
}

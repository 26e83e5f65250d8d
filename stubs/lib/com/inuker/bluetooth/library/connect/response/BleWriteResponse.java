// Stand-in for BluetoothKit's BleWriteResponse (com.inuker.bluetooth.library): outcome of a write (0 = written).
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}

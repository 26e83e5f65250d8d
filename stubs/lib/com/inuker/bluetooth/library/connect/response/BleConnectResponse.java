// Stand-in for BluetoothKit's BleConnectResponse (com.inuker.bluetooth.library): outcome of a connect;
// code 0 = connected with services discovered (data = the device's GATT profile), else failed.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}

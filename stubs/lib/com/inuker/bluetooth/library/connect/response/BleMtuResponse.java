// Stand-in for BluetoothKit's BleMtuResponse (com.inuker.bluetooth.library): outcome of an MTU request
// (0 = done) and the MTU the device granted.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {
    void onResponse(int code, Integer data);
}

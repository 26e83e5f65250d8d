/*
 * Adapts LinKitBleViewModel to the Connect interface by forwarding connect, the connection check,
 * writes and disconnect directly to it, so code written against Connect can drive a BLE link.
 */
package com.dordatia.operator.mvp.linkit.ble_connect

import com.dordatia.operator.mvp.base.Connect
import com.dordatia.operator.mvp.linkit.LinKitBleViewModel

class BleConnect(
    private val linKitBleViewModel: LinKitBleViewModel
) :Connect{
    fun connect(deviceMac:String){
        linKitBleViewModel.connect(deviceMac)
    }
    override fun isConnected(): Boolean {
        return linKitBleViewModel.isConnected()
    }
    override fun write(buffer: ByteArray) {
        linKitBleViewModel.write(buffer)
    }

    override fun disconnect(isError: Boolean) {
        linKitBleViewModel.disconnect(isError)
    }
}

/*
 * Declares a Bluetooth LE link with a BleCommand queue (add, pop, start sending, clear), receive
 * listeners, and separate plain and user-requested disconnects.
 */
package com.dordatia.operator.mvp.data

import com.dordatia.operator.bean.ble.BleCommand
import com.dordatia.operator.util.bleutils.BleReceiveInterface

interface BleConnecter {
    fun sendCommand(bleCommand: BleCommand)

    fun popCommand(): BleCommand

    fun startSendCommand()

    fun clearCommndQueue()

    fun addReceiveListener(bleReceiveListener: BleReceiveInterface)

    fun removeReceiveListener(bleReceiveListener: BleReceiveInterface)

    fun disconnect()

    fun disconnectByUser()
    
}

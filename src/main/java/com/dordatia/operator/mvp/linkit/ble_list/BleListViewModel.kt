/*
 * Contract between BleListFragment and its Bluetooth backend: commands start and stop scans and
 * toggle Bluetooth, while LiveData pushes search start, found devices, final results, adapter
 * state and error string resources.
 */
package com.dordatia.operator.mvp.linkit.ble_list

import androidx.lifecycle.LiveData

import com.dordatia.operator.mvp.data.model.BleDevice

interface BleListViewModel {
    fun openBluetooth(): Boolean
    fun unregisterBluetoothStateListener()
    fun registerBluetoothStateListener(bluetoothStateCallback: (Boolean) -> Unit)
    fun searchDevice()
    fun stopSearch()
    val addDevice: LiveData<Collection<BleDevice>?>
    val startSearch: LiveData<Unit?>
    val stopSearch: LiveData<Collection<BleDevice>?>
    val bleStatus: LiveData<Boolean>
    val errorStringRes_2: LiveData<Int>
    fun handelCurrentBleStatus()
}

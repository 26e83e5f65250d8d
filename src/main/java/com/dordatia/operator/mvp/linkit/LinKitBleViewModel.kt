/*
 * Gives the UI Bluetooth scanning, connection, writes and incoming notifications, all reported
 * through LiveData. The constructor's type picks one of two transports. For "ONLY_B4E_TYPE", a
 * BleConnector is stored as the shared HardwareDataSource connector and outgoing bytes are wrapped
 * in LinKITPacket. For any other type, every call goes to LinKitBleRepository, keyed by the most
 * recently requested MAC. Both paths update the same connection-status and notify LiveData, so
 * observers do not care which transport runs. connect must come before write and startListener,
 * and onCleared stops scanning and then disconnects.
 */
package com.dordatia.operator.mvp.linkit

import androidx.annotation.IntDef
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.Event.EventLinkitString
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.base.Connect
import com.dordatia.operator.mvp.data.model.BleDevice
import com.dordatia.operator.mvp.data.repository.hardware_repository.LinKitBleRepository
import com.dordatia.operator.mvp.linkit.ble_list.BleListViewModel
import com.dordatia.operator.mvp.my_livedata.SingleLiveEvent
import com.dordatia.operator.smart_link.data.connector.BleConnector
import com.dordatia.operator.smart_link.data.data_packet.LinKITPacket
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * type is fixed at construction and decides the branch taken by connect, write, disconnect,
 * isConnected, startListener and needHeartbeat.
 */
class LinKitBleViewModel(private val type: String?) : BaseViewModel(), Connect, BleListViewModel {

    @IntDef(TCP_CONNECTION_METHOD, BLE_CONNECTION_METHOD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ConnectionMethod

    /**
     * Set only by the repository path of connect; every repository callback compares against it to
     * drop events from a previously requested device.
     */
    private var currentDeviceMac: String? = null

    @ConnectionMethod
    var connectionMethod = TCP_CONNECTION_METHOD

    /**
     * These Unit streams act as pure signals: assigning null still notifies observers.
     */
    private val _wifiMode = MutableLiveData<Unit>()
    private val _bleMode = MutableLiveData<Unit>()
    val wifiMode : LiveData<Unit> get() = _wifiMode
    val bleMode : LiveData<Unit> get() = _bleMode

    val connectFail = MutableLiveData<Int>()
    override val bleStatus = SingleLiveEvent<Boolean>()
    override val stopSearch = MutableLiveData<Collection<BleDevice>?>()
    override val addDevice = MutableLiveData<Collection<BleDevice>?>()
    override val startSearch = MutableLiveData<Unit?>()
    /**
     * LinkedHashSet keeps devices in discovery order and drops repeats by BleDevice equality.
     */
    private val devices: MutableSet<BleDevice> = LinkedHashSet()

    private val _receiveEvent = MutableLiveData<Any>()
    val receiveEvent : LiveData<Any> get() = _receiveEvent

    private val _bleNotify = MutableLiveData<ByteArray>()
    private val _connectStatus = MutableLiveData<Boolean>()
    val connectStatus: LiveData<Boolean> get() = _connectStatus
    val bleNotify: LiveData<ByteArray> get() = _bleNotify

    override fun openBluetooth(): Boolean {
        return LinKitBleRepository.openBluetooth()
    }

    override fun handelCurrentBleStatus() {
        bleStatus.value = LinKitBleRepository.bleIsOpen()
    }

    fun bleIsOpen() = LinKitBleRepository.bleIsOpen()

    fun connect(deviceMac: String) {

        if (type == "ONLY_B4E_TYPE") {

            launch(Dispatchers.IO) {

                // The new connector replaces any earlier one in HardwareDataSource, so later
                // writes, listeners and heartbeats all use it.
                val connector = BleConnector(deviceMac, mCurrentMtu = 185)
                HardwareDataSource.connector = connector

                // A false result and a thrown exception both end in the same failure message;
                // postValue is used because this runs on the IO dispatcher.
                runCatching { connector.connect() }.apply {
                    onSuccess {
                        if (it) {
                            _connectStatus.postValue(true)
                            // Runs only after a successful connect, because it attaches a listener
                            // to the connector that was just stored.
                            startListener()
                        } else
                            connectFail.postValue(R.string.connect_connect_failed)
                    }
                }.apply {
                    onFailure {
                        connectFail.postValue(R.string.connect_connect_failed)
                    }
                }
            }

        } else {
            currentDeviceMac = deviceMac
            LinKitBleRepository.connect2Ble(deviceMac) { connectDevMac, status ->
                if (connectDevMac != currentDeviceMac) return@connect2Ble
                // status 0: connection established
                if (status == 0) {
                    // If status 0 is reported twice, this guard keeps the notify callback from
                    // being registered a second time.
                    if (_connectStatus.value != true) {
                        _connectStatus.value = true
                        LinKitBleRepository.setNotifyCallback(currentDeviceMac) { dMac, bs, byteArray ->
                            if (dMac == currentDeviceMac)
                                _bleNotify.value = byteArray
                        }
                    }
                } else {
                    connectFail.value = R.string.connect_connect_failed
                }
            }
            LinKitBleRepository.registerConnectStatusListener(
                deviceMac
            ) { connectDevMac, status ->
                if (connectDevMac != currentDeviceMac) return@registerConnectStatusListener
                // status 32: device disconnected
                if (status == 32) {
                    // Only a true-to-false change is published, so a repeated disconnect event
                    // does not notify observers again.
                    if (_connectStatus.value == true) {
                        _connectStatus.value = false
                    }
                }
            }
        }

    }

    override fun searchDevice() {
        val bleOpen = LinKitBleRepository.bleIsOpen()
        if (bleOpen) {
            devices.clear()
            startSearch.value = null
            // The arguments are the device-found handler, the scan-finished handler, the error
            // handler and a false flag passed unchanged.
            LinKitBleRepository.searchDevice({ device ->
                if (!devices.contains((device))) {
                    devices.add(device)
                    // The same mutable set instance is posted each time, so observers see the
                    // whole accumulated list.
                    addDevice.postValue(devices)
                }
            }, {
                stopSearch.value = devices
            }, { err ->
                if (err == 2 || err == 3 || err == 4) {
                    errorStringRes.value = R.string.fails_to_start_scan
                }
            }, false)
        } else {
            // When Bluetooth is off, no scan starts and observers receive false.
            bleStatus.value = bleOpen
        }
    }

    override fun stopSearch() {
        LinKitBleRepository.stopSearch()
    }

    override fun registerBluetoothStateListener(bluetoothStateCallback: (Boolean) -> Unit) {
        LinKitBleRepository.registerBluetoothStateListener(bluetoothStateCallback)
    }

    override fun unregisterBluetoothStateListener() {
        LinKitBleRepository.unregisterBluetoothStateListener()
    }

    fun useWifi() {
        _wifiMode.value = null
        connectionMethod = LinKitBleViewModel.TCP_CONNECTION_METHOD
    }

    fun useBle() {
        _bleMode.value = null
        connectionMethod = LinKitBleViewModel.BLE_CONNECTION_METHOD
    }

    override fun isConnected(): Boolean {
        return if(type == "ONLY_B4E_TYPE"){
            // A missing connector counts as not connected.
            HardwareDataSource.connector?.connectStatus?:false
        }else {
            _connectStatus.value?:false
        }
    }

    override fun disconnect(isError: Boolean) {
        if (type == "ONLY_B4E_TYPE") {
            HardwareDataSource.connector?.disconnect()
            // Clearing the connector makes isConnected return false for this type.
            HardwareDataSource.connector = null
        }else{
            LinKitBleRepository.disconnect(currentDeviceMac)
            _connectStatus.postValue(false)
        }
    }

    override fun write(buffer: ByteArray) {
        if(type == "ONLY_B4E_TYPE") {

            if (buffer == null) return

            launch(Dispatchers.IO) {

                // The raw buffer becomes the packet's payload; runCatching swallows any failure
                // from execute, so the caller gets no signal.
                val linKITPacket = LinKITPacket().apply { appendValidData(buffer) }

                runCatching {
                    HardwareDataSource.execute(linKITPacket)
                }
            }

        }else{
            LinKitBleRepository.send(currentDeviceMac, buffer)
        }
    }

    /**
     * For other types this does nothing, because connect already registers the repository notify
     * callback.
     */
    fun startListener() {
        if (type == "ONLY_B4E_TYPE") {

            HardwareDataSource.setDataListener(LinKITPacket::class.java) {
                // Packets that fail isCorrect are dropped silently.
                if (it.isCorrect()) {
                    _bleNotify.postValue(it.packet())
                }
            }

            HardwareDataSource.connector?.apply {
                setDisconnectedListener {
                    // A disconnect flag of true turns the status false, and this happens only
                    // while the status is currently true.
                    if (_connectStatus.value == true) {
                        _connectStatus.value = !it
                    }
                }
            }

        }
    }

    fun needHeartbeat() {
        if(type == "ONLY_B4E_TYPE"){
            // Sends an empty-payload packet built with 0x21 every 12 000 ms; for other types no
            // heartbeat is set up.
            HardwareDataSource.needHeartbeat(LinKITPacket.Create(0x21, byteArrayOf()), heartbeatInterval = 12_000L)
        }
    }

    /**
     * Null messages and any type other than EventLinkitString are ignored.
     */
    fun sendToFragment(msg: Any?){
        msg?.run {
            if (msg is EventLinkitString) {
                _receiveEvent.value = msg
            }
        }
    }

    /**
     * Scanning stops before the device is disconnected, and super.onCleared runs last.
     */
    override fun onCleared() {
        stopSearch()
        disconnect(false)
        super.onCleared()
    }

    companion object {
        /**
         * These values are the only ones allowed by ConnectionMethod.
         */
        const val TCP_CONNECTION_METHOD = 0
        const val BLE_CONNECTION_METHOD = 1
    }

}

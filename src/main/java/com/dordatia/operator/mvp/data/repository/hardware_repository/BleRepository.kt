/*
 * Abstract Bluetooth repository: subclasses implement scanning, sending, notification callbacks
 * and connecting, while each open method forwards straight to the shared BleDataSource. Adapter
 * state, connection-status listeners, heartbeat, disconnect and teardown therefore act on the same
 * BleDataSource, whichever subclass calls them.
 */
package com.dordatia.operator.mvp.data.repository.hardware_repository

import com.dordatia.operator.mvp.data.datasource.hardware_datasource.BleDataSource
import com.dordatia.operator.mvp.data.model.BleDevice

/**
 * @Description: 蓝牙仓库
 */
abstract class BleRepository {
    /**
     * Starts at 0; inside send implementations the retryTimes parameter shadows this property.
     */
    var retryTimes = 0
    private var timeoutCallback: ((String, ByteArray) -> Unit)? = null
    /**
     * Hands the callback to BleDataSource keyed by the MAC, which may be null.
     */
    open fun setTimeoutCallback(deviceMac: String?, callback: (String, ByteArray) -> Unit) {
        //如果超时则会有回调
        BleDataSource.setTimeoutCallback(deviceMac, callback)
    }

    /**
     * Results arrive only through callbacks: founded per device, stop when the scan ends, failed
     * with an Int code.
     */
    abstract fun searchDevice(
        founded: (BleDevice) -> Unit,
        stop: () -> Unit,
        failed: (Int) -> Unit,
        forciblyInterruptOtherScans: Boolean = false
    )
    /**
     * 发送指令
     *  @param byteArray:要发送的数据
     *  @param timeout:指令发送后的超时时间，若在此时间包括之前没收到设备回复，则认为指令发送超时
     *  @param callback:指令超时/指令发送失败的回调
     */
    abstract fun send(
        deviceMac: String?,
        byteArray: ByteArray?,
        timeout: Long = -1,
        retryTimes: Int = 0,
        callback: ((String, Any?) -> Unit)? = null
    )

    /**
     * @Description 设置蓝牙通知回调，包含当前的蓝牙mac地址
     */
    abstract fun setNotifyCallback(
        deviceMac: String?,
        callback: (String, ByteArray, ByteArray) -> Unit
    )

    abstract fun setNotifyConvertCallback(
        deviceMac: String?,
        callback: (String, ByteArray?, String?) -> Unit
    )

    /**
     * The outcome is reported through connectCallback as the MAC plus an Int status.
     */
    abstract fun connect2Ble(deviceMac: String, connectCallback: (String, Int) -> Unit)
    open fun openBluetooth(): Boolean {
        return BleDataSource.open()
    }

    open fun bleIsOpen(): Boolean {
        return BleDataSource.isBleOpen()
    }


    open fun registerConnectStatusListener(
        deviceMac: String,
        statusCallback: (String, Int) -> Unit
    ) {
        // 注册蓝牙连接状态回调，包含状态和当前蓝牙地址(蓝牙mac地址)
        BleDataSource.registerConnectStatusListener(deviceMac, statusCallback)
    }

    /**
     * Takes a nullable MAC, whereas registerConnectStatusListener requires a non-null one.
     */
    open fun unregisterConnectStatusListener(
        deviceMac: String?,
        connectCallback: (String, Int) -> Unit
    ) {
        //取消连接状态的监听
        BleDataSource.unregisterConnectStatusListener(deviceMac, connectCallback)
    }

    open fun stopHeartbeat(deviceMac: String?) {
        // A null MAC is dropped here, while disconnect forwards a null MAC to BleDataSource
        // unchanged.
        if (deviceMac != null) {
            BleDataSource.stopHeartbeat(deviceMac)
        }
    }

    open fun stopSearch() {
        BleDataSource.stopSearch()
    }

    open fun registerBluetoothStateListener(bluetoothStateCallback: (Boolean) -> Unit) {
        BleDataSource.registerBluetoothStateListener(bluetoothStateCallback)
    }

    /**
     * Takes no argument, so it cannot name which registered callback to remove.
     */
    open fun unregisterBluetoothStateListener() {
        BleDataSource.unregisterBluetoothStateListener()
    }

    open fun disconnect(deviceMac: String?) {
        BleDataSource.disconnect(deviceMac)
    }


    /**
     * @Description 销毁蓝牙
     */
    open fun onDestroy() {
        // BleDataSource is shared, so this affects every other caller using it, not just this
        // repository.
        BleDataSource.onDestroy()
    }
}

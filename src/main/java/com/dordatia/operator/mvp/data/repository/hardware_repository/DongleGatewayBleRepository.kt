/*
 * Talks to a gateway device over BLE through one of two transports, chosen by useNewDataSource at
 * each call. When it is false, BleDataSource carries the writes, and spliced notify packets come
 * back through receiveChannel and the registered notify callbacks. When it is true, each payload
 * is wrapped in a DgPacket and run through HardwareDataSource.execute. On the legacy path
 * connect2Ble has to succeed first, because it installs the heartbeat, notify and timeout
 * callbacks that feed receiveChannel. Packet parsing and building are forwarded unchanged to a
 * DongleGwDataHandleDelegate.
 */
package com.dordatia.operator.mvp.data.repository.hardware_repository

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.datasource.hardware_datasource.BleDataSource
import com.dordatia.operator.mvp.data.model.BleDevice
import com.dordatia.operator.model.error.MyError
import com.dordatia.operator.smart_link.data.data_packet.DgPacket
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.util.bleanalysis.BleProtocol
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

/**
 * 通过蓝牙与网关硬件设备交互。
 */
object DongleGatewayBleRepository : BleRepository(), DongleGwDataHandle,
        CoroutineScope by MainScope() {
    /** [sendChannel] + [receiveChannel] ，数据的获取是,[sendChannel].send向管道中放入数据，
     * 以启动[BleDataSource.send]方法， 等待/在[connect2Ble]设置的通知回调中，对[receiveChannel]
     * send相应数据，以激活[sendWaitingResultsAsync]方法中的receiveChannel.receive从而实现获取数据 */
    private val sendChannel = Channel<ByteArray?>(1)

    /**
     * Holds at most one reply. trySend into it drops the packet when the slot is already full. A
     * null entry stands for a timeout or a failed write, and it ends the wait in
     * sendWaitingResultsAsync with null.
     */
    internal val receiveChannel = Channel<ByteArray?>(1)

    /**
     * Guarded by its own lock. Callbacks are invoked from a copy taken under the lock, so a callback
     * may add or remove callbacks while it is being invoked.
     */
    internal val notifyResponseSet = HashSet<(String, ByteArray, ByteArray) -> Unit>()

    /**
     * Backs the parsing methods at the end of this object, which forward to it unchanged.
     */
    private val dataHandleDelegate = DongleGwDataHandleDelegate()

    /**
     * Picks the transport for send, sendWaitingResultsAsync, disconnect and
     * registerConnectStatusListener. connect2Ble uses BleDataSource whatever its value. It is read
     * on each call and not cached.
     */
    var useNewDataSource = false
    /**
     * Keeps the latest wrapper built by registerConnectStatusListener on the new path; each call
     * replaces it.
     */
    private var disconnectedListener: ((Boolean) -> Unit)? = null

    /**
     * Connects with three fixed UUIDs. Only on errCode 0 does it install the heartbeat and the
     * notify and timeout callbacks, while connectCallback receives the result in every case.
     */
    override fun connect2Ble(deviceMac: String, connectCallback: (String, Int) -> Unit) {
        BleDataSource.connect2Ble(
                deviceMac,
                UUID.fromString("0000a002-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000c303-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000c305-0000-1000-8000-00805f9b34fb")
        ) { dMac, errCode ->
            if (errCode == 0) {
                // Keeps the link alive by sending BleProtocol.getKeepAlive() at an interval of 20
                // * 1000L, that is 20000.
                BleDataSource.needHeartbeat(
                        deviceMac,
                        BleProtocol.getKeepAlive(),
                        20 * 1000L
                )
                /* 设置设备通知的回调，拼接出完整数据包后再分发 */
                BleDataSource.setNotifyCallback(deviceMac) { deviceMacInner, notifyData, data ->
                    splicingData(data, {
                        // Each complete packet is first offered to a waiting
                        // sendWaitingResultsAsync and dropped if the slot is full. It then goes to
                        // a snapshot of the notify callbacks, so a callback can register or
                        // unregister while it is being called.
                        receiveChannel.trySend(it).isSuccess
                        synchronized(notifyResponseSet) { notifyResponseSet.toList() }.forEach { function ->
                            function.invoke(deviceMacInner, notifyData, it)
                        }
                    })
                }
                // A timeout pushes null, so a waiting sendWaitingResultsAsync returns null at once
                // instead of waiting out its own timeout.
                BleDataSource.setTimeoutCallback(deviceMac) { _, _ ->
                    receiveChannel.trySend(null).isSuccess
                }
            }
            connectCallback.invoke(dMac, errCode)
        }
    }

    override fun send(deviceMac: String?, byteArray: ByteArray?, timeout: Long, retryTimes: Int, callback: ((String, Any?) -> Unit)?) {
        if (useNewDataSource) {
            deviceMac ?: return
            // In this path a reply reaches only the notify callbacks, a failure or timeout reaches
            // callback as a MyError, and a null deviceMac or byteArray returns silently.
            launch(Dispatchers.IO) {
                val packet = DgPacket()
                byteArray ?: return@launch
                packet.appendValidData(byteArray)
                val result = runCatching {
                    // A negative timeout falls back to 5000, so -1 becomes 5000L; retryTimes is
                    // passed on as it is.
                    HardwareDataSource.execute(packet, if (timeout < 0) 5000L else timeout, retryTimes)
                }
                if (result.isSuccess) {
                    // A successful execute that yields no packet stops here, without notifying
                    // anyone or calling callback.
                    val bs = result.getOrThrow().packet() ?: return@launch
                    synchronized(notifyResponseSet) { notifyResponseSet.toList() }.forEach { it.invoke(deviceMac, byteArray, bs) }
                }
                // A failure is printed and told to the caller, as the legacy path tells a failed
                // write.
                result.exceptionOrNull()?.printStackTrace()
                if (result.isFailure) callback?.invoke(deviceMac, MyError("send fail", byteArray))
            }
        } else {
            // The legacy path hands callback straight to BleDataSource; nothing here splices the
            // data or touches the channels.
            BleDataSource.send(deviceMac, byteArray, timeout, retryTimes, callback)
        }
    }

    override fun setNotifyConvertCallback(
            deviceMac: String?,
            callback: (deviceMac: String, notifyData: ByteArray?, postData: String?) -> Unit
    ) {
    }

    /**
     * Sends one payload and suspends until its reply arrives. It returns null on timeout or
     * failure, and on the new path a null payload returns null without sending anything.
     */
    suspend fun sendWaitingResultsAsync(
            deviceMac: String?,
            byteArray: ByteArray?,
            timeout: Long = 5000L,
            retryTimes: Int = 2
    ): ByteArray? {
        return if (useNewDataSource) {
            val packet = DgPacket()
            byteArray ?: return null
            packet.appendValidData(byteArray)
            // Any exception from execute becomes null, so the caller can't tell a timeout from
            // another failure.
            runCatching { HardwareDataSource.execute(packet, timeout, retryTimes).packet() }.getOrNull()
        } else {
            // Suspends while another legacy call holds the single slot, so a second caller waits
            // until the first caller's finally empties it.
            sendChannel.send(byteArray)
            /* 这里其实是想清除渠道 */
            receiveChannel.tryReceive().getOrNull()
            // A write failure reported as MyError pushes null and ends the wait below early. Other
            // callback values are ignored, because the reply comes through the notify callback set
            // up in connect2Ble.
            BleDataSource.send(
                    deviceMac,
                    byteArray,
                    timeout,
                    retryTimes
            ) { _, any ->
                when (any) {
                    is MyError<*> -> {
                        receiveChannel.trySend(null).isSuccess
                    }
                }
            }
            val bs = try {
                // withTimeoutOrNull turns an expired wait into null. The first packet spliced
                // after the drain above is taken as the reply, whichever request it belongs to.
                withTimeoutOrNull(timeout) { receiveChannel.receive() }
            } finally {
                // Runs on every exit, cancellation included, and frees the slot taken by
                // sendChannel.send so the next caller can go ahead.
                sendChannel.tryReceive().getOrNull()
            }
            bs
        }
    }

    /**
     * deviceMac is ignored. Callbacks live in one set shared by all devices, so adding the same
     * function instance twice keeps one entry.
     */
    override fun setNotifyCallback(deviceMac: String?, callback: (String, ByteArray, ByteArray) -> Unit) {
        synchronized(notifyResponseSet) { notifyResponseSet.add(callback) }
    }

    /**
     * Removes by the set's equality, so the caller must pass the same instance it registered.
     */
    fun unnotify(deviceMac: String?, callback: (String, ByteArray, ByteArray) -> Unit) {
        synchronized(notifyResponseSet) { notifyResponseSet.remove(callback) }
    }

    /**
     * @param forciblyInterruptOtherScans 当有其它线程搜索时，是否强制打断它
     */
    override fun searchDevice(
            founded: (BleDevice) -> Unit,
            stop: () -> Unit,
            failed: (Int) -> Unit,
            forciblyInterruptOtherScans: Boolean
    ) {
        // Passes on only devices whose names start with WFGW or CUGW; stop and failed go through
        // unchanged.
        BleDataSource.searchDevice(
                { bleDevice ->
                    if (bleDevice.name.startsWith("WFGW") ||
                            bleDevice.name.startsWith("CUGW")) {
                        founded.invoke(bleDevice)
                    }
                },
                stop,
                failed,
                forciblyInterruptOtherScans
        )
    }

    override fun disconnect(deviceMac: String?) {
        // The new path only disconnects HardwareDataSource and leaves the notify callbacks and the
        // channels as they are.
        if (useNewDataSource) {
            HardwareDataSource.disconnect()
        } else {
            super.disconnect(deviceMac)
            // Drops every notify callback, so listeners have to register again after a reconnect.
            synchronized(notifyResponseSet) { notifyResponseSet.clear() }

            // Drains both slots, so the next sendWaitingResultsAsync neither blocks on a stale
            // sendChannel entry nor reads an old reply.
            sendChannel.tryReceive().getOrNull()
            receiveChannel.tryReceive().getOrNull()
        }
    }

    /**
     * Does the same draining as the legacy disconnect but keeps the link open; it drops a pending
     * reply and frees the request slot.
     */
    fun clearChannel() {
        sendChannel.tryReceive().getOrNull()
        receiveChannel.tryReceive().getOrNull()
    }

    override fun registerConnectStatusListener(
            deviceMac: String,
            statusCallback: (String, Int) -> Unit
    ) {
        // On the new path the listener is registered with HardwareDataSource and then called once
        // with the current state.
        if (useNewDataSource) {
            // 状态码: 16 已连接, 32 已断开
            disconnectedListener = { disconnected: Boolean ->
                statusCallback.invoke(deviceMac, if (disconnected) 32 else 16)
            }.also { HardwareDataSource.registerDisconnectedListener(it) }
            val connector = HardwareDataSource.connector
            // A missing connector counts as disconnected, so statusCallback gets 32 until a
            // connected connector exists.
            statusCallback.invoke(deviceMac, if (connector != null && connector.connectStatus) 16 else 32)
        } else {
            super.registerConnectStatusListener(deviceMac, statusCallback)
        }
    }

    /**
     * This method and every method from here down to splicingData forward their arguments
     * unchanged to dataHandleDelegate and return its result.
     */
    override fun forgeryLinKITReturnData(byteArray: ByteArray?): ByteArray? {
        return dataHandleDelegate.forgeryLinKITReturnData(byteArray)
    }

    override fun getDataContent(retData: ByteArray?): ByteArray? {
        return dataHandleDelegate.getDataContent(retData)
    }

    override fun getDataContentByRtuModbus(retData: ByteArray?): ByteArray? {
        return dataHandleDelegate.getDataContentByRtuModbus(retData)
    }

    override fun getDataLength(resultData: ByteArray?): Int {
        return dataHandleDelegate.getDataLength(resultData)
    }

    override fun getDataType(byteArray: ByteArray?): Byte {
        return dataHandleDelegate.getDataType(byteArray)
    }

    override fun getResultHexValue(resultData: ByteArray?): String? {
        return dataHandleDelegate.getResultHexValue(resultData)
    }

    override fun getResultHexValueByDataContent(dataContent: ByteArray?): String? {
        return dataHandleDelegate.getResultHexValueByDataContent(dataContent)
    }

    override fun getResultHexValueByStrDataContent(strDataContent: String?): String? {
        return dataHandleDelegate.getResultHexValueByStrDataContent(strDataContent)
    }

    override fun getSendCmdAddress(byteArray: ByteArray?): Int? {
        return dataHandleDelegate.getSendCmdAddress(byteArray)
    }

    override fun getStrDataContent(retData: ByteArray?): String? {
        return dataHandleDelegate.getStrDataContent(retData)
    }

    override fun getTransparentContent(byteArray: ByteArray?): ByteArray? {
        return dataHandleDelegate.getTransparentContent(byteArray)
    }

    override fun getUnitStr(unit: String?): String? {
        return dataHandleDelegate.getUnitStr(unit)
    }

    override fun hexTo16BInt(hexValue: String?): Int {
        return dataHandleDelegate.hexTo16BInt(hexValue)
    }

    override fun hexTo32BInt(hexValue: String?): Int {
        return dataHandleDelegate.hexTo32BInt(hexValue)
    }

    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean {
        return dataHandleDelegate.isCorrectValue(value, registerBean)
    }

    override fun isSuccess(byteArray: ByteArray?): Boolean {
        return dataHandleDelegate.isSuccess(byteArray)
    }

    override fun isSuccessByDataContent(dataContent: ByteArray?): Boolean {
        return dataHandleDelegate.isSuccessByDataContent(dataContent)
    }

    override fun isSuccessByStrDataContent(strDataContent: String?): Boolean {
        return dataHandleDelegate.isSuccessByStrDataContent(strDataContent)
    }

    override fun isTransparentPacket(byteArray: ByteArray?): Boolean {
        return dataHandleDelegate.isTransparentPacket(byteArray)
    }

    override fun linKITPacket2DGPacket(byteArray: ByteArray?, modbusId: Byte): ByteArray? {
        return dataHandleDelegate.linKITPacket2DGPacket(byteArray, modbusId)
    }

    override fun modbusContentRtu2Ascii(byteArray: ByteArray?): String? {
        return dataHandleDelegate.modbusContentRtu2Ascii(byteArray)
    }

    override fun setValue2RegisterBean(retData: ByteArray?, registerBean: RegisterBean) {
        dataHandleDelegate.setValue2RegisterBean(retData, registerBean)
    }

    override fun setValue2RegisterBeanByHexValue(hexValue: String?, registerBean: RegisterBean) {
        dataHandleDelegate.setValue2RegisterBeanByHexValue(hexValue, registerBean)
    }

    override fun splicingData(
            data: ByteArray?,
            callback: (ByteArray) -> Unit,
            isSplicing: Boolean
    ) {
        // The callback given here is where connect2Ble feeds receiveChannel and the notify
        // callback set.
        dataHandleDelegate.splicingData(data, callback, isSplicing)
    }
}

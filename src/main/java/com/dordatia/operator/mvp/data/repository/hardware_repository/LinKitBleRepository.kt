/*
 * Singleton repository that routes LinKit BLE traffic through BleDataSource and hands all protocol
 * parsing to two delegates. Connecting passes three fixed UUIDs and registers a keep-alive
 * heartbeat before reporting the result. Scans are filtered by device name, and sends go straight
 * through. Raw notifications are reassembled by splicingData; frames of one type get a second
 * splicing pass by the agent delegate, and every finished frame is delivered on the main
 * dispatcher. Because this is an object, one instance of each delegate serves every device and
 * caller.
 */
package com.dordatia.operator.mvp.data.repository.hardware_repository

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.datasource.hardware_datasource.BleDataSource
import com.dordatia.operator.mvp.data.model.BleDevice
import com.dordatia.operator.util.LinKitProtocol
import com.dordatia.operator.util.lin_kit.AgentDataHandle
import com.dordatia.operator.util.lin_kit.AgentDataHandleDelegate
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * LinKit的ble通信仓库
 */
object LinKitBleRepository : BleRepository(), LinKitDataHandle, AgentDataHandle {

    /**
     * Created once for the object's lifetime and shared by every device MAC; all LinKitDataHandle
     * calls below forward to it.
     */
    private val linKitDelegate = LinKitDataHandleDelegate()
    /**
     * Handles only the agent-frame splicing step used by setNotifyCallback and splicingAgentData.
     */
    private val agentDelegate = AgentDataHandleDelegate()
    /**
     * The three UUIDs are passed in the order BleDataSource.connect2Ble declares. In the result
     * callback, the heartbeat is registered for deviceMac with LinKitProtocol.getKeepAlive()
     * before the caller's callback runs, whatever the result code i is.
     */
    override fun connect2Ble(deviceMac: String, connectCallback: (String, Int) -> Unit) {
        BleDataSource.connect2Ble(
            deviceMac,
            UUID.fromString("0000a002-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000c303-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000c305-0000-1000-8000-00805f9b34fb")
        ) { dMac, i ->
            BleDataSource.needHeartbeat(deviceMac, LinKitProtocol.getKeepAlive())
            connectCallback(dMac, i)
        }
    }

    /**
     * Pure pass-through: timeout, retries and callback handling all happen in BleDataSource.
     */
    override fun send(
        deviceMac: String?,
        byteArray: ByteArray?,
        timeout: Long,
        retryTimes: Int,
        callback: ((dMac: String, result: Any?) -> Unit)?
    ) {
        BleDataSource.send(deviceMac, byteArray, timeout, retryTimes, callback)
    }

    /**
     * Result bytes become a String with Kotlin's default UTF-8 decoding; a null result is passed
     * on as null rather than an empty string.
     */
    override fun setNotifyConvertCallback(
        deviceMac: String?,
        callback: (dMac: String, sendData: ByteArray?, str: String?) -> Unit
    ) {
        BleDataSource.setNotifyCallback(deviceMac) {dMac, sendData, result ->
            callback(dMac, sendData, result?.let { String(it) })
        }
    }

    override fun setNotifyCallback(
        deviceMac: String?,
        callback: (dMac: String, sendData: ByteArray, result: ByteArray) -> Unit
    ) {
        // Each raw notification chunk goes to splicingData with its default isSplicing value, and
        // the lambda runs once per reassembled frame, not per chunk.
        BleDataSource.setNotifyCallback(deviceMac) {dMac, sendData, array ->
            splicingData(array, {
                // Frames whose type byte is 48 are spliced again by the agent delegate, so the
                // caller gets only agent-complete data; every other type is delivered as soon as
                // the first splicing finishes.
                if (LinKitProtocol.getDataType(it) == 48.toByte()) {
                    splicingAgentData(it) {
                        println("收到数据，直接转成String${String(it)}")
                        // Delivered through GlobalScope on Dispatchers.Main, so the callback runs
                        // later on the main thread and is not cancelled with any caller's
                        // lifecycle.
                        GlobalScope.launch (Dispatchers.Main){
                            callback(dMac, sendData, it)
                        }
                    }
                } else {
                    GlobalScope.launch (Dispatchers.Main){
                        callback(dMac, sendData, it)
                    }
                }
            })
        }
    }

    override fun searchDevice(
        founded: (BleDevice) -> Unit,
        stop: () -> Unit,
        failed: (errorCode: Int) -> Unit,
        forciblyInterruptOtherScans: Boolean
    ) {
        // Only devices whose name starts with "CPLK" reach founded; stop, failed and the interrupt
        // flag pass through unchanged.
        BleDataSource.searchDevice({
            if (it.name.startsWith("CPLK")) {
                founded(it)
            }
        }, stop, failed, forciblyInterruptOtherScans)
    }

    override fun cacheRegisterData(protocolNumber: String, address: Int, data: ByteArray?) {
        linKitDelegate.cacheRegisterData(protocolNumber, address, data)
    }

    override fun getDataContent(retData: ByteArray?): ByteArray? {
        return linKitDelegate.getDataContent(retData)
    }

    override fun getDataLength(resultData: ByteArray?): Int {
        return linKitDelegate.getDataLength(resultData)
    }

    override fun getDataType(byteArray: ByteArray?): Byte {
        return linKitDelegate.getDataType(byteArray)
    }

    override fun getResultHexValue(resultData: ByteArray?): String? {
        return linKitDelegate.getResultHexValue(resultData)
    }

    override fun getResultHexValueByDataContent(dataContent: ByteArray?): String? {
        return linKitDelegate.getResultHexValueByDataContent(dataContent)
    }

    override fun getResultHexValueByStrDataContent(strDataContent: String?): String? {
        return linKitDelegate.getResultHexValueByStrDataContent(strDataContent)
    }

    override fun getSendCmdAddress(byteArray: ByteArray?): Int? {
        return linKitDelegate.getSendCmdAddress(byteArray)
    }

    override fun getStrDataContent(retData: ByteArray?): String? {
        return linKitDelegate.getStrDataContent(retData)
    }

    override fun getUnitStr(unit: String?): String? {
        return linKitDelegate.getUnitStr(unit)
    }

    override fun hexTo16BInt(hexValue: String?): Int {
        return linKitDelegate.hexTo16BInt(hexValue)
    }

    override fun hexTo32BInt(hexValue: String?): Int {
        return linKitDelegate.hexTo32BInt(hexValue)
    }

    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean {
        return linKitDelegate.isCorrectValue(value, registerBean)
    }

    override fun setValue2RegisterBean(retData: ByteArray?, registerBean: RegisterBean) {
        linKitDelegate.setValue2RegisterBean(retData, registerBean)
    }

    override fun setValue2RegisterBeanByHexValue(hexValue: String?, registerBean: RegisterBean) {
        linKitDelegate.setValue2RegisterBeanByHexValue(hexValue, registerBean)
    }

    /**
     * The only splicing call routed to agentDelegate rather than linKitDelegate.
     */
    override fun splicingAgentData(data: ByteArray?, callback: (ByteArray) -> Unit) {
        agentDelegate.splicingAgentData(data, callback)
    }

    /**
     * isSplicing is forwarded as given, so any state it controls lives in the shared
     * linKitDelegate.
     */
    override fun splicingData(data: ByteArray?, callback: (ByteArray) -> Unit, isSplicing: Boolean) {
        linKitDelegate.splicingData(data, callback, isSplicing)
    }
}

/*
 * Manages Bluetooth LE for the app as one shared object: adapter on/off listeners, a time-limited
 * device scan, and per-device connections that send and receive data. A connection runs
 * connect2Ble, then requestMtu, then notifyReadCharacter, and only once notifications are enabled
 * does startSendLaunch begin draining that device's channel through autoWrite, slice and write.
 * Per-device state lives in an AloneMac entry of multi_MacMap keyed by the MAC string: callbacks,
 * coroutine scope, send channel, heartbeat, last sent data and timeout job. disconnect or
 * onDestroy tears that state down. Each completed write restarts the heartbeat countdown and, on
 * success, a reply timeout when the data has one; a matching notification cancels that timeout.
 */
package com.dordatia.operator.mvp.data.datasource.hardware_datasource

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build

import com.dordatia.operator.Operator
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.model.error.MyError
import com.dordatia.operator.mvp.data.datasource.DataSource
import com.dordatia.operator.mvp.data.model.BleDevice
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

/**
 * (靜態)Ble資料源
 *
 * 使用定義在其中的各個綁定[registerConnectStatusListener/unregisterConnectStatusListener]函數進行ble操作的管理
 *
 * 使用此靜態類前必須要使用[open]函數打開ble
 *
 * 這樣就能使用搜索[searchDevice/stopSearch]指定設備、連接[connect2Ble]指定設備等函數(見下方函數)
 **/
object BleDataSource : DataSource, CoroutineScope by CoroutineScope(SupervisorJob()), LinKitDataHandle {

    /**
     * 提供bluetooth服務的ble物件
     */
    private val bluetoothClient by lazy {
        // bluetoothClient is built on first use from Operator.appContext, so that context must
        // already be set before any method here touches the client.
        val context = Operator.appContext
        BluetoothClient(context)
    }
    /**
     * 搜索設備關閉Ble的自動終止任務
     */
    private var scanAutoStop: Job? = null

    /**
     * 搜索設備的回調
     */
    private var scanCallback: ScanCallback? = null

    /**
     * 實現 LinKitDataHandle 的委派物件
     */
    private val linKitDataHandleDelegate: LinKitDataHandleDelegate = LinKitDataHandleDelegate()

    /**
     * mac地址關聯共用資訊集
     */
    private val multi_MacMap : MutableMap<String, AloneMac> by lazy {
        // Entries are added by registerConnectStatusListener, send and a successful connect2Ble,
        // removed by disconnect and cleared by onDestroy. setTimeoutCallback, setNotifyCallback
        // and needHeartbeat only change an existing entry, so one of the adding calls must come
        // first.
        mutableMapOf<String, AloneMac>()
    }

    /**
     * bluetooth Adapter物件
     */
    private val bluetoothAdapter : BluetoothAdapter? by lazy{
        // getDefaultAdapter returns null when the hardware has no Bluetooth; the safe calls in
        // searchDevice and stopSearch then skip scanning entirely.
        BluetoothAdapter.getDefaultAdapter()
    }

    /**
     * bluetooth State Listener 物件
     */
    private val bluetoothStateListener : BluetoothStateListener by lazy{
        // A single shared library listener passes each on/off change to every callback in
        // bluetoothStateCallbackSet, so any number of callbacks need only this one listener.
        object : BluetoothStateListener() {
            override fun onBluetoothStateChanged(openOrClosed: Boolean) {
                bluetoothStateCallbackSet.forEach {
                    it?.invoke(openOrClosed)
                }
            }
        }
    }

    /**
     * bluetooth State Callback Set集
     *
     * 註冊[registerBluetoothStateListener]ble狀態監聽時同時就會將自定義的ble狀態回調函數
     * 加入到Set中 使回調中心能夠好好負責管理所有的ble回調函數
     */
    private val bluetoothStateCallbackSet : MutableSet<((Boolean) -> Unit)?> by lazy{
        // Set semantics drop a second add of the same function instance, and
        // unregisterBluetoothStateListener clears every entry at once rather than removing one.
        mutableSetOf<((Boolean) -> Unit)?>()
    }

    /**
     * 當前是否正在搜索設備
     */
    var isScanning = false


    /**
     * This override and the other LinKitDataHandle overrides pass their arguments straight to
     * linKitDataHandleDelegate and return its result, adding no logic of their own.
     */
    override fun hexTo16BInt(hexValue: String?): Int {
        return linKitDataHandleDelegate.hexTo16BInt(hexValue)
    }

    override fun hexTo32BInt(hexValue: String?): Int {
        return linKitDataHandleDelegate.hexTo32BInt(hexValue)
    }

    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean {
        return linKitDataHandleDelegate.isCorrectValue(value, registerBean)
    }

    override fun setValue2RegisterBean(retData: ByteArray?, registerBean: RegisterBean) {
        linKitDataHandleDelegate.setValue2RegisterBean(retData, registerBean)
    }

    override fun setValue2RegisterBeanByHexValue(hexValue: String?, registerBean: RegisterBean) {
        linKitDataHandleDelegate.setValue2RegisterBeanByHexValue(hexValue, registerBean)
    }

    override fun getSendCmdAddress(byteArray: ByteArray?): Int? {
        return linKitDataHandleDelegate.getSendCmdAddress(byteArray)
    }

    override fun getResultHexValue(resultData: ByteArray?): String? {
        return linKitDataHandleDelegate.getResultHexValue(resultData)
    }

    override fun getResultHexValueByDataContent(dataContent: ByteArray?): String? {
        return linKitDataHandleDelegate.getResultHexValueByDataContent(dataContent)
    }

    override fun getResultHexValueByStrDataContent(strDataContent: String?): String? {
        return linKitDataHandleDelegate.getResultHexValueByStrDataContent(strDataContent)
    }

    override fun getUnitStr(unit: String?): String? {
        return linKitDataHandleDelegate.getUnitStr(unit)
    }

    override fun getDataLength(resultData: ByteArray?): Int {
        return linKitDataHandleDelegate.getDataLength(resultData)
    }

    override fun getDataType(byteArray: ByteArray?): Byte {
        return linKitDataHandleDelegate.getDataType(byteArray)
    }

    override fun getDataContent(retData: ByteArray?): ByteArray? {
        return linKitDataHandleDelegate.getDataContent(retData)
    }

    override fun getStrDataContent(retData: ByteArray?): String? {
        return linKitDataHandleDelegate.getStrDataContent(retData)
    }

    override fun cacheRegisterData(protocolNumber: String, address: Int, data: ByteArray?) {
        linKitDataHandleDelegate.cacheRegisterData(protocolNumber, address, data)
    }

    override fun splicingData(
        data: ByteArray?,
        callback: (splicingData: ByteArray) -> Unit,
        isSplicing: Boolean
    ) {
        linKitDataHandleDelegate.splicingData(data, callback, isSplicing)
    }

    /* ************ public function ************ */

    /* Ble設定相關函數 */

    /**
     * 回傳藍牙是否已開啟
     *
     * rtn [Boolean]是否已開啟
     */
    fun isBleOpen(): Boolean {
        // The state is read through the library client, not through bluetoothAdapter.
        return bluetoothClient.isBluetoothOpened
    }

    /**
     * Ble狀態註冊(可註冊複數)
     *
     * @param bluetoothStateCallback [Function1]<[Boolean],[Unit]>
     * bluetooth狀態回調
     * boolean:狀態(true:開啟 false:關閉)
     */
    fun registerBluetoothStateListener(bluetoothStateCallback: (Boolean) -> Unit) {
        // The same listener object is registered on every call; only the callback set grows, by
        // one for each distinct function.
        bluetoothClient.registerBluetoothStateListener(bluetoothStateListener)

        // 將回調加入set集中
        bluetoothStateCallbackSet.add(bluetoothStateCallback)
    }

    /**
     * Ble狀態註銷
     *
     */
    fun unregisterBluetoothStateListener() {
        // The library listener is removed and the callbacks in bluetoothStateCallbackSet are
        // cleared.
        bluetoothClient.unregisterBluetoothStateListener(bluetoothStateListener)
        bluetoothStateCallbackSet.clear()
    }

    /**
     * 註冊連接狀態監聽
     *
     * @param deviceMac 連接藍牙的mac
     * @param statusCallback [Function2]<[String],[Int],[Unit]>(callback函數)
     * (String - 裝置mac, Int - 回傳狀態)
     */
    fun registerConnectStatusListener(
        deviceMac: String,
        statusCallback: (
            deviceMac: String,
            status: Int
        ) -> Unit
    ) {
        val multi_MacMap = this.multi_MacMap
        // Reuses this MAC's entry or creates a fresh AloneMac. The callback is told the current
        // state immediately, before it is stored, so the caller gets a starting status without
        // waiting for a change.
        val mac = (multi_MacMap[deviceMac] ?: AloneMac())
        // 回傳此mac現在的連接狀態 (2:裝置已連接 → 16:已連接 否則 32:已斷線)
        statusCallback(deviceMac, if (bluetoothClient.getConnectStatus(deviceMac) == 2)
            16
        else
            32)

        // 將此回調加入此mac對應的狀態回調set中
        mac.connectStatusCallbackSet.add(statusCallback)

        // Writing the entry back is what inserts a newly created AloneMac; for an existing entry
        // the assignment changes nothing.
        multi_MacMap[deviceMac] = mac
    }

    /**
     * 註銷連接狀態監聽
     *
     * @param deviceMac 連接藍牙的mac
     * @param connectCallback [Function2]<[String],[Int],[Unit]>(callback函數)
     * (String - 裝置mac, Int - 回傳狀態)
     */
    fun unregisterConnectStatusListener(
        deviceMac: String?,
        connectCallback: (
            deviceMac: String,
            status: Int
        ) -> Unit
    ) {
        if (deviceMac != null) {
            // Removal needs the same function instance that was registered; a new lambda with the
            // same body does not match and stays in the set. Nothing happens when the MAC has no
            // entry.
            multi_MacMap[deviceMac]?.connectStatusCallbackSet?.remove(connectCallback)
        }
    }

    /**
     * 調用開啟藍牙 若藍牙關閉 則開啟藍牙
     */
    fun open(): Boolean {
        // Returns the library's answer to the open request; the header expects callers to run this
        // before scanning or connecting.
        return bluetoothClient.openBluetooth()
    }

    /* 搜索設備相關函數 */

    /**
     * 搜索Ble裝置
     *
     * @param founded [Function1]<[BleDevice],[Unit]>
     * 搜索到設備時的回調函數 (Ble裝置物件)
     * @param stop [Function0]<[Unit]>
     * 搜索停止的回調函數
     * @param failed [Function1]<[Int],[Unit]>
     * 搜索錯誤回調函數 (1:-已經有在搜索了  其他:-搜索失敗的錯誤碼)
     * @param forciblyInterruptOtherScans [Boolean]
     * 是否強迫終結其他搜索進行此搜索(預設:false)
     **/
    fun searchDevice(
        founded: (BleDevice) -> Unit,
        stop: () -> Unit,
        failed: (Int) -> Unit,
        forciblyInterruptOtherScans: Boolean = false
    ) {
        // When forced, the running scan is stopped without calling its stop callback. Its
        // auto-stop timer is cancelled and isScanning is reset, so the new scan can start.
        if (forciblyInterruptOtherScans)
            stopSearch()

        // 是否不在搜索中
        if (!isScanning) {
            // stopSearch nulls scanCallback, so each scan builds a new callback that captures this
            // call's founded and failed.
            if (scanCallback == null)
                scanCallback = object : ScanCallback() {
                    override fun onScanResult(callbackType: Int, result: ScanResult?) {
                        result?.let {
                            // Each report becomes a BleDevice holding the device, its RSSI and the
                            // raw scan record bytes, which may be null. The same device can be
                            // reported more than once during a scan.
                            founded(BleDevice(it.device, it.rssi, it.scanRecord?.bytes))
                        }
                    }

                    override fun onScanFailed(errorCode: Int) {
                        // Scan errors are passed on as the platform error code. isScanning stays
                        // true until stopSearch runs, called either by the caller or by the
                        // ten-second timer.
                        failed(errorCode)
                    }
                }

            // 設置搜索狀態(正在搜索)
            isScanning = true

            // Null filters mean every nearby advertiser is reported. If there is no adapter or LE
            // scanner, nothing starts, yet the state still counts as scanning until the timer
            // stops it.
            bluetoothAdapter?.bluetoothLeScanner?.startScan(
                null,
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build(),
                scanCallback
            )

            // 启动关闭任务
            scanAutoStop = launch {
                // Runs in this object's SupervisorJob scope with no dispatcher, so on
                // Dispatchers.Default. After 10 000 ms it ends the scan and then calls stop(). A
                // caller's own stopSearch cancels this job, so stop() is only called when the scan
                // ends by time.
                delay(10_000L)
                stopSearch()
                stop()
            }

        } else {
            // 回傳目前正在搜索的動作訊息
            failed(1)
        }
    }

    /**
     * 停止搜索Ble裝置
     */
    fun stopSearch() {
        // 關閉自動關閉任務
        scanAutoStop?.cancel()

        // 停止搜索
        scanCallback?.let {
            bluetoothAdapter?.bluetoothLeScanner?.stopScan(it)
        }

        // 重置回調
        scanCallback = null

        // 切換搜索狀態(沒在搜索)
        isScanning = false
    }

    /* 連接相關函數 */

    /**
     * 連接藍牙Ble設備開始數據讀取服務
     *
     * @param deviceMac 裝置mac
     * @param serviceUUID ble-service-uuid
     * @param sendCharacterUUID ble-Character-uuid
     * @param notifyCharacterUUID ble-receive-uuid
     * @param connectCallback 建立連接與否的回調 Int:(0-成功 其他是錯誤編號)
     *
     */
    fun connect2Ble(
        deviceMac: String?,
        serviceUUID: UUID,
        sendCharacterUUID: UUID,
        notifyCharacterUUID: UUID,
        connectCallback: (deviceMac: String, Int) -> Unit
    ) {
        // mac位址為空或空白 任務終止 (4:參數錯誤)
        if (deviceMac.isNullOrBlank()) {
            // A null or blank MAC is reported with an empty MAC and code 4, and no connection is
            // attempted.
            connectCallback("", 4)
            return
        }

        val options = BleConnectOptions.Builder()
            .setConnectRetry(2)           //连接如果失败重试2次
            .setConnectTimeout(10000)    //连接超时10s
            .setServiceDiscoverRetry(3)   //发现服务如果失败重试3次
            .setServiceDiscoverTimeout(10000) //发现服务超时10s
            .build()

        // 建立連接
        bluetoothClient.connect(deviceMac, options) { code, profile ->

            if (code == 0) {

                // 取得ble狀態的回調函數
                val bleConnectStatusListener = object : BleConnectStatusListener() {
                    // The listener looks up the entry by MAC every time it fires. Callbacks
                    // registered after connecting therefore still get changes, and nothing is
                    // delivered once disconnect has removed the entry.
                    override fun onConnectStatusChanged(mac: String?, status: Int) {
                        if (mac != null) {
                            // 取得目標共用物件
                            multi_MacMap[mac]?.connectStatusCallbackSet?.forEach {
                                // 呼叫回調函數
                                it?.invoke(mac, status)
                            }
                        }
                    }
                }

                val multi_MacMap = multi_MacMap
                val mac = (multi_MacMap[deviceMac] ?: AloneMac())
                // The listener is stored on the entry so that disconnect and onDestroy can later
                // unregister this same object.
                mac.bleConnectStatusListener = bleConnectStatusListener
                multi_MacMap[deviceMac] = mac

                // 註冊連接狀態變化
                bluetoothClient.registerConnectStatusListener(deviceMac, bleConnectStatusListener)

                // readReady becomes true only after the MTU request for a fully matched service
                // has been issued.
                var readReady = false
                // 找到該mac對應的uuid服務書籤
                val service = profile?.services?.findLast { it?.uuid == serviceUUID }
                // service is the last entry with the requested UUID in the discovered profile, or
                // null when none matches; null falls through to the disconnect and the -1 report
                // below.
                if (service != null) {
                    // 試著尋找有無該bluetoothDevice具有對應
                    // 的sendCharacter、receiverCharacter的Character
                    var sendCharacter: UUID?  = null
                    var receiverCharacter: UUID?  = null

                    // Both UUIDs must be characteristics of that service. The values found equal
                    // the requested UUIDs, so they only act as presence flags. If the two
                    // requested UUIDs are equal, the first when branch always wins,
                    // receiverCharacter stays null, and the device is disconnected.
                    service.characters?.forEach {
                        if (it != null)
                            when (it.uuid) {
                                sendCharacterUUID -> sendCharacter = it.uuid
                                notifyCharacterUUID -> receiverCharacter = it.uuid
                            }
                    }

                    if (sendCharacter != null && receiverCharacter != null) {
                        val mUUID = service.uuid
                        // Starts a callback chain: the MTU result feeds notifyReadCharacter, whose
                        // success starts startSendLaunch. Data queued by send before then waits in
                        // the channel, and connectCallback below reports the connect code without
                        // waiting for this chain.
                        requestMtu(deviceMac, mUUID, sendCharacterUUID, notifyCharacterUUID)
                        readReady = true // succ
                    }
                    else {
                        disconnect(deviceMac)
                    }
                }

                // readReady is set only when the service and both characters exist. Otherwise the
                // device is disconnected, which removes the map entry and sends 32 to the
                // callbacks, and connectCallback receives -1 (a failed request) instead of 0.
                if (!readReady) {
                    disconnect(deviceMac)
                    connectCallback(deviceMac, -1)
                    return@connect
                }

                // 取得目標共用物件
                multi_MacMap[deviceMac]?.connectStatusCallbackSet?.forEach {
                    // 呼叫回調函數 (16:已連接)
                    it?.invoke(deviceMac, 16)
                }
            } else
                multi_MacMap[deviceMac]?.connectStatusCallbackSet?.forEach {
                    // 32:已斷線
                    it?.invoke(deviceMac, 32)
                }

            // 回傳狀態給用戶
            connectCallback(deviceMac, code)

        }
    }

    /**
     * 請求服務MTU設定
     *
     * @param deviceMac 裝置地址
     * @param mNotifyCharacter 接收字節UUID
     * @param mService data服務UUID
     * @param mSendCharacter 發送字節UUID
     */
    private fun requestMtu(
        deviceMac: String,
        mService: UUID,
        mSendCharacter: UUID,
        mNotifyCharacter: UUID
    ) {
        // 取得手機型號
        val model = "${Build.BRAND}-${Build.MODEL}"
        // 設定對應型號MTU
        val mtu = if (
            model == "OnePlus-ONE A2005"
        )
            // Two exact BRAND-MODEL strings get fixed sizes of 48 and 23; every other phone
            // requests 185. Writes are later sized by the MTU the library reports back, falling
            // back to 23 on failure or a null value.
            48
        else if (
            model == "samsung-SM-G973U1"
        )
            23
        else
            185

        // set mtu
        bluetoothClient.requestMtu(
            deviceMac,
            mtu

        ) { code, mtu ->
            notifyReadCharacter(
                deviceMac,
                if (code == 0) mtu?.toInt() ?: 23 else 23,
                mService,
                mSendCharacter,
                mNotifyCharacter
            )
        }
    }

    /**
     *  notifyCharacter開始接收資料
     *
     * @param deviceMac 裝置mac地址
     * @param mCurrentMtu 目前的mtu設定
     * @param mService 裝置service uuid
     * @param mSendCharacter 發送資料標籤
     * @param mNotifyCharacter 接收資料標籤
     */
    private fun notifyReadCharacter(
        deviceMac: String,
        mCurrentMtu: Int,
        mService: UUID,
        mSendCharacter: UUID,
        mNotifyCharacter: UUID
    ) {
        // notify(通知)
        bluetoothClient.notify(
            // device mac
            deviceMac,

            // service uuid
            mService,

            // notify character uuid
            mNotifyCharacter,

            object : BleNotifyResponse {
                // Handles only notifications that come from the data service's notify
                // characteristic and carry a payload, and only while the device still has an entry
                // in the map.
                override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
                    // 只處理接收標籤的資料
                    if (service != mService || character != mNotifyCharacter || value == null) return
                    // Any such notification cancels the pending reply timeout, whether or not it
                    // answers the last write.
                    val mac = multi_MacMap[deviceMac] ?: return

                    // 收到回覆 停止超時機制
                    mac.timeoutJob?.cancel()

                    // splicingData hands assembled data back through the lambda. notifyCallback
                    // then gets that data together with the raw bytes of the current notification.
                    splicingData(value, { data ->
                        mac.notifyCallback?.invoke(deviceMac, value, data)
                    })
                }

                // The send loop starts only when enabling notifications succeeds. On failure the
                // device is disconnected, which cancels its channel and drops anything already
                // queued.
                override fun onResponse(code: Int) {
                    // 通知開啟成功後開始傳送任務
                    if (code == 0)
                        startSendLaunch(deviceMac, mCurrentMtu, mService, mSendCharacter)
                    else
                        disconnect(deviceMac)
                }
            }
        )
    }

    /**
     * 設定timeout回調
     * @param deviceMac 裝置mac
     * @param callback timeout回調
     */
    fun setTimeoutCallback(deviceMac: String?, callback: (String, ByteArray) -> Unit) {
        // Nothing is stored when the MAC has no entry yet. These callbacks fire only after a write
        // has timed out with no retries left.
        if (deviceMac != null) multi_MacMap[deviceMac]?.timeoutCallbackSet?.add(callback)
    }

    /**
     * 需要帶心跳
     *
     * @param deviceMac 裝置mac
     * @param heartbeatData 心跳封包
     * @param timeMillis 心跳時間(毫秒)
     */
    fun needHeartbeat(
        deviceMac: String,
        heartbeatData: ByteArray,
        timeMillis: Long = 3L * 1000L
    ) {
        // Only configures an existing entry. The heartbeat starts after the next completed write,
        // because write calls startHeartbeat. Heartbeat data keeps SendData's default timeout of
        // -1, so it never arms a reply timeout.
        multi_MacMap[deviceMac]?.let {
            it.heartbeatData = SendData(heartbeatData)
            it.heartbeatTimeMillis = timeMillis
        }
    }

    /**
     * 開始心跳傳送
     *
     * @param deviceMac 裝置mac
     */
    private fun startHeartbeat(
        deviceMac: String
    ) {
        // Called after every write completes, whether it succeeded or not. It cancels the pending
        // heartbeat and schedules one send after heartbeatTimeMillis. The heartbeat's own write
        // then calls this again, so heartbeats repeat each period while the link is idle, and any
        // other write pushes the next one back. With 3000 ms and a single write at 0 s, heartbeats
        // follow at about 3 s, 6 s and 9 s, plus write latency.
        multi_MacMap[deviceMac]?.also {
            // 關閉心跳
            it.heartbeat?.cancel()

            val heartbeatData = it.heartbeatData

            // Nothing is scheduled unless needHeartbeat has set the data and a positive period;
            // stopHeartbeat clears both, which ends the cycle.
            if (heartbeatData != null && it.heartbeatTimeMillis > 0)
                // 開啟新 心跳job
                it.heartbeat = it.deviceSelfScope.launch(
                    context = Dispatchers.IO
                ) {
                    delay(it.heartbeatTimeMillis)
                    // The heartbeat goes through the same channel as normal data, so it waits
                    // behind pending sends instead of being written directly.
                    it.dataChannel.send(heartbeatData)
                }
        }
    }

    /**
     * 停止心跳
     *
     * @param deviceMac 裝置mac
     */
    fun stopHeartbeat(deviceMac: String) {
        multi_MacMap[deviceMac]?.also {
            // 關閉心跳
            it.heartbeat?.cancel()
            // Clearing the data and the period keeps startHeartbeat from rescheduling after later
            // writes, until needHeartbeat is called again.
            it.heartbeatData = null
            it.heartbeatTimeMillis = 0L
        }
    }

    /**
     * 心跳狀態
     *
     * @param deviceMac 裝置mac
     */
    fun heartbeatIsActive(
        deviceMac: String?
    ): Boolean {
        return if (deviceMac != null)
            // True only while a scheduled heartbeat is waiting or sending; a null or unknown MAC
            // gives false.
            multi_MacMap[deviceMac]?.heartbeat?.isActive ?: false
        else false
    }

    /**
     * 開始超時機制
     *
     * @param deviceMac 裝置mac
     */
    private fun startTimeoutJob(deviceMac: String) {

        // 取得 timeout
        val sendData = multi_MacMap[deviceMac]?.lastSendData

        // Data with a timeout of zero or less, heartbeats among them, arms no timer.
        if (sendData != null && sendData.timeout > 0) {

            multi_MacMap[deviceMac]?.also {
                // 關閉超時機制
                it.timeoutJob?.cancel()

                // 開啟超時機制
                it.timeoutJob = it.deviceSelfScope.launch(
                    context = Dispatchers.IO
                ) {
                    // If no notification cancels this job first, the same data is queued again
                    // with one fewer retry. For example, retryTimes 2 and timeout 3000 allow up to
                    // three writes, and the timeout callbacks run about 3 s after the third write.
                    // Requeued copies go behind anything already in the channel.
                    delay(sendData.timeout)
                    if (sendData.retryTimes > 0) {
                        // 還有重試次數 重新放入傳送通道
                        it.dataChannel.send(sendData.copy(retryTimes = sendData.retryTimes - 1))
                    } else {
                        // Timeout callbacks get the whole original data, not a slice, and none run
                        // when the data is null.
                        sendData.data?.let { data ->
                            it.timeoutCallbackSet.forEach { callback -> callback?.invoke(deviceMac, data) }
                        }
                    }
                }
            }
        }
    }

    /**
     * ble發送-傳送數據狀態接收
     * 主動傳送協程剖析器 持續從資料通道中獲取資料 並進行傳送
     *
     * @param deviceMac 裝置mac
     * @param mCurrentMtu 裝置mtu
     * @param mService 裝置data service uuid
     * @param mSendCharacter 裝置接收 character uuid
     */
    fun startSendLaunch(
        deviceMac: String,
        mCurrentMtu: Int,
        mService: UUID,
        mSendCharacter: UUID
    ) {
        // Needs an existing entry. The loop runs in the device scope on Dispatchers.IO until the
        // channel or the scope is cancelled by disconnect or onDestroy.
        multi_MacMap[deviceMac]?.also {
            // 開啟傳送任務
            it.sendLaunch = it.deviceSelfScope.launch(
                context = Dispatchers.IO
            ) {
                // Items are taken one at a time in queue order, which keeps writes in the order
                // they were sent.
                for (sendData in it.dataChannel) {
                    autoWrite(
                        deviceMac,
                        sendData,
                        mCurrentMtu,
                        mService,
                        mSendCharacter
                    )
                }
            }
        }
    }

    /**
     * 自動寫入傳送數據
     * (主要是判斷 其數據是否大於MTU)
     *
     * @param deviceMac 裝置mac
     * @param sendData 傳送數據
     * @param mCurrentMtu 當前mtu
     * @param mService 裝置data service uuid
     * @param mSendCharacter 裝置接收 character uuid
     */
    private fun autoWrite(
        deviceMac: String,
        sendData: SendData,
        mCurrentMtu: Int,
        mService: UUID,
        mSendCharacter: UUID
    ) {
        // 保存最後傳送之數據
        multi_MacMap[deviceMac]?.lastSendData = sendData

        // Three bytes of each MTU are held back, so each write carries at most mCurrentMtu minus 3
        // bytes: MTU 185 gives 182-byte pieces and the fallback 23 gives 20. Null data counts as
        // size -1, takes the single-write branch and returns there without writing.
        val mtu = (mCurrentMtu - 3)
        // 資料是否超出mtu
        if ((sendData.data?.size ?: -1) > mtu)
        // 對資料分片後進行傳送
            slice(
                sendData.data, mtu
            ) {
                // 切一片就傳一片
                write(deviceMac, mService, mSendCharacter, it)
            }

        else
        // 一次傳送完
            write(
                deviceMac,
                mService,
                mSendCharacter,

                // 為null就不傳送
                sendData.data ?: return
            )
    }

    /**
     * 將資料原做分片機制
     *
     * @param data 原資料
     * @param sliceSize 分片大小
     * @param callback 每次切出來資料的回調(block)
     */
    fun slice(data: ByteArray?, sliceSize: Int, callback: (ByteArray) -> Unit) {
        // 沒有數據
        if (data == null) return
        // 計算分片數量
        val sliceCount = data.size / sliceSize

        // 開始分片
        val mRange = sequence {
            // Each full piece is the half-open range j*sliceSize until (j+1)*sliceSize. For 450
            // bytes with sliceSize 182, sliceCount is 2, the pieces are 0–181 and 182–363, and the
            // 86-byte remainder 364–449 is sent last. sliceSize must be positive because it
            // divides the size.
            for (j in 0 until sliceCount) yield(j * sliceSize until ((j + 1) * sliceSize))
        }

        // coping byteArray
        mRange.forEach {
            // 複製一片byteArray
            val byteArray = myCopyOfRange(data, it.first, it.last + 1)

            // 沒有資料就略過
                ?: return@forEach

            // 進行send
            callback(byteArray)
        }

        // 處理剩餘資料
        if (data.size % sliceSize != 0) {
            // coping byteArray
            val newByteArray = myCopyOfRange(data, sliceCount * sliceSize, data.size)

                // 沒有資料就略过
                ?: return

            // 進行send
            callback(newByteArray)
        }
    }

    /**
     * 自訂的 byteArray copying
     *
     * @param bytes 原資料
     * @param from 開始位置
     * @param to 結束位置
     */
    private fun myCopyOfRange(bytes: ByteArray, from: Int, to: Int): ByteArray? {
        // Copies bytes from index from up to, but not including, to into a new array. A negative
        // length returns null, and indices outside bytes make System.arraycopy throw.
        val newLength = to - from
        if (newLength < 0) return null
        val copy = ByteArray(newLength)
        System.arraycopy(bytes, from, copy, 0, newLength)
        return copy
    }

    /**
     * ble write
     *
     * @param deviceMac 裝置mac
     * @param mService 裝置data service uuid
     * @param mSendCharacter 裝置接收 character uuid
     * @param byteArray 傳送資料
     */
    private fun write(
        deviceMac: String,
        mService: UUID,
        mSendCharacter: UUID,
        byteArray: ByteArray
    ) {
        // lastSendData is captured before the write and restored on success. startTimeoutJob then
        // times the data this write belonged to, even if autoWrite has since stored a newer item.
        val sentData = multi_MacMap[deviceMac]?.lastSendData
        bluetoothClient.write(
            // device mac
            deviceMac,

            // service uuid
            mService,

            // send character uuid
            mSendCharacter,

            byteArray
        ) { code ->
            // 啟動心跳傳送
            startHeartbeat(deviceMac)

            // 檢查是否成功傳送
            if (code == 0) {
                // 開始超時機制
                multi_MacMap[deviceMac]?.lastSendData = sentData
                // For sliced data each piece's success calls this again, and it cancels the
                // earlier timer, so the timeout counts from the last piece that succeeds.
                // sendDataCallback is likewise called once per piece.
                startTimeoutJob(deviceMac)
                // 回傳成功給用戶
                multi_MacMap[deviceMac]?.sendDataCallback?.invoke(deviceMac, 0)

            } else
                multi_MacMap[deviceMac]?.sendDataCallback?.invoke(
                    deviceMac,
                    MyError("send fail", byteArray)
                )
        }
    }

    /**
     * ble發送
     *
     * @param deviceMac 裝置mac
     * @param data 資料
     * @param timeout 超時時間(毫秒)
     * @param retryTimes 最大重試次數
     * @param callback 發送狀態回調
     * ([String]:mac地址 [Any]:成功為0 失敗為[MyError])
     *
     */
    fun send(
        deviceMac: String?,
        data: ByteArray?,
        timeout: Long = 3L * 1000L,
        retryTimes: Int = 0,
        callback: ((String, Any?) -> Unit)? = null
    ) {
        // 找到 key/deviceMac 的設定 沒有就將它注入進 map
        if (deviceMac != null) {
            val multi_MacMap = multi_MacMap
            // Creates the entry when missing, so data can be queued before connect2Ble; it is
            // written only once startSendLaunch runs for this MAC.
            val mac = multi_MacMap[deviceMac] ?: AloneMac()

            if (data != null) {
                // 加入回調
                mac.sendDataCallback = callback

                // Every send with data replaces sendDataCallback, even with null, so results go to
                // the callback of the latest send. Queuing happens in a coroutine on the device
                // scope, so this call does not block even if the channel is full.
                mac.deviceSelfScope.launch {
                    mac.dataChannel.send(SendData(data, timeout, retryTimes))
                }
            }

            // Null data still creates and stores an empty entry for the MAC.
            multi_MacMap[deviceMac] = mac
        }
    }

    /**
     * 設定接收數據回調
     *
     * @param deviceMac 裝置mac
     * @param callback 回調值:[deviceMac], 接收原byteArray, 分割後byteArray
     */
    fun setNotifyCallback(
        deviceMac: String?,
        callback: (deviceMac: String, rawData: ByteArray, data: ByteArray) -> Unit
    ) {
        // Does nothing without an entry; each device keeps one notify callback, and each call
        // replaces the previous one.
        if (deviceMac != null) multi_MacMap[deviceMac]?.notifyCallback = callback
    }

    /**
     * 關閉ble
     */
    fun onDestroy() {
        // 註銷藍牙
        unregisterBluetoothStateListener()

        // This does the same teardown as disconnect for each entry, then clears the map, since
        // cancelled scopes and channels cannot be used again.
        multi_MacMap.forEach {
            // 取消ble連接狀態註冊
            bluetoothClient.unregisterConnectStatusListener(
                // device mac
                it.key,
                it.value.bleConnectStatusListener
            )

            // 清空資料
            it.value.dataChannel.cancel()

            // 停止傳送
            it.value.sendLaunch?.cancel()

            // 停止心跳
            it.value.heartbeat?.cancel()

            // 停止計算超時
            it.value.deviceSelfScope.cancel()

            // 清空關閉藍牙
            bluetoothClient.disconnect(it.key)

            // Every device torn down here reports 32 to its status callbacks, and then the set is
            // emptied.
            it.value.connectStatusCallbackSet.forEach { callback ->
                // 通知斷線狀態 (32:已斷線)
                callback?.invoke(it.key, 32)
            }

            it.value.connectStatusCallbackSet.clear()
        }

        multi_MacMap.clear()
    }

    /**
     * Tears down one device in a fixed order. It unregisters the status listener, then cancels the
     * channel (dropping queued data), the heartbeat, the sender and the whole device scope, which
     * also ends any timeout job. Only then does it close the link and report 32. Because the
     * library listener is removed first, the callbacks learn of the disconnection only from that
     * explicit 32. The entry is removed, so later calls for this MAC start from a fresh AloneMac.
     */
    fun disconnect(deviceMac: String?) {
        if (deviceMac != null) {

            multi_MacMap[deviceMac]?.let { mac ->
                // 取消ble連接狀態註冊
                bluetoothClient.unregisterConnectStatusListener(
                    // device mac
                    deviceMac,
                    mac.bleConnectStatusListener
                )

                // 清空資料
                mac.dataChannel.cancel()

                // 停止心跳
                mac.heartbeat?.cancel()

                // 停止傳送
                mac.sendLaunch?.cancel()

                // 停止計算超時
                mac.deviceSelfScope.cancel()

                // 清空關閉藍牙
                bluetoothClient.disconnect(deviceMac)

                mac.connectStatusCallbackSet.forEach {
                    // 通知斷線狀態 (32:已斷線)
                    it?.invoke(deviceMac, 32)
                }

                mac.connectStatusCallbackSet.clear()
            }

            multi_MacMap.remove(deviceMac)
        }
    }

    /**
     * 關聯一個mac的資訊
     * 為每個裝置mac提供各自的數據傳送/接收通道
     */
    class AloneMac constructor() {
        /**
         * 目前 timeout job
         */
        var timeoutJob: Job? = null

        /**
         * 目前ble回調物件
         */
        var bleConnectStatusListener: BleConnectStatusListener? = null
        /**
         * leDevice-self 的 scope
         */
        val deviceSelfScope : CoroutineScope by lazy{
            // A SupervisorJob with no dispatcher: launches without a context run on
            // Dispatchers.Default, and a failing child does not cancel its siblings. Once
            // cancelled, the scope cannot start new work, which is why disconnect also drops the
            // entry.
            CoroutineScope(SupervisorJob())
        }

        /**
         * 傳送心跳
         */
        var heartbeat: Job? = null

        /**
         * 心跳資料與時間
         */
        var heartbeatData: SendData? = null
        /**
         * The 3000 ms default has no effect until needHeartbeat sets heartbeatData.
         */
        var heartbeatTimeMillis: Long = 3L * 1000L

        /**
         * 最後傳送之數據
         */
        var lastSendData: SendData? = null

        /**
         * 指定装置mac傳送之通道
         */
        val dataChannel: Channel<SendData> by lazy{
            // Channel.BUFFERED uses the coroutines library's default capacity; sends beyond it
            // suspend until the sender loop takes items.
            Channel(Channel.BUFFERED)
        }
        /**
         * 發送任務管理協程
         */
        var sendLaunch: Job? = null

        /**
         * 回調set集
         */
        var timeoutCallbackSet: HashSet<((String, ByteArray) -> Unit)?> = hashSetOf()
        /**
         * Gets the MAC, the raw notification bytes and the assembled data.
         */
        var notifyCallback: ((String, ByteArray, ByteArray) -> Unit)? = null
        /**
         * Gets 0 for a successful write, or a MyError carrying the bytes that failed.
         */
        var sendDataCallback: ((String, Any?) -> Unit)? = null
        var connectStatusCallbackSet: HashSet<((String, Int) -> Unit)?> = hashSetOf()
    }

    /**
     * 發送數據封裝類
     *
     * @param data 資料
     * @param timeout 超時時限 (大於0時啟用)
     * @param retryTimes 重試次數
     */
    data class SendData constructor(
        var data: ByteArray?,
        var timeout: Long = -1L,
        var retryTimes: Int = 0,
        ) {
        /**
         * Equality and hashCode use only the data bytes and ignore timeout and retryTimes, so a
         * retry copy equals its original, and two null arrays compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SendData

            if (!data.contentEquals(other.data)) return false
            return true
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }

}

/*
 * Manages one Bluetooth LE link to a device by its MAC address through a shared client, and
 * carries request/reply packet exchanges over it. connect() runs three steps in order: connect and
 * check services, negotiate the MTU, then enable notifications. Outgoing packets are cut into
 * chunks of MTU minus 3 bytes and written one at a time. Incoming notifications feed the reply
 * being built for the current send, go to a data listener, or wait in a queue when neither is set.
 * Only one send may be in flight, tracked by sendJob, and link-state changes reach the caller on
 * the Main dispatcher only when the reported state differs from the last delivered one.
 */
package com.dordatia.operator.smart_link.data.connector

import android.os.Build
import com.dordatia.operator.log.Log
import com.dordatia.operator.smart_link.data.data_packet.HardwarePacket
import com.dordatia.operator.util.bleutils.ClientManager
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import java.util.Arrays
import java.util.LinkedList
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Coroutines launched here share a SupervisorJob, so one failing child does not cancel the others;
 * disconnect() cancels the whole scope, after which launch does nothing.
 */
class BleConnector(
    val mac: String,
    private val serviceUUID: UUID = UUID.fromString("0000a002-0000-1000-8000-00805f9b34fb"),
    private val sendCharacterUUID: UUID = UUID.fromString("0000c303-0000-1000-8000-00805f9b34fb"),
    private val notifyCharacterUUID: UUID = UUID.fromString("0000c305-0000-1000-8000-00805f9b34fb"),
    private var mCurrentMtu: Int = 23
) :
    Connector, CoroutineScope by CoroutineScope(SupervisorJob()) {

    private val bluetoothClient: BluetoothClient by lazy {
        ClientManager.getClient()
    }

    @Volatile
    private var sendJob: Job? = null

    /**
     * Updated only when the write callback confirms the final chunk of a packet.
     */
    @Volatile
    override var lastSendTime: Long = 0L
        private set

    /**
     * Written by the send coroutine on Dispatchers.IO and read inside onNotify.
     */
    @Volatile
    private var notifyCallback: ((ByteArray) -> Unit)? = null

    private var dataListener: ((ByteArray) -> Unit)? = null

    private var connectStatusCallback: ((Boolean) -> Unit)? = null

    private var connectStatusListener: BleConnectStatusListener? = null

    /**
     * Last disconnected flag handed to the status callback, where true means disconnected; it
     * stays null until connect() runs, so the first report always passes the repeat filter.
     */
    private var oldConnectStatus: Boolean? = null

    /**
     * Unbounded; only setDataListener with needMissData set empties it.
     */
    private val notifyMissQueue = LinkedList<ByteArray>()

    private var heartbeatJob: Job? = null

    private var notify: BleNotifyResponse? = null

    override suspend fun reconnection(reconnectionNewMtu: Int?): Boolean {
        // The new MTU is stored before connect(), so requestMtu asks for it.
        reconnectionNewMtu?.let { mCurrentMtu = it }
        heartbeatJob?.cancel()
        bluetoothClient.disconnect(mac)
        return connect()
    }

    override suspend fun connect(): Boolean {
        if (!connectBle()) {
            // A failed connect records the link as disconnected for the status filter.
            oldConnectStatus = true
            return false
        }
        // The returned value is not used; the callback writes the agreed MTU, or 23 on failure,
        // into mCurrentMtu, which later sets the chunk size.
        requestMtu(mCurrentMtu)
        Log.log("MTU： $mCurrentMtu")
        // The connector is ready only if notifications open; their failure is recorded as
        // disconnected.
        return openNotify().apply {
            oldConnectStatus = !this
        }
    }

    private suspend fun connectBle(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val options =
                BleConnectOptions.Builder().setConnectRetry(2).setConnectTimeout(10000).setServiceDiscoverRetry(
                    3
                ).setServiceDiscoverTimeout(10000).build()
            // True only for code 0 plus a service matching serviceUUID with at least one matching
            // characteristic, so a service holding just the notify characteristic still passes.
            bluetoothClient.connect(mac, options) { code, profile ->
                val result = code == 0 && profile?.services?.firstOrNull { serviceUUID == it.uuid }?.run {
                    val count =
                        characters?.filter { it.uuid == sendCharacterUUID || it.uuid == notifyCharacterUUID }?.count()
                    return@run count != null && count > 0
                } ?: false
                continuation.resume(result)
            }
        }
    }

    private suspend fun openNotify(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            notify = object : BleNotifyResponse {
                override fun onResponse(code: Int) {
                    continuation.resume(code == 0)
                }

                override fun onNotify(
                    service: UUID?,
                    character: UUID?,
                    value: ByteArray?
                ) {
                    if (value == null) {
                        return
                    }
                    Log.log(Arrays.toString(value))
                    // With no listener set, data is queued instead of dropped.
                    if (dataListener == null && notifyCallback == null) {
                        notifyMissQueue.offer(value)
                        return
                    }
                    notifyCallback?.invoke(value)
                    dataListener?.invoke(value)
                }
            }
            bluetoothClient.notify(mac, serviceUUID, notifyCharacterUUID, notify)
        }
    }

    suspend fun requestMtu(mtu: Int): Int {
        // This one device model is always limited to the default MTU of 23, whatever is asked.
        val requestMtu =
            if ("${Build.BRAND}-${Build.MODEL}" == "samsung-SM-G973U1") 23 else mtu
        return suspendCoroutine { continuation ->
            bluetoothClient.requestMtu(mac, requestMtu) { code: Int, reqMTU: Int? ->
                mCurrentMtu = if (code == 0 && reqMTU != null) reqMTU else 23
                continuation.resume(mCurrentMtu)
            }
        }
    }

    /**
     * The scope is cancelled last; after this the connector cannot deliver status callbacks again.
     */
    override fun disconnect() {
        heartbeatJob?.cancel()
        connectStatusListener?.run {
            bluetoothClient.unregisterConnectStatusListener(mac, this)
            connectStatusListener = null
        }
        connectStatusCallback = null
        bluetoothClient.disconnect(mac)
        cancel()
    }

    // 2：已连接
    override val connectStatus: Boolean
        get() = bluetoothClient.getConnectStatus(mac) == 2

    override suspend fun <T : HardwarePacket> sendWaitingResults(packet: T): T? {
        // When the link is down, the caller gets null and the status callback gets true, meaning
        // disconnected.
        if (!connectStatus) {
            connectStatusCallback?.invoke(true)
            return null
        }

        // Throws IllegalStateException while sendJob is set. The send is a child of the caller,
        // so a cancelled caller waits for it to end; sendJob is cleared once it has ended.
        return coroutineScope {
            // Locking the connector makes the sendJob check and set one step, so a second
            // concurrent caller throws.
            val sendAsync = synchronized(this@BleConnector) {
                if (sendJob != null) {
                    error("一次只能发送一个")
                }
                async(Dispatchers.IO) {
                val data = packet.packet() ?: return@async null//数据生成失败直接不发送
                // The packet class needs a public no-argument constructor; each reply is built in
                // a fresh instance.
                val backData: T = packet.javaClass.newInstance()
                val reply = CompletableDeferred<T>()
                // Set before the first write, so a reply that comes before the last write is
                // confirmed is not missed.
                notifyCallback = {
                    backData.appendValidData(it)
                    if (backData.isComplete()) {
                        reply.complete(backData)
                        notifyCallback = null
                    }
                }
                // An exception from sendData counts as a failed send.
                val sendResult = runCatching {
                    sendData(data)
                }.getOrElse {
                    // 发送异常按失败处理
                    null
                }
                if (sendResult != true) {
                    notifyCallback = null
                    return@async null
                }

                // Gives null if the await throws; notifyCallback is cleared in both cases.
                runCatching {
                    reply.await()
                }.getOrNull().apply {
                    notifyCallback = null
                }
                }.also { sendJob = it }
            }
            // Runs on success, null and exception alike, so the next send is allowed.
            sendAsync.invokeOnCompletion { sendJob = null }
            sendAsync.await()
        }
    }

    private suspend fun sendData(data: ByteArray): Boolean {
        // Three bytes of each write are taken by protocol overhead; with MTU 23 a 45-byte packet
        // goes out as 20, 20 and 5 bytes at offsets 0, 20 and 40.
        val page = mCurrentMtu - 3
        // Empty data gives an empty range, so nothing is written and the result is false.
        for (offset in 0..data.size - 1 step page) {
            val sendResult = suspendCancellableCoroutine<Boolean?> { continuation ->
                bluetoothClient.write(
                    mac,
                    serviceUUID,
                    sendCharacterUUID,
                    data.copyOfRange(offset, (offset + page).takeIf { it < data.size }
                        ?: data.size),
                    object : BleWriteResponse {
                        override fun onResponse(code: Int) {
                            when (code) {
                                0 -> {
                                    if (offset + page >= data.size) {
                                        //发送完成
                                        lastSendTime = System.currentTimeMillis()
                                        continuation.resume(true)
                                    } else {
                                        // Null marks a confirmed middle chunk, so the loop goes
                                        // on; any nonzero code ends the send with false.
                                        continuation.resume(null)
                                    }
                                }

                                else -> continuation.resume(false)
                            }
                        }
                    })
            }
            if (sendResult != null) {
                return sendResult
            }
        }
        return false
    }

    override fun setDataListener(needMissData: Boolean, function: ((ByteArray) -> Unit)?) {
        // Queued notifications are replayed in arrival order before the new listener is stored;
        // with a null function they are taken off and lost, and with needMissData false they stay
        // queued.
        if (needMissData) {
            while (notifyMissQueue.isNotEmpty()) {
                notifyMissQueue.poll()?.run {
                    function?.invoke(this)
                }
            }
        }
        dataListener = function
    }

    override fun setDisconnectedListener(connectStatusCallback: ((Boolean) -> Unit)?) {
        // The library listener is registered only once, on Main; later calls just replace the
        // wrapper below.
        if (connectStatusListener == null) {
            launch(Dispatchers.Main) {
                connectStatusListener = object : BleConnectStatusListener() {
                    // 32：已断开
                    override fun onConnectStatusChanged(mac: String?, status: Int) {
                        // Status 32 becomes true (disconnected), and every other status becomes
                        // false.
                        this@BleConnector.connectStatusCallback?.invoke(status == 32)
                    }
                }.also {
                    bluetoothClient.registerConnectStatusListener(mac, it)
                }
            }
        }
        // Drops a report equal to the last delivered one; oldConnectStatus changes only after the
        // caller's callback runs on Main, and not at all when that callback is null.
        this.connectStatusCallback = {
            if (it != oldConnectStatus) {
                launch(Dispatchers.Main) {
                    connectStatusCallback?.let { callback ->
                        callback.invoke(it)
                        oldConnectStatus = it
                    }
                }
            }
        }
    }
}

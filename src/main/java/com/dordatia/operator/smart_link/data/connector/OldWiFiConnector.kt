/*
 * Connects to a device over TCP and turns the socket's callbacks into suspend results, sending
 * received bytes to a pending request or a data listener. connect starts a TCPSocketConnect on its
 * own thread and suspends until the callback reports connected or disconnected; reconnection
 * disconnects first. sendWaitingResults holds the mutex, writes a packet's bytes, then sets
 * notifyCallback so incoming chunks fill a new instance of that packet type until it is complete.
 * Bytes that arrive while neither hook is set wait in notifyMissQueue until setDataListener drains
 * it under the same lock.
 */
package com.dordatia.operator.smart_link.data.connector

import com.dordatia.operator.mvp.base.ConnectCallback
import com.dordatia.operator.smart_link.data.data_packet.HardwarePacket
import com.dordatia.operator.util.tcputil.TCPSocketConnect
import java.util.LinkedList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Deprecated(replaceWith = ReplaceWith("WiFiConnector"), message = "弃用")
class OldWiFiConnector @JvmOverloads constructor(
    private var host: String = System.getProperty("operator.device.host", "192.168.80.65"),
    private var port: Int = Integer.getInteger("operator.device.port", 7378),
) : Connector, CoroutineScope by CoroutineScope(SupervisorJob()) {
    /**
     * Gets false when the socket reports connected and true when it reports a disconnect.
     */
    private var connectStatusCallback: ((Boolean) -> Unit)? = null
    @Volatile private var dataListener: ((ByteArray) -> Unit)? = null
    internal var tcpSocketFactory: TCPSocketConnect? = null
    private var callback: ConnectCallback? = null
    private var heartbeatInterval: Long? = null
    private var heartbeatPacket: HardwarePacket? = null
    // Buffers received while no listener was registered
    private val notifyMissQueue = LinkedList<ByteArray>()
    /**
     * Lets only one sendWaitingResults call at a time own notifyCallback, so replies cannot be
     * mixed between requests.
     */
    internal val mutex = Mutex()

    @Volatile
    internal var notifyCallback: ((ByteArray) -> Unit)? = null
    /**
     * Tears down the current socket first, so connect builds a new TCPSocketConnect with a new
     * callback.
     */
    override suspend fun reconnection(reconnectionNewMtu: Int?): Boolean {
        disconnect()
        return connect()
    }

    override suspend fun connect(): Boolean {
        return suspendCoroutine { continuity ->
            callback = object : ConnectCallback {
                override fun connected() {
                    connectStatusCallback?.invoke(false)
                    // Both connected and disconnect can fire on one continuation, and a second
                    // resume throws; runCatching drops that error.
                    runCatching { continuity.resume(true) }
                }

                override fun receive(buffer: ByteArray) {
                    if(buffer == null){
                        return
                    }
                    // The check and the enqueue share setDataListener's lock, so a chunk cannot be
                    // queued after the drain and then be left behind.
                    synchronized(notifyMissQueue) {
                        if(dataListener == null && notifyCallback == null){
                            notifyMissQueue.offer(buffer)
                            return
                        }
                    }
                    // A waiting request sees each chunk before the general listener does.
                    notifyCallback?.invoke(buffer)
                    dataListener?.invoke(buffer)
                }

                override fun disconnect(isError: Boolean) {
                    connectStatusCallback?.invoke(true)
                    runCatching { continuity.resume(false) }
                }
            }
            tcpSocketFactory = TCPSocketConnect(callback)
            tcpSocketFactory!!.setAddress(host, port)
            Thread(tcpSocketFactory).start()
        }
    }

    override fun disconnect() {
        tcpSocketFactory?.disconnect(false)
    }

    override val connectStatus: Boolean
        get() = tcpSocketFactory?.isConnected() == true
    override val lastSendTime: Long
        get() = TODO("Not yet implemented")

    @Volatile private var sendJob: Job? = null

    override suspend fun <T : HardwarePacket> sendWaitingResults(packet: T): T? {
        val deferred = coroutineScope {
            async(Dispatchers.IO) {
                mutex.withLock {
                    // A packet that yields no bytes is never sent and the call returns null.
                    val bytes = packet.packet() ?: return@async null
                    try {
                        tcpSocketFactory!!.write(bytes)
                    }catch (e : Throwable){
                        return@async null
                    }
                    // Each request parses into a new object built by the packet class's
                    // no-argument constructor.
                    var tmpPacket = packet::class.java.newInstance()
                    val result = runCatching {
                        suspendCancellableCoroutine<T> { continuation ->
                            notifyCallback = { value ->
                                launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
                                    tmpPacket.appendValidData(value)
                                    // The isActive check stops a second resume when more chunks
                                    // come after the packet is complete.
                                    if (tmpPacket.isComplete() && continuation.isActive) {
                                        continuation.resume(tmpPacket as T)
                                    }
                                }
                            }
                            continuation.invokeOnCancellation {
                                notifyCallback = null
                            }
                        }
                    }.getOrNull()
                    // Cleared before the mutex is released, so the next request's replies never
                    // reach this packet.
                    notifyCallback = null
                    result
                }
            }
        }
        sendJob = deferred
        val result = deferred.await()
        deferred.cancel()
        sendJob = null
        return result
    }

    override fun setDataListener(needMissData: Boolean, function: ((ByteArray) -> Unit)?) {

        synchronized(notifyMissQueue) {
            // The queue is always emptied; chunks are only handed over when needMissData is true
            // and function is not null.
            while (!notifyMissQueue.isEmpty()){
                val data = notifyMissQueue.poll()
                if(data != null && function != null && needMissData){
                    function(data)
                }
            }
            dataListener = function
        }
    }

    override fun setDisconnectedListener(connectStatusCallback: ((Boolean) -> Unit)?) {
        this.connectStatusCallback = connectStatusCallback
    }


}

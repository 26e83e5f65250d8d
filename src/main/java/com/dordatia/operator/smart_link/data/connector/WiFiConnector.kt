package com.dordatia.operator.smart_link.data.connector

import android.content.Context
import android.net.ConnectivityManager
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.smart_link.data.data_packet.HardwarePacket
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.util.LinkedList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The WiFi link to a device whose access point the phone has joined: a TCP socket to the device,
 * with BleConnector's contract. A send writes the whole frame and waits for the reply frame of the
 * same packet type; received bytes also go to the data listener (screens that send with
 * HardwareDataSource.execute read the reply there), and are kept until a waiter or a listener is
 * set; a lost link is reported to the disconnected listener as true (on the main thread, changes
 * only).
 */
class WiFiConnector @JvmOverloads constructor(
    private val host: String = System.getProperty("operator.device.host", "192.168.80.65"),
    private val port: Int = Integer.getInteger("operator.device.port", 7378),
) : Connector, CoroutineScope by CoroutineScope(SupervisorJob()) {

    companion object {
        private const val CONNECT_TIMEOUT = 10000

        /**
         * The connectivity service through which the device's Wi-Fi network is requested and the
         * process bound to it.
         */
        val connectivityManager: ConnectivityManager by lazy {
            Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        private var networkCallback: ConnectivityManager.NetworkCallback? = null

        /**
         * Keeps the callback of the latest request for the device's network and releases the one
         * before it, so requests do not pile up.
         */
        fun setNetworkCallback(callback: ConnectivityManager.NetworkCallback?) {
            val old = networkCallback
            networkCallback = callback
            if (old != null && old !== callback) {
                runCatching { connectivityManager.unregisterNetworkCallback(old) }
            }
        }
    }

    @Volatile
    private var socket: Socket? = null

    @Volatile
    private var output: OutputStream? = null

    private var readJob: Job? = null

    @Volatile
    private var notifyCallback: ((ByteArray) -> Unit)? = null

    private var dataListener: ((ByteArray) -> Unit)? = null

    private var connectStatusCallback: ((Boolean) -> Unit)? = null

    private var oldConnectStatus: Boolean? = null

    private val notifyMissQueue = LinkedList<ByteArray>()

    private val mutex = Mutex()

    @Volatile
    override var lastSendTime: Long = 0L
        private set

    override val connectStatus: Boolean
        get() = socket?.let { it.isConnected && !it.isClosed } == true

    override suspend fun connect(): Boolean = withContext(Dispatchers.IO) {
        closeSocket()
        val newSocket = Socket()
        val input = runCatching {
            newSocket.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT)
            newSocket.getInputStream()
        }.getOrNull()
        if (input == null) {
            runCatching { newSocket.close() }
            // A link that was up and reported so is reported lost; a first connect that fails
            // only records the state, as BleConnector does.
            if (oldConnectStatus == false) reportDisconnected(true) else oldConnectStatus = true
            return@withContext false
        }
        output = newSocket.getOutputStream()
        socket = newSocket
        // In the connector's own scope: a child of withContext would keep connect from returning.
        readJob = this@WiFiConnector.launch(Dispatchers.IO) { read(newSocket, input) }
        reportDisconnected(false)
        true
    }

    override suspend fun reconnection(reconnectionNewMtu: Int?): Boolean {
        // The MTU is a BLE matter; a TCP link only opens a new socket.
        closeSocket()
        return connect()
    }

    /**
     * Reads until the device closes the link or it fails; a link closed by disconnect is not
     * reported.
     */
    private fun CoroutineScope.read(from: Socket, input: InputStream) {
        val buffer = ByteArray(4096)
        while (isActive) {
            val length = runCatching { input.read(buffer) }.getOrDefault(-1)
            if (length < 0) break
            if (length > 0) onData(buffer.copyOf(length))
        }
        if (socket === from) {
            closeSocket()
            reportDisconnected(true)
        }
    }

    private fun onData(value: ByteArray) {
        synchronized(notifyMissQueue) {
            if (dataListener == null && notifyCallback == null) {
                notifyMissQueue.offer(value)
                return
            }
        }
        notifyCallback?.invoke(value)
        dataListener?.invoke(value)
    }

    private fun closeSocket() {
        val old = socket
        socket = null
        output = null
        readJob?.cancel()
        readJob = null
        runCatching { old?.close() }
    }

    override fun disconnect() {
        connectStatusCallback = null
        closeSocket()
    }

    /**
     * Null when not connected, when the packet yields no frame or when the write fails.
     */
    override suspend fun <T : HardwarePacket> sendWaitingResults(packet: T): T? {
        if (!connectStatus) {
            reportDisconnected(true)
            return null
        }
        return mutex.withLock {
            val data = packet.packet() ?: return@withLock null
            // The reply is gathered in a fresh instance of the sent packet's class.
            @Suppress("UNCHECKED_CAST")
            val backData = packet.javaClass.newInstance() as T
            val reply = CompletableDeferred<T>()
            // Set before writing, so a reply arriving at once is not missed. A stream may cut a
            // frame anywhere; bytes the packet could not take yet (a header cut short) wait for the
            // next read.
            var pending: ByteArray? = null
            notifyCallback = {
                val rest = backData.appendValidData(pending?.plus(it) ?: it)
                pending = null
                if (backData.isComplete()) reply.complete(backData)
                else if (rest != null && rest.isNotEmpty()) pending = rest
            }
            try {
                val written = withContext(Dispatchers.IO) {
                    runCatching {
                        val stream = output ?: return@runCatching false
                        stream.write(data)
                        stream.flush()
                        lastSendTime = System.currentTimeMillis()
                        true
                    }.getOrDefault(false)
                }
                if (!written) {
                    closeSocket()
                    reportDisconnected(true)
                    return@withLock null
                }
                reply.await()
            } finally {
                notifyCallback = null
            }
        }
    }

    override fun setDataListener(needMissData: Boolean, dataListener: ((data: ByteArray) -> Unit)?) {
        // Kept data is handed over in arrival order before the listener is set; without
        // needMissData it stays kept.
        synchronized(notifyMissQueue) {
            if (needMissData) {
                while (notifyMissQueue.isNotEmpty()) {
                    notifyMissQueue.poll()?.let { dataListener?.invoke(it) }
                }
            }
            this.dataListener = dataListener
        }
    }

    override fun setDisconnectedListener(connectStatusCallback: ((connectStatus: Boolean) -> Unit)?) {
        this.connectStatusCallback = connectStatusCallback
    }

    private fun reportDisconnected(disconnected: Boolean) {
        if (disconnected == oldConnectStatus) return
        oldConnectStatus = disconnected
        val callback = connectStatusCallback ?: return
        launch(Dispatchers.Main) { callback(disconnected) }
    }
}

/*
 * A singleton coroutine scope that holds the active Connector, sends hardware commands through it
 * one at a time and reassembles the bytes it receives. Callers of execute add their packet to a
 * shared queue and take turns on a mutex: only the packet at the head of the queue is sent and
 * awaited, while the others release the lock and poll every 25 ms. An optional heartbeat coroutine
 * puts its packet at the front of the queue when nothing has been sent for about one interval, and
 * cancels any send in progress. A disconnect clears the queue, releases the mutex, stops the
 * heartbeat and notifies the registered listeners.
 */
package com.dordatia.operator.smart_link.data.data_source

import com.dordatia.operator.log.Log
import com.dordatia.operator.smart_link.data.connector.Connector
import com.dordatia.operator.smart_link.data.data_packet.HardwarePacket
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import java.util.LinkedList

object HardwareDataSource : CoroutineScope by CoroutineScope(context = SupervisorJob()) {

    /**
     * Assigning a new connector detaches the old one's listeners and disconnects it before the new
     * one is installed. Assigning the same instance again does nothing.
     */
    var connector: Connector? = null
        @JvmName("connector") get
        set(value) {
            if (value == field) return
            field?.let {
                it.setDisconnectedListener(null)
                it.setDataListener(false, null)
                it.disconnect()
                field = null
            }
            field = value
            // Listeners are called on a copy of the set, so a callback may unregister itself. On a
            // disconnect the set is emptied after every listener has run, so a listener must
            // register again for the next connection.
            value?.setDisconnectedListener { disconnected ->
                connectStatusCallbackSet.toList().forEach { it(disconnected) }
                if (disconnected) {
                    // Mutex.unlock throws when the mutex is not locked, so the unlock is wrapped
                    // here and in disconnect.
                    runCatching {
                        linkedQueue.clear()
                        mutex.unlock()
                    }
                    stopHeartbeat()
                    sendJob?.cancel()
                    connectStatusCallbackSet.clear()
                }
            }
        }

    // The connector is read both as a property and through its getter.
    fun getConnector(): Connector? = connector

    //发送
    internal var sendJob: Job? = null
    /**
     * The queue order decides which packet may be sent. A packet is removed on every exit path of
     * execute and of the heartbeat.
     */
    internal val linkedQueue = LinkedList<HardwarePacket>()
    internal val mutex = Mutex()

    /**
     * The overall deadline is (retryTimes + 1) * timeout. With the defaults 8000 and 2 this is
     * 24000 ms and up to three sends. A negative retryTimes is treated as 0, which gives a single
     * attempt.
     */
    suspend fun <T : HardwarePacket> execute(
        packet: T,
        timeout: Long = 8000L,/*每次尝试发送的超时*/
        retryTimes: Int = 2 /*重试次数*/
    ): T = withTimeout((retryTimes.coerceAtLeast(0) + 1) * timeout) {
        synchronized(linkedQueue) {
            linkedQueue.add(packet)
        }
        var reTryCount = retryTimes
        // start limits only the wait to reach the head of the queue. If the packet is not first
        // within one timeout (8000 ms by default), execute fails even if the overall deadline has
        // time left.
        val start = System.currentTimeMillis()
        //保证同一时间只有队首的包在发送
        while (isActive) {
            // Lock fails when the coroutine is cancelled while it waits. The packet is then taken
            // out of the queue so it cannot block the packets behind it.
            if (runCatching {
                    mutex.lock()
                }.onFailure {
                    synchronized(linkedQueue) {
                        linkedQueue.remove(packet)
                    }
                }.isFailure) {
                throw CommandFailedThrowable("Command failed")
            }
            val first = synchronized(linkedQueue) {
                linkedQueue.getOrNull(0)
            }
            //如果前面还有其他包还在发送则等待
            if (first != packet) {
                if (isActive) {
                    if (System.currentTimeMillis() - start <= timeout) {
                        // The lock is released before the delay so the caller whose packet is at
                        // the head can take it.
                        runCatching {
                            mutex.unlock()
                            delay(25)
                        }.onFailure {
                            synchronized(linkedQueue) {
                                linkedQueue.remove(packet)
                            }
                        }
                        continue
                    }
                    synchronized(linkedQueue) {
                        linkedQueue.remove(packet)
                    }
                    runCatching { mutex.unlock() }
                    throw CommandFailedThrowable("发送超时")
                }
                synchronized(linkedQueue) {
                    linkedQueue.remove(packet)
                }
                runCatching { mutex.unlock() }
                throw CommandFailedThrowable("Command failed")
            }
            // The result is the reply packet on success. It is null when there is no connector or
            // no reply. It is the Throwable itself when the attempt timed out or sendJob was
            // cancelled, for example by the heartbeat or by disconnect.
            val resultOrDefault = runCatching {
                withTimeout(timeout) {
                    val async = async { connector?.sendWaitingResults(packet) }
                    sendJob = async
                    val result = async.await()
                    async.cancel()
                    sendJob = null
                    return@withTimeout result
                }
            }.getOrElse {
                return@getOrElse it
            }
            //如果成功则退出
            if (resultOrDefault is HardwarePacket) {
                synchronized(linkedQueue) {
                    linkedQueue.remove(packet)
                }
                runCatching { mutex.unlock() }
                Log.log("接收：${String(resultOrDefault.getData())}")
                @Suppress("UNCHECKED_CAST")
                return@withTimeout resultOrDefault as T
            }
            //如果还在当前协程中，并且还有重试次数则重试
            if (reTryCount > 0 && isActive) {
                try {
                    mutex.unlock()
                    delay(25)
                    reTryCount--
                } catch (e: Throwable) {
                    synchronized(linkedQueue) {
                        linkedQueue.remove(packet)
                    }
                    throw CommandFailedThrowable("Command failed")
                }
                continue
            }
            //如果到达重试最大值 或者 外部协程已取消则抛出失败异常
            if (resultOrDefault is Throwable) {
                resultOrDefault.printStackTrace()
                synchronized(linkedQueue) {
                    linkedQueue.remove(packet)
                }
                mutex.unlock()
                throw resultOrDefault
            } else {
                synchronized(linkedQueue) {
                    linkedQueue.remove(packet)
                }
                mutex.unlock()
                throw CommandFailedThrowable("Command failed")
            }
        }
        // This point is reached only when the scope is no longer active before the loop runs
        // again.
        synchronized(linkedQueue) {
            linkedQueue.remove(packet)
        }
        throw CommandFailedThrowable("Command failed")
    }

    //这个变量为控制当前心跳包执行的时间间隔，单位：毫秒
    private var heartbeatInterval: Long? = null
    private var heartbeatPacket: HardwarePacket? = null
    private var heartbeatJob: Job? = null

    //用户设定心跳以后，调用这个方法。
    fun needHeartbeat(hardwarePacket: HardwarePacket, heartbeatInterval: Long) {
        heartbeatPacket = hardwarePacket
        this.heartbeatInterval = heartbeatInterval
        heartbeatJob?.cancel()
        heartbeatJob = launch(context = Dispatchers.IO) {
            try {
                if (heartbeatInterval <= 0) return@launch
                Log.log("心跳协程启动：$heartbeatInterval 秒一次")
                while (true) {
                    if (isActive.not()) break
                    delay(200)
                    if (isActive.not()) break
                    //距离上次发送未超过心跳间隔则不发送心跳包
                    if (System.currentTimeMillis() - (connector?.lastSendTime ?: 0L) <= heartbeatInterval - 200) continue
                    synchronized(linkedQueue) {
                        linkedQueue.add(0, hardwarePacket)//优先级最高的→头插
                    }
                    // Cancelling the send in progress frees the mutex for the heartbeat. The
                    // interrupted execute sees a Throwable and retries if it still can.
                    sendJob?.cancel()
                    var locked = false
                    try {
                        // Waiting for the lock and sending share one interval-long limit. The loop
                        // stops only if this times out and the connector no longer reports itself
                        // connected.
                        val result = withTimeoutOrNull<Unit>(timeMillis = heartbeatInterval) {
                            mutex.lock()
                            locked = true
                            connector?.sendWaitingResults(hardwarePacket)/*发送心跳包*/
                            Log.log("发送心跳：${String(hardwarePacket.getData())}")
                        }
                        if ((result == null) && (connector?.connectStatus != true)) break //心跳包发送超时且已断开连接
                    } finally {
                        synchronized(linkedQueue) {
                            linkedQueue.remove(hardwarePacket)
                        }
                        if (locked) runCatching { mutex.unlock() }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Cancelling the job ends the loop at its next suspension. The stored packet and interval are
     * reset as well.
     */
    fun stopHeartbeat() {
        heartbeatPacket = null
        heartbeatInterval = -1
        heartbeatJob?.cancel()
    }

    //监听硬件返回的数据
    fun <T : HardwarePacket> setDataListener(
        /*这个T应该时HardwarePacket的子类，而不是HardwarePacket自己*/
        clazz: Class<T>,
        needMissData: Boolean = true,
        callback: ((T) -> Unit)?
    ) {
        // A null callback removes the connector's data listener. The listener is attached only to
        // the connector that is current at this call.
        callback?.apply {
            var hardwarePacket: HardwarePacket? = null
            // The reads are taken one after another, in the order they came: they add to one packet.
            val inOrder = Dispatchers.Default.limitedParallelism(1)
            connector?.setDataListener(needMissData = needMissData) { data ->
                launch(context = inOrder) {
                    // Fragments are appended to one packet until isComplete; a copy is delivered
                    // and a fresh instance is then started. clazz needs a no-argument constructor.
                    // Bytes past a complete packet begin the next one.
                    var rest: ByteArray? = data
                    // An incomplete packet stays in hardwarePacket and the next read continues it.
                    // The loop ends when no bytes are left.
                    while (rest != null && rest.isNotEmpty()) {
                        val packet = hardwarePacket ?: clazz.newInstance().also { hardwarePacket = it }
                        rest = packet.appendValidData(rest)
                        if (!packet.isComplete()) break
                        hardwarePacket = null
                        callback(packet.copy() as T)
                    }
                }
            }
        } ?: connector?.setDataListener(dataListener = null)
    }

    /**
     * This is a HashSet, so registering the same lambda instance twice keeps a single entry.
     */
    private val connectStatusCallbackSet = HashSet<(Boolean) -> Unit>()
    fun registerDisconnectedListener(
        connectStatusCallback: (Boolean) -> Unit
    ) {
        connectStatusCallbackSet.add(connectStatusCallback)
        // A new listener at once gets the current state. It receives true (disconnected) when
        // there is no connector or the connector is not connected.
        connectStatusCallback(
            connector?.connectStatus?.not() ?: true
        )
    }

    fun unregisterDisconnectedListener(
        connectStatusCallback: (Boolean) -> Unit
    ) {
        connectStatusCallbackSet.remove(connectStatusCallback)
    }

    /**
     * This does the same cleanup as the disconnect callback but keeps the connector reference and
     * the listener set. The set is cleared only when the connector reports the disconnect.
     */
    fun disconnect() {
        runCatching {
            linkedQueue.clear()
            mutex.unlock()
        }
        stopHeartbeat()
        sendJob?.cancel()
        connector?.disconnect()
    }
}

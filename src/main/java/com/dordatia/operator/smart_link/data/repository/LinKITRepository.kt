/*
 * Runs a login, command and heartbeat protocol for the device link on top of the shared
 * HardwareDataSource. login waits up to 5000 ms for a type 0 packet, answers with a type 1
 * command, then needs a type 2 reply before it starts the heartbeat and returns the reply data as
 * text. send wraps a function code and parameters in a packet and returns the reply data.
 * disconnect closes the data source and clears both shared holders.
 */
package com.dordatia.operator.smart_link.data.repository

import com.dordatia.operator.smart_link.data.data_packet.HardwarePacket
import com.dordatia.operator.smart_link.data.data_packet.LinKITPacket
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class LinKITRepository : LinkRepository {

    companion object {
        const val HEARTBEAT_INTERVAL = 12000L
    }

    override suspend fun login(): String {
        // Wait for the device's type 0 packet, whose bytes 4..8 are echoed back in the login command
        val packet = withTimeout(5000) {
            suspendCancellableCoroutine<HardwarePacket> { continuation ->
                HardwareDataSource.setDataListener(LinKITPacket::class.java) {
                    if (it.type == 0.toByte()) {
                        // The listener is removed before resuming so that a later type 0 packet
                        // cannot resume the continuation a second time, which would throw.
                        HardwareDataSource.setDataListener(LinKITPacket::class.java, callback = null)
                        continuation.resume(it)
                    }
                }
                // On timeout or cancellation the link is dropped and the listener removed, so no
                // stale callback stays registered.
                continuation.invokeOnCancellation {
                    HardwareDataSource.disconnect()
                    HardwareDataSource.setDataListener(LinKITPacket::class.java, callback = null)
                }
            }
        }
        println("开始发送登录指令")
        // Takes the four bytes at indices 4 to 7; shorter packet data throws
        // IndexOutOfBoundsException.
        val sent = LinKITPacket.Create(1, packet.getData().copyOfRange(4, 8))
        val result = HardwareDataSource.execute(sent, 5000, 1)
        println("收到登录指令回复")
        // The reply text is decoded with the default charset.
        if (result.isCorrect() && result.type == 2.toByte()) {
            needHeartbeat()
            return String(result.getData())
        } else
            throw CommandFailedThrowable("命令发送失败")
    }

    override suspend fun send(
        functionCode: Byte,
        params: ByteArray?,
        timeout: Long,
        retryTimes: Int
    ): ByteArray {
        // A null params value becomes an empty payload.
        val result = HardwareDataSource.execute(LinKITPacket.Create(functionCode, params ?: byteArrayOf()), timeout, retryTimes)
        return if (result.isCorrect()) result.getData()
        else throw CommandFailedThrowable("命令发送失败")
    }

    override suspend fun needHeartbeat() {
        HardwareDataSource.needHeartbeat(LinKITPacket.Create(0x21, byteArrayOf()), HEARTBEAT_INTERVAL)
    }

    override suspend fun stopHeartbeat() {
        HardwareDataSource.stopHeartbeat()
    }

    override fun disconnect() {
        HardwareDataSource.disconnect()
        // Clearing the repository holder means getRepository returns null until a new repository
        // is assigned.
        HardwareDataSource.connector = null
        LinkRepository.repository = null
    }
}

/*
 * Talks to the FG through whichever LinkRepository is currently registered, sending each request
 * with function code 0x31 and turning the reply into trimmed UTF-8 text. The text helpers add a
 * line ending to a console command, and the one-line wrappers name fixed commands. setDataListener
 * hands pushed LinKITPacket replies to a string callback. waitRebootResult builds on that listener
 * to suspend until the FG reports a restart or time runs out.
 */
package com.dordatia.operator.smart_link.data.repository

import com.dordatia.operator.smart_link.data.data_packet.LinKITPacket
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class FlexGwRepository {

    suspend fun sendTextCommandToGateway(
        command: String,
        timeout: Long = 8000L,
        retryTimes: Int = 2
    ): String {
        // Fails when no link is registered, for example after DgRepository.disconnect has set it
        // to null.
        val repo = LinkRepository.repository ?: throw CommandFailedThrowable("")
        // 1. 将文本转为字节 (追加 \r\n)
        val data = "$command\r\n".toByteArray(Charsets.UTF_8)
        // 2. 调用底层的数据发送功能码（0x31）
        val responseBytes = repo.send(
            functionCode = 0x31.toByte(),
            params = data,
            timeout = timeout,
            retryTimes = retryTimes
        ) ?: throw CommandFailedThrowable("")
        // 3. 将回复的字节转为字符串
        return String(responseBytes, Charsets.UTF_8).trim()
    }

    /**
     * Unlike the text version, the bytes go out as given, with no \r\n added, so the caller must
     * supply any terminator.
     */
    suspend fun sendByteArrayToGateway(
        data: ByteArray,
        timeout: Long = 8000L,
        retryTimes: Int = 2,
    ): String {
        val repo = LinkRepository.repository ?: throw CommandFailedThrowable("")
        // 1. 调用底层的数据发送功能码（0x31）
        val responseBytes = repo.send(
            functionCode = 0x31.toByte(),
            params = data,
            timeout = timeout,
            retryTimes = retryTimes
        ) ?: throw CommandFailedThrowable("")
        // 2. 将回复的字节转为字符串
        return String(responseBytes, Charsets.UTF_8).trim()
    }

    /** The FG's own log: the console's record of the commands it ran. */
    suspend fun sendFgLog() = sendTextCommandToGateway("mlog")

    /** The FG's running state (link, network and MQTT states). */
    suspend fun sendFgRunning() = sendTextCommandToGateway("mshow all")

    /** The FG's model, hardware and firmware versions and SN. */
    suspend fun sendFgInfo() = sendTextCommandToGateway("ver")

    /** The FG's system settings. */
    suspend fun sendFgSystem() = sendTextCommandToGateway("mget sys")

    /**
     * Passing null removes the listener. Otherwise only packets that pass isCorrect reach the
     * callback, and any others are dropped without notice.
     */
    fun setDataListener(callback: ((String) -> Unit)?) {
        if (callback == null) {
            HardwareDataSource.setDataListener(LinKITPacket::class.java, false, null)
        } else {
            HardwareDataSource.setDataListener(LinKITPacket::class.java, false) { resultPacket ->
                if (resultPacket.isCorrect()) {
                    val str = String(resultPacket.getData(), Charsets.UTF_8).trim()
                    callback(str)
                }
            }
        }
    }

    /**
     * Returns true once a pushed message contains "Started" in any case within 10_000 ms, and
     * false on timeout. It sets the listener on FgInfo.flexGwRepository, which replaces any
     * listener already set there.
     */
    suspend fun waitRebootResult(): Boolean {
        return withTimeoutOrNull(10_000L) {
            suspendCancellableCoroutine { continuation ->
                FgInfo.flexGwRepository.setDataListener { response: String ->
                    if (response.contains("Started", ignoreCase = true)) {
                        // The listener is removed before resuming so that later "Started" messages
                        // cannot trigger a second resume.
                        FgInfo.flexGwRepository.setDataListener(null)
                        // runCatching swallows the exception resume would throw if it were reached
                        // again after the continuation had already resumed.
                        runCatching {
                            continuation.resume(true)
                        }
                    }
                }
                // When the timeout cancels the wait, this clears the listener so no stale callback
                // stays registered.
                continuation.invokeOnCancellation {
                    FgInfo.flexGwRepository.setDataListener(null)
                }
            }
        } ?: false
    }
}

/*
 * Defines the device link contract: login, then commands (default 8000 timeout, 2 retries) and
 * heartbeat control; the companion holds the current instance.
 */
package com.dordatia.operator.smart_link.data.repository

interface LinkRepository {
    suspend fun login(): String
    suspend fun send(functionCode: Byte, params: ByteArray? = null, timeout: Long = 8000, retryTimes: Int = 2): ByteArray
    suspend fun needHeartbeat()
    suspend fun stopHeartbeat()
    fun disconnect()

    companion object {
        var repository: LinkRepository? = null
            // Renaming the getter avoids a JVM signature clash with getRepository().
            @JvmName("repository") get

        // The holder is also read through its getter.
        fun getRepository(): LinkRepository? = repository
    }
}

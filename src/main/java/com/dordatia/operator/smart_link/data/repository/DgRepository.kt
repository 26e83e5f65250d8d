/*
 * Runs the DG link on top of HardwareDataSource, wrapping each request in a DgPacket built from a
 * function code and a payload. login sends code 0, reads the reply as UTF-8 JSON into DgResponse,
 * and starts the code 1 heartbeat only when the reply is accepted. send carries any other command
 * and returns the raw reply bytes. disconnect tears down the link and clears the shared link and
 * DG state.
 */
package com.dordatia.operator.smart_link.data.repository

import com.dordatia.operator.smart_link.data.data_packet.DgPacket
import com.dordatia.operator.smart_link.data.data_packet.HardwarePacket
import com.dordatia.operator.smart_link.data.data_packet.dg.DgResponse
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.google.gson.Gson

class DgRepository : LinkRepository {
    private val gson = Gson()

    override suspend fun login(): String {
        val reToLogin = DgPacket.Create(
            functionCode = 0,
            data = ByteArray(0)
        )
        // A timeout of 60000 with 0 retries makes one long attempt rather than several short ones.
        val result: DgPacket = HardwareDataSource.execute(reToLogin, 60000, 0)
        return if (result.isCorrect()) {
            val json = String(result.getData(), Charsets.UTF_8)
            val response = gson.fromJson(json, DgResponse::class.java)
            // A missing r fails just as any nonzero value does, so r = 1 throws and only r = 0
            // reaches the success branch.
            if (response.r == null || response.r != 0) {
                throw CommandFailedThrowable("命令发送失败")
            } else {
                // The heartbeat starts only after a good login, and the raw JSON is then returned
                // to the caller.
                needHeartbeat()
                json
            }
        } else {
            throw CommandFailedThrowable("命令发送失败")
        }
    }

    override suspend fun send(
        functionCode: Byte,
        params: ByteArray?,
        timeout: Long,
        retryTimes: Int
    ): ByteArray {
        // A null params becomes an empty array, so the packet always carries a data array.
        val sendPacket = DgPacket.Create(
            functionCode = functionCode,
            data = params ?: ByteArray(0)
        )
        val resultPacket = HardwareDataSource.execute(
            packet = sendPacket,
            timeout = timeout,
            retryTimes = retryTimes
        )
        if (resultPacket.isCorrect()) {
            return resultPacket.getData()
        } else {
            throw CommandFailedThrowable("failed to accept data")
        }
    }

    override suspend fun needHeartbeat() {
        val reToLoginPing = DgPacket.Create(
            functionCode = 1,
            data = ByteArray(0)
        )
        // The ping reuses the login packet format with function code 1, and 15000 goes to
        // HardwareDataSource along with it.
        HardwareDataSource.needHeartbeat(reToLoginPing, 15000)
    }

    override suspend fun stopHeartbeat() {
        HardwareDataSource.stopHeartbeat()
    }

    override fun disconnect() {
        // The connection is closed first, then the connector, the shared repository and the cached
        // DG fields are cleared, so callers that read LinkRepository.repository see no active
        // link.
        HardwareDataSource.disconnect()
        HardwareDataSource.connector = null
        LinkRepository.repository = null
        DgInfo.dgGwInfo = null
        DgInfo.dgConfigTable = null
        DgInfo.dgName = ""
    }
}

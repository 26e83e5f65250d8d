/*
 * Implements the inverter repository for a device that takes JSON messages inside DgPacket frames
 * instead of register calls, and only its two JSON methods do any work. Each of them turns the
 * JSON string into bytes, wraps them in a DgPacket with a fixed message id, and sends it through
 * HardwareDataSource.execute with the given timeout and retry count. The reply payload is then
 * parsed with Gson into a DgGetModbusResponse. The read returns the v field or throws, and the
 * write returns whether r is 0. Both throw CommandFailedThrowable when the reply fails isCorrect.
 */
package com.dordatia.operator.smart_link.data.repository.inv_repository

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.data_packet.DgPacket
import com.dordatia.operator.smart_link.data.data_packet.HardwarePacket
import com.dordatia.operator.smart_link.data.data_packet.dg.DgGetModbusResponse
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import com.dordatia.operator.smart_link.data.error.HardwareKnownError
import com.google.gson.Gson

class DgNoModbusInvRepository : InvRepository {

    override var modbusId: Int = 0
    /**
     * Interface defaults read this value, 8 * 1000 = 8000, but the two JSON methods below ignore
     * it and default to 5000.
     */
    override var timeout: Long = 8 * 1000

    override suspend fun <T> writeRegister(
        register: RegisterBean,
        value: T,
        readValidation: Boolean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int,
    ): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun readRegister(
        register: RegisterBean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int,
    ): RegisterBean? {
        TODO("Not yet implemented")
    }

    override suspend fun readRegister(
        fCode: Int,
        rAddress: Int,
        registerCount: Int,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int,
    ): String? {
        TODO("Not yet implemented")
    }

    override suspend fun readASetOfRegisters(
        registerArray: List<RegisterBean>,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int,
    ): List<RegisterBean> {
        TODO("Not yet implemented")
    }

    override suspend fun readRegistersByGroupId(
        groupId: String,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int,
    ): List<RegisterBean> {
        TODO("Not yet implemented")
    }

    /**
     * Sends the JSON as a request and returns the device's v field as a string, so the caller gets
     * a value or an exception and never null.
     */
    suspend fun readNoModubsRegisters(
        json: String,
        timeout: Long = 5000,
        retryTimes: Int = 1,
        ): String {
        val messageId : Byte = 0x13
        val data = json.toByteArray()
        val invPacket : HardwarePacket = DgPacket.Create(messageId, data)
        val response = HardwareDataSource.execute(invPacket, timeout, retryTimes) as DgPacket
        if (response.isCorrect()) {
            // The payload bytes are decoded with the platform default charset before Gson parses
            // them.
            val getModbusResponse = Gson().fromJson(String(response.getData()), DgGetModbusResponse::class.java)
            // A reply counts as failed unless r is exactly 0 and v is present. For example, r = 0
            // with v = null throws, and r = null with any v also throws, because null != 0.
            if(getModbusResponse.r != 0 || getModbusResponse.v == null){
                val exception = when (getModbusResponse.mbe) {
                    // mbe takes priority as the error code. Without it, r is used, and a missing r
                    // becomes -1, so r = null and mbe = null yields HardwareKnownError(-1).
                    null -> HardwareKnownError(getModbusResponse.r ?: -1)
                    else -> HardwareKnownError(getModbusResponse.mbe)
                }
                throw exception
            }
            return getModbusResponse.v
        } else {
            throw CommandFailedThrowable("failed to accept data")
        }
    }

    /**
     * Unlike the read, a device-side error comes back as false rather than an exception: r = 0
     * gives true, while any other r, including null, gives false. Only a reply failing isCorrect
     * throws.
     */
    suspend fun writeNoModubsRegisters(
        json: String,
        timeout: Long = 5000,
        retryTimes: Int = 1,
        ): Boolean {
        // The packet is built exactly as in the read, so the two calls differ only in the JSON
        // passed in.
        val messageId : Byte = 0x13
        val data = json.toByteArray()
        val invPacket : HardwarePacket = DgPacket.Create(messageId, data)
        val response = HardwareDataSource.execute(invPacket, timeout, retryTimes) as DgPacket
        return if (response.isCorrect()) {
            val getModbusResponse = Gson().fromJson(String(response.getData()), DgGetModbusResponse::class.java)
            getModbusResponse.r == 0
        } else {
            throw CommandFailedThrowable("failed to accept data")
        }

    }

}

/*
 * Models a Modbus read-register response whose payload arrives as either a String or a ByteArray.
 * asciiData and rtuData convert between the two forms through the delegated rtu2Ascii and
 * ascii2RTU. Both complete-frame builders rebuild the frame from function code, byte count and
 * payload, then reject it when its length disagrees with byteCount.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response

import com.dordatia.operator.smart_link.data.data_packet.modbus.IRTUHandle
import com.dordatia.operator.smart_link.data.data_packet.modbus.RTUHandleDelegate

class ReadRegisterResponse<T>(private val functionCode: Int, private val byteCount: Int, private val data: T) :
    ModbusResponse, IRTUHandle by RTUHandleDelegate() {

    override fun getFunctionCode(): Int = functionCode

    /**
     * Exception responses carry a function code with the high bit set, so 0x83 gives false.
     */
    override val isSuccess: Boolean
        get() = functionCode < 0x80

    override val asciiData: String
        get() {
            return if (data is ByteArray) {
                rtu2Ascii(data)
            } else if (data is String) {
                data
            } else {
                ""
            }
        }

    override val rtuData: ByteArray?
        get() {
            return if (data is String) {
                ascii2RTU(data)
            } else if (data is ByteArray) {
                data
            } else {
                null
            }
        }

    override fun getCompleteRTUByteArray(): ByteArray? {
        val sb = StringBuilder()
        sb.append(String.format("%02x", functionCode))
            .append(String.format("%02x", byteCount))
            .append(asciiData)
        // Integer division makes the expected size 2 + byteCount: byteCount 4 gives (3 + 8 + 1) /
        // 2 = 6 bytes. Any mismatch yields null, including a payload of another type that became
        // an empty string.
        val completeRTUArray = ascii2RTU(sb.toString()) ?: return null
        //功能码(1) + 字节数(1) + 数据(byteCount)
        return if (completeRTUArray.size == (3 + byteCount * 2 + 1) / 2) {
            completeRTUArray
        } else {
            null
        }
    }

    override fun getCompleteAsciiContent(): String? {
        val sb = StringBuilder()
        sb.append(String.format("%02x", functionCode))
            .append(String.format("%02x", byteCount))
            .append(asciiData)
        // Expects four header hex characters plus two per data byte, so byteCount 4 needs 12
        // characters. A function code above 0xff widens the header and fails the check.
        return if (sb.length == 2 + byteCount * 2 + 2) {
            sb.toString()
        } else {
            null
        }

    }


}

/*
 * Models a write-single-register response that echoes the function code, the address and the
 * written value, kept as a hex string. The value is appended unchanged, so both frame builders
 * succeed only when it is exactly four characters.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response

import com.dordatia.operator.smart_link.data.data_packet.modbus.IRTUHandle
import com.dordatia.operator.smart_link.data.data_packet.modbus.RTUHandleDelegate

class WriteSingleRegisterResponse(
    private val functionCode: Int,
    private val startAddress: Int,
    private val value: String
) : ModbusResponse, IRTUHandle by RTUHandleDelegate() {

    override fun getFunctionCode(): Int = functionCode

    override val isSuccess: Boolean
        get() = functionCode < 0x80

    override val asciiData: String
        get() = value

    /**
     * Recomputed through ascii2RTU on every read; nothing is cached.
     */
    override val rtuData: ByteArray?
        get() = ascii2RTU(value)

    override fun getCompleteRTUByteArray(): ByteArray? {
        val sb = StringBuilder()
        sb.append(String.format("%02x", functionCode))
            .append(String.format("%04x", startAddress))
            .append(value)
        val completeRTUArray = ascii2RTU(sb.toString()) ?: return null
        //功能码(1) + 地址(2) + 值(2)
        return if (completeRTUArray.size == 5) {
            completeRTUArray
        } else {
            null
        }
    }

    override fun getCompleteAsciiContent(): String? {
        val sb = StringBuilder()
        sb.append(String.format("%02x", functionCode))
            .append(String.format("%04x", startAddress))
            .append(value)
        // For example, code 0x06, address 1 and value "00ff" give "06000100ff". A value of "ff"
        // gives 8 characters and returns null.
        return if (sb.length == 2 + 4 + 4) {
            sb.toString()
        } else {
            null
        }
    }

}

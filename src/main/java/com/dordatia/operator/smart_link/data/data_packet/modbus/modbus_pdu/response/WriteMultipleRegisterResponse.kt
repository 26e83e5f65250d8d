/*
 * Models a write-multiple-registers response, which echoes the function code, start address and
 * register count but carries no register data. Both frame builders hex-format those three fields
 * and accept only a fixed-length result: 5 bytes or 10 characters.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response

import com.dordatia.operator.smart_link.data.data_packet.modbus.IRTUHandle
import com.dordatia.operator.smart_link.data.data_packet.modbus.RTUHandleDelegate

class WriteMultipleRegisterResponse(
    private val functionCode: Int,
    private val startAddress: Int,
    private val registerCount: Int
) : ModbusResponse, IRTUHandle by RTUHandleDelegate() {

    override fun getFunctionCode(): Int = functionCode

    override val isSuccess: Boolean
        get() = functionCode < 0x80

    /**
     * The response has no payload, so asciiData is empty and rtuData is null.
     */
    override val asciiData: String
        get() = ""

    override val rtuData: ByteArray?
        get() = null

    override fun getCompleteRTUByteArray(): ByteArray? {
        val sb = StringBuilder()
        sb.append(String.format("%02x", functionCode))
            .append(String.format("%04x", startAddress))
            .append(String.format("%04x", registerCount))
        // For example, code 0x10, address 1 and count 2 give "1000010002", which must come back as
        // five bytes. An address or count above 0xffff widens its field, and the frame is
        // rejected.
        val completeRTUArray = ascii2RTU(sb.toString()) ?: return null
        //功能码(1) + 起始地址(2) + 寄存器数量(2)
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
            .append(String.format("%04x", registerCount))
        return if (sb.length == 2 + 4 + 4) {
            sb.toString()
        } else {
            null
        }
    }

}

/*
 * Builds a write-multiple-registers request PDU. The header is the function code, the start
 * address, the count and a byte count equal to twice the count. The caller's registerValue is
 * appended to it through its string form. Each encoder returns null unless the total length
 * matches the count, so registerValue must supply exactly four hex characters per register.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request

import com.dordatia.operator.smart_link.data.data_packet.modbus.IRTUHandle
import com.dordatia.operator.smart_link.data.data_packet.modbus.RTUHandleDelegate

/**
 * --------------- |
 * function code   |        1 bytes   |
 * --------------- |
 * starting address|        2 bytes   |
 * --------------- |
 * quantity        |        2 bytes   |
 * --------------- |
 * byte count      |        1 bytes   |
 * --------------- |
 * data            | N bytes, N = 2 * M |
 * --------------- |
 */
class WriteMultipleRegistersRequest<T>(
    private var functionCode:Int,
    private val registerAddress:Int,
    private val registerCount:Int,
    private val registerValue:T
) : ModbusRequest, IRTUHandle by RTUHandleDelegate() {
    override fun getCompleteRTUByteArray(): ByteArray? {
        // Example: code 0x10, address 1, count 2 and value "000a0102" give 2+4+4+2+8 = 20
        // characters, which equals 2*4+12.
        val str = "%02x".format(functionCode) + "%04x".format(registerAddress) +
                "%04x".format(registerCount) + "%02x".format(registerCount*2) + registerValue

        val rtuByteArray = ascii2RTU(str)
        // Expects half the hex length, for example 10 bytes for count 2. A count above 127 makes
        // the byte-count field three digits long, so the result is null.
        return if(rtuByteArray?.size == (registerCount * 4 + 12) / 2) rtuByteArray else null
    }

    override fun getCompleteAsciiContent(): String? {
        val str = "%02x".format(functionCode) + "%04x".format(registerAddress) +
                "%04x".format(registerCount) + "%02x".format(registerCount*2) + registerValue

        // Rejects a registerValue whose string form is the wrong length.
        return if(str.length != registerCount * 4 + 12) null else str
    }

    override fun getFunctionCode(): Int {
        return functionCode
    }

    fun setFunctionCode(functionCode: Int) {
        this.functionCode = functionCode
    }

    override fun getRegisterAddress(): Int {
        return registerAddress
    }
}

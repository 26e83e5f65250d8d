/*
 * Builds a write-single-register request PDU from a function code, a register address and a value.
 * The value is appended through its string form, which must be exactly four hex characters. Each
 * encoder returns null unless the result is 10 characters long, or 5 bytes after ascii2RTU.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request

import com.dordatia.operator.smart_link.data.data_packet.modbus.IRTUHandle
import com.dordatia.operator.smart_link.data.data_packet.modbus.RTUHandleDelegate

/**
 * ******************| ****** |*******
 * function code |  1 bytes |
 * *****************| *******| *****
 * register address|2 bytes |
 * *****************| ******| ******
 * Register Value |2 bytes |
 * *****************| ******| *******
 */
class WriteSingleRegisterRequest<T>(
    private var functionCode:Int,
    private val registerAddress:Int,
    private val registerValue:T
) : ModbusRequest, IRTUHandle by RTUHandleDelegate() {

    override fun getCompleteRTUByteArray(): ByteArray? {
        // Example: code 6, address 1 and value "00FF" give "06000100FF". The value keeps its own
        // letter case, while the code and address are always lowercase.
        val str = "%02x".format(functionCode) + "%04x".format(registerAddress) + "$registerValue"
        val rtuByteArray =  ascii2RTU(str)
        // A wrong value length, an oversized code or an oversized address changes the size, so
        // null is returned.
        return if(rtuByteArray?.size == 5) rtuByteArray else null
    }

    override fun getCompleteAsciiContent(): String? {
        val str = "%02x".format(functionCode) + "%04x".format(registerAddress) + "$registerValue"
        return if(str.length != 10) null else str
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

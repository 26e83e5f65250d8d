/*
 * Builds a register-read request PDU from a function code, start address and register count,
 * either as a ten-character hex string or as a five-byte array through the delegated ascii2RTU.
 * Both encoders rebuild the string from the current fields on every call, so setFunctionCode
 * affects all later output.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request

import com.dordatia.operator.smart_link.data.data_packet.modbus.IRTUHandle
import com.dordatia.operator.smart_link.data.data_packet.modbus.RTUHandleDelegate

/**
 * function code
 * starting address
 * quantity
 */
class ReadRegisterRequest(
    private var functionCode:Int,
    private val registerAddress:Int,
    private val registerCount:Int
): ModbusRequest, IRTUHandle by RTUHandleDelegate(){

    override fun getCompleteRTUByteArray(): ByteArray? {
        // Example: code 3, address 0x10 and count 2 give "0300100002". A code above 0xff or a
        // negative value widens its field, so the checks return null.
        var result = "%02x".format(functionCode) + "%04x".format(registerAddress) + "%04x".format(registerCount)
        val rtuByteArray = ascii2RTU(result)
        // Anything other than five bytes, including a null from ascii2RTU, is rejected.
        return if(rtuByteArray?.size == 5) rtuByteArray else null
    }

    override fun getCompleteAsciiContent(): String? {
        val result = "%02x".format(functionCode) + "%04x".format(registerAddress) + "%04x".format(registerCount)
        return if(result.length != 10) null else result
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

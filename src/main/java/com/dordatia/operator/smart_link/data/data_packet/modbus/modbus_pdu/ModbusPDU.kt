package com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu

/**
 * Modbus PDU - Modbus protocol data unit, describes the smallest data unit of Modbus,
 * contains a byte representing the function code, and the following are determined by the specific type request.
 * Request data = device address + PDU + error check
 */
interface ModbusPDU {
    /** Get RTU related ByteArray objects */
    fun getCompleteRTUByteArray():ByteArray?

    /** Get the ASCII hex content */
    fun getCompleteAsciiContent():String?
    /** Get the function code */
    fun getFunctionCode():Int
}

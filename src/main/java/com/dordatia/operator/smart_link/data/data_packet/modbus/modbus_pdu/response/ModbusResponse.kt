/*
 * Common contract for Modbus response PDUs: a success flag plus the payload in text or byte form.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response

import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.ModbusPDU

interface ModbusResponse : ModbusPDU {
    val isSuccess: Boolean
    val asciiData: String
    val rtuData: ByteArray?
}

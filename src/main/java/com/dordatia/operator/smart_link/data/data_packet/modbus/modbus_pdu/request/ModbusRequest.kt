/*
 * Extends the PDU contract so each request also reports the register address it targets.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request

import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.ModbusPDU

interface ModbusRequest : ModbusPDU{
    /** Get the register address */
    fun getRegisterAddress():Int
}

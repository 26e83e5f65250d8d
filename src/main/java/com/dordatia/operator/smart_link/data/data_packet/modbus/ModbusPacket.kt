/*
 * Common base for Modbus frames: an address and a PDU, which each subclass encodes into its own
 * wire format.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus

import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.ModbusPDU

/**
 * Modbus 包
 */
abstract class ModbusPacket {
    abstract val modbusAddress: Int
    abstract val pdu: ModbusPDU

    /**
     * 转成待发送的数据内容，将会根据协议类型转成ASCII内容或RTU内容
     */
    abstract fun toByteArray(): ByteArray?

}

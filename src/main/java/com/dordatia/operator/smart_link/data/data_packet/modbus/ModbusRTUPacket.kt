/*
 * Builds and parses Modbus RTU frames as raw bytes. Encoding puts the address byte before the
 * PDU's RTU bytes and appends a CRC-16, low byte first. Decoding turns the bytes into hex text,
 * hands it to the ASCII parser and copies out the address and PDU.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus

import com.dordatia.operator.common.Crc16Until
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.ModbusPDU
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable

class ModbusRTUPacket(
    override val modbusAddress: Int,
    override val pdu: ModbusPDU
) : ModbusPacket(), IRTUHandle by RTUHandleDelegate() {

    override fun toByteArray(): ByteArray? {
        if (modbusAddress > 0xFF) {
            return null
        }
        val completeRTUByteArray = pdu.getCompleteRTUByteArray() ?: return null
        // Three extra bytes: one for the address at index 0 and two trailing CRC bytes, which the
        // CRC range leaves out; e.g. CRC 0x1234 is stored as 0x34 then 0x12.
        val byteArray = ByteArray(completeRTUByteArray.size + 3)
        byteArray[0] = modbusAddress.toByte()
        System.arraycopy(completeRTUByteArray, 0, byteArray, 1, completeRTUByteArray.size)
        val calcCrc16 = Crc16Until.calcCrc16(byteArray, 0, byteArray.size - 2)
        byteArray[byteArray.size - 2] = (calcCrc16 shr 0 and 0xff).toByte()
        byteArray[byteArray.size - 1] = (calcCrc16 shr 8 and 0xff).toByte()
        return byteArray
    }

    companion object : IRTUHandle by RTUHandleDelegate() {
        /**
         * 根据RTU内容创建Modbus RTU包对象
         * @return 解析错误时为null，Response
         */
        @JvmStatic
        @Throws(CommandFailedThrowable::class)
        fun Create(bytes: ByteArray): ModbusRTUPacket? {
            // Trailing CRC bytes become extra hex digits that the fixed-offset parser never reads;
            // parse errors give null, and error codes throw from the ASCII parser.
            val asciiPacket =
                ModbusAsciiPacket.Create(
                    ":" + rtu2Ascii(
                        bytes
                    )
                )
            val modbusAddress = asciiPacket?.modbusAddress ?: return null
            val pdu = asciiPacket?.pdu ?: return null
            return ModbusRTUPacket(
                modbusAddress, pdu
            )
        }
    }
}

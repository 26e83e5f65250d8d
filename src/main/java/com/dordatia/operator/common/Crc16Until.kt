package com.dordatia.operator.common

/**
 * CRC-16 of the device frames: the Modbus CRC-16 (reflected polynomial 0xA001, start value 0xFFFF,
 * no final XOR). Modbus RTU frames append it low byte first, DgPacket high byte first, and the
 * firmware transfer commands send it as four hex digits.
 */
object Crc16Until {

    /**
     * CRC over [length] bytes of [bytes] from [offset], e.g. 01 03 00 00 00 01 gives 0x0A84
     * (sent as 84 0A in a Modbus RTU frame).
     */
    @JvmStatic
    fun calcCrc16(bytes: ByteArray, offset: Int, length: Int): Int {
        var crc = 0xFFFF
        for (i in offset until offset + length) {
            crc = crc xor (bytes[i].toInt() and 0xFF)
            for (bit in 0 until 8) {
                crc = if (crc and 0x0001 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return crc and 0xFFFF
    }

    /**
     * CRC over the whole array.
     */
    @JvmStatic
    fun getCrc3(byteArray: ByteArray): Int = calcCrc16(byteArray, 0, byteArray.size)
}

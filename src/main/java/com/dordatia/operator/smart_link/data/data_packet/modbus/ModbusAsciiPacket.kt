/*
 * Builds and parses Modbus ASCII frames. toByteArray turns an address and a PDU into
 * colon-prefixed, LRC-checked, CRLF-ended uppercase hex text. Create reads such text back into a
 * packet holding a response PDU. It picks the response type from the function code and reads
 * fields at fixed character offsets, returning null on malformed text and throwing for error or
 * unsupported codes.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus

import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.ModbusPDU
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response.ReadRegisterResponse
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response.WriteMultipleRegisterResponse
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response.WriteSingleRegisterResponse
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable

import java.util.Locale

/**
 * Modbus ASCII包
 */
class ModbusAsciiPacket(
    override val modbusAddress: Int,
    override val pdu: ModbusPDU
) :
    ModbusPacket() {

    /**
     * Returns null when the address needs more than two hex digits or the PDU has no ASCII form; a
     * null PDU exits the whole method through the non-local return inside apply.
     */
    override fun toByteArray(): ByteArray? {
        if (modbusAddress > 0xFF) {
            return null
        }
        val sb = StringBuilder("").apply {
            append(String.format("%02x", modbusAddress))
            append(pdu.getCompleteAsciiContent() ?: return null)
        }
        // The LRC is taken over the address and PDU text before the ':' is inserted, so the colon
        // never enters the sum; the checksum is then written as two hex digits.
        val lrcData = getLrcData(sb.toString())
        sb.append(String.format("%02x", lrcData))
        sb.insert(0, ":")
        sb.append("\r\n")
        // Uppercasing covers the lowercase digits from %02x, e.g. address 0x1a becomes "1A".
        return sb.toString().uppercase(Locale.ENGLISH).toByteArray(Charsets.UTF_8)
    }

    companion object {
        /**
         * 根据ASCII内容的载体创建Modbus ASCII包对象
         * @return 解析错误时为null，Response
         */
        @JvmStatic
        @Throws(CommandFailedThrowable::class)
        fun Create(asciiContent: String?): ModbusAsciiPacket? {
            if (asciiContent.isNullOrBlank()) {
                return null
            }
            if (!asciiContent.startsWith(":")) {
                return null
            }
            // Five characters cover the colon, the two address digits and the two function-code
            // digits read below.
            if (asciiContent.length < 5) {
                return null
            }
            val modbusAddress = asciiContent.substring(1..2).toIntOrNull(16) ?: return null
            val functionCode = asciiContent.substring(3..4).toIntOrNull(16) ?: return null
            when {
                functionCode == 0x06 -> {
                    if (asciiContent.length < 13) {
                        return null
                    }
                    // Write-single responses read a four-digit register address at 5..8 and keep
                    // the four value digits at 9..12 as raw text.
                    val startingAddress = asciiContent.substring(5..8).toIntOrNull(16) ?: return null
                    val writeValue = asciiContent.substring(9..12)
                    return ModbusAsciiPacket(
                        modbusAddress,
                        WriteSingleRegisterResponse(
                            functionCode, startingAddress, writeValue
                        )
                    )
                }
                functionCode == 0x10 -> {
                    if (asciiContent.length < 13) {
                        return null
                    }
                    val startingAddress = (asciiContent.substring(5..8).toIntOrNull(16)) ?: return null
                    val quantityOfRegister =
                        asciiContent.substring(9..12).toIntOrNull(16) ?: return null
                    return ModbusAsciiPacket(
                        modbusAddress,
                        WriteMultipleRegisterResponse(
                            functionCode, startingAddress, quantityOfRegister
                        )
                    )
                }
                functionCode == 0x03 || functionCode == 0x04 || functionCode == 0x42 || functionCode == 0x49 -> {
                    if (asciiContent.length < 7) {
                        return null
                    }
                    // Read responses carry a byte count at 5..6 followed by twice that many hex
                    // digits, e.g. ":01030400010002" has count 4, so the length must be at least
                    // 15 and the data is characters 7 to 14.
                    val byteCount = asciiContent.substring(5..6).toIntOrNull(16) ?: return null
                    if (byteCount < 0 || asciiContent.length < 7 + byteCount * 2) {
                        return null
                    }
                    val manyRegisterData =
                        asciiContent.substring(7 until 7 + byteCount * 2)
                    return ModbusAsciiPacket(
                        modbusAddress, ReadRegisterResponse(
                            functionCode, byteCount, manyRegisterData
                        )
                    )
                }
                // Any other two-digit code with the high bit set, 0x81 to 0xFF, is treated as an
                // error reply and thrown rather than returned as null.
                functionCode in 0x81..0x100 -> {
                    throw CommandFailedThrowable("操作错误，功能码：${functionCode}")
                }
                else -> {
                    throw CommandFailedThrowable("错误，暂未支持的功能码：${functionCode}")
                }
            }
        }

        /**
         * Reads the text two characters at a time as bytes, sums them and returns the two's
         * complement of the low byte; e.g. "0103" gives 1 + 3 = 4 and (-4) and 0xFF = 0xFC.
         * Expects an even-length hex string.
         */
        fun getLrcData(modbusAscii: String): Int {
            val asciiInt = IntArray(modbusAscii.length / 2)
            var i = 0
            while (i < modbusAscii.length) {
                val substring = modbusAscii.substring(i, i + 2)
                val hex =
                    ((Character.getNumericValue(substring[0]) * 16) + Character.getNumericValue(substring[1])) and 0xFF
                asciiInt[i / 2] = hex
                i += 2
            }
            var sum = 0
            for (value in asciiInt) {
                sum += value
            }
            return (sum.inv() + 1) and 0xFF
        }
    }

}

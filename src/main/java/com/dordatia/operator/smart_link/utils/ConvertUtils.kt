package com.dordatia.operator.smart_link.utils

/**
 * Hex text and bytes, two uppercase hex digits per byte (the form of Modbus ASCII frames and of the
 * FG's hex-coded settings such as wifi.ssid).
 */
object ConvertUtils {

    /**
     * "1A2b" gives 0x1A 0x2B. Odd-length text or a character that is not a hex digit throws
     * IllegalArgumentException.
     */
    fun hex2ByteArray(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "odd length: $hex" }
        return ByteArray(hex.length / 2) { i ->
            val high = Character.digit(hex[i * 2], 16)
            val low = Character.digit(hex[i * 2 + 1], 16)
            require(high >= 0 && low >= 0) { "not hex: $hex" }
            ((high shl 4) or low).toByte()
        }
    }

    /**
     * Null for null input; an empty array gives "".
     */
    fun bytes2HexString(bytes: ByteArray?): String? {
        bytes ?: return null
        val sb = StringBuilder(bytes.size * 2)
        bytes.forEach { sb.append(String.format("%02X", it.toInt() and 0xFF)) }
        return sb.toString()
    }
}

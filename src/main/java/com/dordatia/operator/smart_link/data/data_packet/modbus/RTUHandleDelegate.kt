/*
 * Converts between raw bytes and uppercase hex text; the RTU packet uses it so it can reuse the
 * ASCII parser.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus

class RTUHandleDelegate : IRTUHandle {
    override fun rtu2Ascii(rtuByteArray: ByteArray): String {
        if (rtuByteArray.isEmpty()) {
            return ""
        }
        val stringBuilder = StringBuilder("")
        rtuByteArray.forEach {
            // Masking with 0xff keeps negative bytes positive, and single digits get a leading
            // zero, so -1 becomes "ff" and 10 becomes "0a", both uppercased at the end.
            val strInt = (it.toInt() and 0xff).toString(16)
            if (strInt.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(strInt)
        }
        return stringBuilder.toString().uppercase()
    }

    override fun ascii2RTU(asciiStr: String): ByteArray? {
        if (asciiStr.isEmpty()) {
            return null
        }
        if (asciiStr.length % 2 != 0) {
            return null
        }
        val byteArray = ByteArray(asciiStr.length / 2)
        var i = 0
        while (i < asciiStr.length) {
            val firstChar = asciiStr[i].digitToIntOrNull() ?: return null
            val secondChar = asciiStr[i + 1].digitToIntOrNull() ?: return null
            // Each pair forms one byte, with the first digit shifted into the upper nibble, e.g.
            // "1A" gives (1 shl 4) or 10 = 0x1A; any character that is neither a letter nor a
            // digit returns null.
            byteArray[i / 2] = ((firstChar shl 4) or (secondChar and 0x0F)).toByte()
            i += 2
        }
        return byteArray
    }

    // 字符转数值：数字按十进制，字母不分大小写从10开始递增
    private fun Char.digitToIntOrNull(): Int? {
        return when (this) {
            in '0'..'9' -> this - '0'
            in 'a'..'z' -> this - 'a' + 10
            in 'A'..'Z' -> this - 'A' + 10
            else -> null
        }
    }
}

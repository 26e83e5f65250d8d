/*
 * Turns raw response frames into register values. A frame is recognised by a leading 0x50 byte,
 * with its type in byte 1 and a big-endian length in bytes 2 and 3. Its content is stripped of
 * CRLF, converted to a hex string and then decoded into a RegisterBean according to the bean's
 * type code, with the offset scaling any numeric result. isCorrectValue works the other way: it
 * checks a user value against the register's ranges after dividing out the offset.
 */
package com.dordatia.operator.util.lin_kit

import com.dordatia.g3.utils.CommApi
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.util.INumberHandle
import com.dordatia.operator.util.NumberHandle
import java.math.BigDecimal
import java.math.MathContext

abstract class BaseHardwareDataHandle : HardwareDataHandle, INumberHandle by NumberHandle() {
    override fun getDataType(byteArray: ByteArray?): Byte {
        // Frames shorter than six bytes or lacking the 0x50 lead byte give type 0 rather than an
        // error.
        return if (byteArray != null && byteArray.size >= 6 && byteArray[0] == 0x50.toByte()) {
            byteArray[1]
        } else {
            0
        }
    }

    /**
     * Content is cut at the last CRLF only, so "OK\r\n" gives "OK" and "AB\r\nC" gives "AB". With
     * no CRLF the whole content is kept, and null content gives null.
     */
    override fun getStrDataContent(retData: ByteArray?): String? =
        getDataContent(retData)?.run {
            val end = String(this).lastIndexOf("\r\n")
            String(this).substring(0, if (end == -1) String(this).length else end)
        }

    override fun getDataLength(resultData: ByteArray?): Int {
        var len = 0
        // More than four bytes are required even though only indices 2 and 3 are read; null or
        // shorter input gives 0.
        if (resultData != null && resultData.size > 4) {
            val byteLen = ByteArray(2)
            byteLen[0] = resultData[2]
            byteLen[1] = resultData[3]
            // Masking each byte with 0xFF stops sign extension, so bytes 0x01 0x2C give 256 + 44 =
            // 300 instead of a negative number.
            len = ((byteLen[0].toInt() and 0b1111_1111) shl 8) or
                    (byteLen[1].toInt() and 0b1111_1111)
        }
        return len
    }

    override fun getResultHexValue(resultData: ByteArray?): String? {
        return getResultHexValueByDataContent(getDataContent(resultData))
    }

    override fun getResultHexValueByDataContent(dataContent: ByteArray?): String? {
        // Every CRLF is removed here, not just the trailing one, before the hex conversion.
        return getResultHexValueByStrDataContent(dataContent?.run { String(this).replace("\r\n", "") })
    }

    override fun setValue2RegisterBean(retData: ByteArray?, registerBean: RegisterBean) {
        val hexValue = getResultHexValue(retData)
        setValue2RegisterBeanByHexValue(hexValue, registerBean)
    }

    override fun setValue2RegisterBeanByHexValue(hexValue: String?, registerBean: RegisterBean) {
        // The raw hex is stored before decoding, so originalValue is set even when the type code
        // is unknown.
        registerBean.originalValue = hexValue
        when (registerBean.type) {
            // unsigned integer
            "1" -> {
                registerBean.value = hexValue2UIntStr(registerBean.offset, hexValue)
            }
            // signed integer, width taken from the register size
            "2" -> {
                // Register sizes other than 2 or 4 fall back to unsigned decoding.
                registerBean.value = when (registerBean.size) {
                    2 -> hexValueTo16BIntStr(registerBean.offset, hexValue)
                    4 -> hexValueTo32BIntStr(registerBean.offset, hexValue)
                    else -> hexValue2UIntStr(registerBean.offset, hexValue)
                }
            }
            // raw hex value
            "3" -> {
                registerBean.value = hexValue ?: ""
            }
            // time written as hex digits: yyyy-MM-dd HH:mm:ss
            "4" -> {
                registerBean.value = hexValue?.run {
                    // The digits are copied, not converted, and split 4-2-2-2-2-2; strings shorter
                    // than 14 characters give an empty value.
                    if (this.length >= 14) {
                        this.substring(0..3) + "-" +
                        this.substring(4..5) + "-" +
                        this.substring(6..7) + " " +
                        this.substring(8..9) + ":" +
                        this.substring(10..11) + ":" +
                        this.substring(12..13)
                    } else {
                        ""
                    }
                }
            }
            // enumeration: the value is the name of the matching entry
            "5" -> {
                // The value is reset first, so a number matching no entry leaves an empty name.
                registerBean.value = ""
                // The hex is compared as its decimal string with each entry's value, so "0A"
                // matches an entry whose value is "10". Null or unparseable hex gives index "-1".
                val intValue = hexValue?.toIntOrNull(16)?.toString()
                registerBean.valueOfEnumIndex = if (intValue == null) {
                    "-1"
                } else {
                    var valueOfEnumIndex = -1
                    // The loop does not stop at a match, so with duplicate entry values the last
                    // matching entry wins.
                    registerBean.enumValues?.forEachIndexed { index, value ->
                        if (value != null && intValue == value.value) {
                            registerBean.value = value.name
                            valueOfEnumIndex = index
                        }
                    }
                    valueOfEnumIndex.toString()
                }
            }
            // IPv4 address
            "6" -> {
                registerBean.value = if (hexValue == null) null else if (hexValue.length >= 8) {
                    (hexValue.substring(0..1).toIntOrNull(16) ?: 0).toString() + "." +
                            (hexValue.substring(2..3).toIntOrNull(16) ?: 0).toString() + "." +
                            (hexValue.substring(4..5).toIntOrNull(16) ?: 0).toString() + "." +
                            (hexValue.substring(6..7).toIntOrNull(16) ?: 0).toString()
                } else "0.0.0.0"
            }
            // text, surrounding spaces and control characters removed
            "7" -> {
                // Trimming with <= ' ' drops spaces and control characters, such as NUL padding,
                // at both ends.
                registerBean.value = String(CommApi.hexStrtoBytes(hexValue)).trim { it <= ' ' }
            }
            // date with each field encoded as a hex number
            "9" -> {
                // Unlike type "4", each field is parsed as hex, so a month of "0C" becomes "12". A
                // field that fails to parse takes the default shown beside it.
                registerBean.value = if (hexValue == null || hexValue.length < 14) {
                    ""
                } else {
                    // The fallback here is a string, so the result is typed Any and toString
                    // covers both branches; the year is not padded.
                    val year = (hexValue.substring(0, 4).toIntOrNull(16) ?: "1970").toString()
                    val month = (hexValue.substring(4, 6).toIntOrNull(16)?.toString()?.padStart(2, '0') ?: "01")
                    val day = (hexValue.substring(6, 8).toIntOrNull(16)?.toString()?.padStart(2, '0') ?: "01")
                    val hour = (hexValue.substring(8, 10).toIntOrNull(16)?.toString()?.padStart(2, '0') ?: "00")
                    val minute = (hexValue.substring(10, 12).toIntOrNull(16)?.toString()?.padStart(2, '0') ?: "00")
                    val second = (hexValue.substring(12, 14).toIntOrNull(16)?.toString()?.padStart(2, '0') ?: "00")
                    "$year-$month-$day $hour:$minute:$second"

                }
            }
            else -> {
                registerBean.value = ""
            }
        }
    }

    /**
     * With an offset, the product is formatted using the precision getPrecisionByOtherNumber gives
     * for the offset; without one, the plain integer string is returned.
     */
    private fun hexValueTo32BIntStr(offset: Double?, hexValue: String?) =
        BigDecimal.valueOf(hexTo32BInt(hexValue).toLong()).run {
            if (offset != null) {
                BigDecimal(offset.toString()).let {
                    // Building the BigDecimal from offset.toString() keeps its decimal form, such
                    // as 0.1, rather than the double's binary expansion. The product goes back to
                    // Double for String.format.
                    String.format("%.${getPrecisionByOtherNumber(it.toDouble())}f", it.multiply(this).toDouble())
                }
            } else {
                this.toString()
            }
        }


    /**
     * Same scaling as the 32-bit variant, applied to the 16-bit signed value.
     */
    private fun hexValueTo16BIntStr(offset: Double?, hexValue: String?) =
        BigDecimal.valueOf(hexTo16BInt(hexValue).toLong()).run {
            if (offset != null) {
                BigDecimal(offset.toString()).let {
                    String.format("%.${getPrecisionByOtherNumber(it.toDouble())}f", it.multiply(this).toDouble())
                }
            } else {
                this.toString()
            }
        }

    // two's complement of a 16-bit value
    override fun hexTo16BInt(hexValue: String?): Int =
        hexValue?.toIntOrNull(16)?.run { if ((this and 0x8000) == 0x8000) -((this xor 0xffff) + 1) else this } ?: 0

    // two's complement of a 32-bit value
    override fun hexTo32BInt(hexValue: String?): Int =
        hexValue?.toLongOrNull(16)?.run { if ((this and 0x80000000L) == 0x80000000L) -((this xor 0xffffffffL) + 1) else this }?.toInt()
            ?: 0

    /**
     * The hex is read as a Long; unparseable or null input, and values too large for a Long,
     * decode as 0.
     */
    private fun hexValue2UIntStr(offset: Double?, hexValue: String?) =
        BigDecimal.valueOf(hexValue?.toLongOrNull(16) ?: 0).run {
            if (offset != null) {
                BigDecimal(offset.toString()).let {
                    String.format("%.${getPrecisionByOtherNumber(it.toDouble())}f", it.multiply(this).toDouble())
                }
            } else {
                this.toString()
            }
        }

    /**
     * Null, blank, or anything containing "N/A" gives an empty unit.
     */
    override fun getUnitStr(unit: String?): String? =
        if (unit == null || unit.isBlank() || unit.contains("N/A")) "" else unit

    /**
     * A value passes only if it is numeric and lies in one of the register's ranges. With an
     * offset, the value is divided by it first and must also come out whole: 12.5 with offset 0.1
     * gives 125 and passes if a range holds 125, while 12.55 gives 125.5 and fails. A null or
     * empty range list rejects every value.
     */
    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean {
        if (value == null) return false
        val doubleValue = value.toDoubleOrNull() ?: return false
        val realValue = BigDecimal(doubleValue.toString())
        val offset = registerBean.offset
        val valueRange = registerBean.valueRange
        if (offset != null) {
            val offsetBigDecimal = BigDecimal(offset.toString())
            // DECIMAL128 bounds the quotient, so a non-terminating result, such as dividing by
            // 0.3, is rounded instead of throwing.
            val value2 = realValue.divide(offsetBigDecimal, MathContext.DECIMAL128)
            // Only the first range containing the quotient is used for the whole-number check. If
            // no range contains it, the elvis returns false.
            valueRange?.firstOrNull { value2.inRange(it) }?.apply {
                if (value2.remainder(BigDecimal.ONE).signum() != 0) return false
            } ?: return false
        } else {
            valueRange?.firstOrNull { realValue.inRange(it) }?.apply {
                // A matching range returns true at once.
                return this != null
            } ?: return false
        }
        return true
    }

    /**
     * Both bounds are inclusive and are converted through their string form.
     */
    private fun BigDecimal.inRange(range: RegisterBean.Range): Boolean =
        this >= BigDecimal(range.minValue.toString()) && this <= BigDecimal(range.maxValue.toString())
}

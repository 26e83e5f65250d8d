/*
 * Translates between raw hex register strings and readable values for devices described by
 * RegisterBean entries. On the read path, valueStrToRegisterArray slices a response string by each
 * register's size and hands each slice to formatRegister, which reorders bytes by
 * transpositionType, decodes by type and rescales power and energy units. On the write path,
 * formatValueByRegister turns user input into a hex payload, sending numeric types through
 * getDecValue for offset scaling, range checks and multiple checks. getRegisterGroupList batches
 * registers into contiguous read groups, and isCorrectValue checks numeric input against the same
 * ranges. Beans are mutated in place, so callers see results on the objects they passed.
 */
package com.dordatia.operator.smart_link.data.handle

import com.dordatia.g3.utils.CommApi
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.util.INumberHandle
import com.dordatia.operator.util.NumberHandle
import java.math.BigDecimal
import java.math.MathContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.TreeSet
import kotlin.math.max

class HandleRegister : IHandleRegister, INumberHandle {

    /**
     * Used only to get the number of decimal places printed after a raw value is scaled by offset.
     */
    private val numberHandle = NumberHandle()

    /**
     * Returns true only when value parses as a number and falls inside at least one valueRange
     * entry, inclusive at both ends. The double is turned back into a string before building the
     * BigDecimal, so 0.1 compares as exactly 0.1 rather than its binary expansion. Null or
     * non-numeric input returns false.
     */
    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean {
        var result = false
        value?.toDoubleOrNull()?.let {
            val fValue = BigDecimal(it.toString())
            // A null offset makes the elvis yield 0, so the raw value is compared to the ranges
            // unscaled; otherwise the value is divided by offset first.
            if ((registerBean.offset ?: 0) == 0) {
                val rightRange = registerBean.valueRange?.firstOrNull { range ->
                    fValue >= range?.minValue.toString().toBigDecimal() &&
                        fValue <= range?.maxValue.toString().toBigDecimal()
                }
                if (rightRange != null) {
                    result = true
                }
            } else {
                val offset = registerBean.offset.toString().toBigDecimal()
                // DECIMAL128 bounds the quotient to 34 digits, so an offset such as 0.3 that gives
                // a non-terminating quotient is rounded instead of throwing.
                val newValue = fValue.divide(offset, MathContext.DECIMAL128)
                val rightRange = registerBean.valueRange?.firstOrNull { range ->
                    newValue >= range?.minValue.toString().toBigDecimal() &&
                        newValue <= range?.maxValue.toString().toBigDecimal()
                }
                // With a nonzero offset, the quotient must lie in a range and the raw value must
                // leave no remainder when divided by offset. For example, value 5 with offset 0.1
                // gives 50, which passes.
                if (rightRange != null && fValue.remainder(offset).toDouble() == 0.0) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * Consumes value left to right, giving each register size * 2 hex characters in list order, so
     * the list must follow the byte order of the response. For example, "0001FFFE" with two
     * registers of size 2 gives "0001" and "FFFE" as their originalValue. Each bean is decoded
     * through formatRegister, and the same instances are returned. A null value returns null.
     */
    override fun valueStrToRegisterArray(
        value: String?,
        registerArray: List<RegisterBean>
    ): List<RegisterBean>? {
        value ?: return null
        var stringValue: String = value
        val resultList = LinkedList<RegisterBean>()
        registerArray.forEach { registerItem ->
            val lengthOfItem = (registerItem.size ?: 0) * 2
            // When too few characters remain, the register is skipped and nothing is consumed, so
            // a later, smaller register can still take the rest. A null size gives length 0, so
            // that register receives an empty originalValue.
            if (stringValue.length >= lengthOfItem) {
                registerItem.originalValue = stringValue.substring(0 until lengthOfItem)
                if (formatRegister(registerItem)) {
                    resultList.add(registerItem)
                }
                // The slice is consumed even when formatRegister rejects the register, which keeps
                // later registers aligned.
                stringValue = stringValue.substring(lengthOfItem)
            }
        }
        return resultList
    }

    /**
     * Groups registers so that each group can be fetched with one read. Registers sorted by
     * startAddr stay together while they share the same read code and each one starts where the
     * previous one ends. For example, startAddr 100 size 4 followed by startAddr 102 size 4 with
     * equal readMultiple form one group, since 100 + 4 / 2 = 102. Registers whose read code is
     * missing or not an integer are left out of every group.
     */
    override fun getRegisterGroupList(registerArray: List<RegisterBean>): List<List<RegisterBean>> {
        // The comparator makes beans with equal startAddr compare as 0, so the TreeSet keeps only
        // the first of them and drops the rest.
        val sortedRegisterArray = TreeSet<RegisterBean> { r1, r2 ->
            compareByStartAddr(r1, r2)
        }.apply {
            addAll(registerArray)
        }

        val groupArray = LinkedList<LinkedList<RegisterBean>>()

        sortedRegisterArray.forEach { registerBean ->
            val lastRegisterBean = groupArray.lastOrNull()?.lastOrNull()
            val lastAddr = lastRegisterBean?.let {
                // A size of exactly 2 (one register) uses readOne; any other size, including null,
                // uses readMultiple.
                if (it.size != 2) it.readMultiple?.toIntOrNull() else it.readOne?.toIntOrNull()
            }
            val addr = if (registerBean.size != 2)
                registerBean.readMultiple?.toIntOrNull()
            else registerBean.readOne?.toIntOrNull()
            if (addr != null) {
                // A new group starts when there is no previous register, when the read codes
                // differ, or when the previous register's end (startAddr + size / 2) is not this
                // startAddr, whether that is a gap or an overlap.
                if (lastRegisterBean == null || lastAddr != addr || lastRegisterBean.startAddr?.plus(
                        lastRegisterBean.size?.div(2) ?: 0
                    ) != registerBean.startAddr
                ) {
                    groupArray.add(LinkedList<RegisterBean>().apply { add(registerBean) })
                } else {
                    var sum = 0
                    // sum counts the registers (size / 2) already in the group. The 32 cap is
                    // checked before adding, so a group holding 30 registers still accepts a
                    // size-8 bean and ends at 34.
                    groupArray.last().forEach { sum+= it.size?.div(2) ?:0}
                    if (sum >= 32) {
                        groupArray.add(LinkedList<RegisterBean>().apply { add(registerBean) })
                    } else {
                        groupArray.last().add(registerBean)
                    }
                }
            }

        }

        return groupArray
    }

    /**
     * If r1 has no startAddr, it is ordered before r2 whatever r2 holds.
     */
    private fun compareByStartAddr(r1: RegisterBean, r2: RegisterBean): Int {
        return r1.startAddr?.compareTo(r2.startAddr) ?: -1
    }

    @Throws(ParseException::class)
    override fun <T> formatValueByRegister(register: RegisterBean, value: T): String {
        val format = "yyyy MM dd HH mm ss"
        return when {
            // At this address any non-String value throws, including a null value.
            register.startAddr == 0x290C -> {
                value as? String ?: throw IllegalArgumentException("不能为空")
            }

            else -> when (register.type) {
                "1" -> {
                    // Type 1 is unsigned: strings and numbers are accepted, and anything below
                    // zero is rejected before getDecValue scales it.
                    when (value) {
                        is String -> {
                            if (value.isBlank()) throw IllegalArgumentException("不能为空")
                            (value.toDoubleOrNull() ?: throw IllegalArgumentException("非法参数")).let {
                                if (it < 0) throw IllegalArgumentException("非法参数")
                                getDecValue(register, it)
                            }
                        }

                        is Number -> {
                            val doubleValue = value.toDouble()
                            if (doubleValue < 0) throw IllegalArgumentException("非法参数")
                            getDecValue(register, doubleValue)
                        }

                        else -> throw IllegalArgumentException("非法参数")
                    }
                }

                "2" -> {
                    // Type 2 is signed, so negatives are passed on and getDecValue writes them in
                    // two's complement at the register's width.
                    when (value) {
                        is String -> {
                            if (value.isBlank()) throw IllegalArgumentException("不能为空")
                            (value.toDoubleOrNull() ?: throw IllegalArgumentException("非法参数")).let {
                                getDecValue(register, it)
                            }
                        }

                        is Number -> {
                            getDecValue(register, value.toDouble())

                        }

                        else -> throw IllegalArgumentException("非法参数")
                    }
                }

                "3" -> {
                    // Type 3 writes an Int or Long as unpadded uppercase hex, so 255 becomes "FF";
                    // a String is taken as hex already and returned unchecked.
                    when (value) {
                        is Int -> {
                            if (value >= 0) value.toString(16).uppercase(Locale.ROOT)
                            else throw IllegalArgumentException("非法参数")
                        }

                        is Long -> {
                            if (value >= 0)
                                value.toString(16).uppercase(Locale.ROOT)
                            else throw IllegalArgumentException("非法参数")
                        }

                        is String -> {
                            value
                        }

                        else -> throw IllegalArgumentException("非法参数")
                    }
                }

                "4" -> {
                    // Strings are parsed with the space-separated pattern, so the input must match
                    // the format string field by field.
                    val time = when (value) {
                        is Date -> value
                        is Long -> Date(value)
                        is String -> SimpleDateFormat(format, Locale.getDefault()).parse(value)
                            ?: throw IllegalArgumentException("非法参数")

                        else -> throw IllegalArgumentException("非法参数")
                    }
                    // Type 4 keeps the fields as decimal digits: joined, they give 14 digits, and
                    // "00" is appended to make 16 characters, which the type 4 branch of
                    // formatRegister splits back.
                    SimpleDateFormat(format, Locale.US).format(time).split(" ").let {
                        StringBuilder().apply {
                            it.forEach { item ->
                                append(item.uppercase(Locale.ROOT))
                            }
                            append("00")
                        }.toString()
                    }
                }

                "5" -> {
                    // Type 5 takes a list index, not the stored code. The index selects an entry
                    // in writeValues when that list is non-empty, otherwise in enumValues, and an
                    // index outside the chosen list throws.
                    val index = when (value) {
                        is Int -> value
                        is String -> value.toIntOrNull() ?: throw IllegalArgumentException("非法参数")
                        else -> throw IllegalArgumentException("非法参数")
                    }
                    val writeValues = register.writeValues
                    val enumValues = register.enumValues
                    val key = if (!writeValues.isNullOrEmpty())
                        writeValues.getOrNull(index)?.value ?: throw IllegalArgumentException("非法参数")
                    else if (!enumValues.isNullOrEmpty())
                        enumValues.getOrNull(index)?.value
                            ?: throw IllegalArgumentException("非法参数")
                    else throw IllegalArgumentException("写入失败")
                    // The entry's value must be an integer that fits in four hex digits. For
                    // example, 10 becomes "000A", while 70000 gives five digits and is rejected,
                    // as is any negative number, which formats to eight digits.
                    key.toIntOrNull()?.let {
                        val result = String.format("%04x", it)
                        if (result.length == 4) result.uppercase(Locale.ROOT)
                        else throw IllegalArgumentException("非法参数")
                    } ?: (throw IllegalArgumentException("非法参数"))
                }

                "6" -> {
                    // Type 6 needs exactly four dot-separated parts. Each part is written as at
                    // least two hex digits, so part 10 becomes "0A", and a part that is not an
                    // integer throws.
                    val ipValue = value ?: throw IllegalArgumentException("非法参数")
                    ipValue.toString().split('.').let { ipList ->
                        if (ipList.size != 4) throw IllegalArgumentException("非法参数")
                        StringBuilder().apply {
                            ipList.forEach { item ->
                                append(
                                    item.toIntOrNull()?.toString(16)?.uppercase(Locale.ROOT)
                                        ?.padStart(2, '0')
                                        ?: throw IllegalArgumentException("非法参数")
                                )
                            }
                        }.toString()
                    }
                }

                "7" -> {
                    // Type 7 writes each character as the hex of its code cut to one byte, so "AB"
                    // becomes "4142". No padding is added per character.
                    val text = value ?: throw IllegalArgumentException("非法参数")
                    with(StringBuilder()) {
                        text.toString().forEach {
                            append(
                                it.code.toByte().toInt().toString(16).uppercase(Locale.ROOT)
                            )
                        }
                        this
                    }.toString()
                }

                "9" -> {
                    // Type 9 differs from type 4 because each field is written as a binary number:
                    // the year takes four hex digits and every other field two, so month 12
                    // becomes "0C". "00" is then appended. Parsing and formatting both use the
                    // default locale here.
                    val time = when (value) {
                        is Date -> value
                        is Long -> Date(value)
                        is String -> SimpleDateFormat(format, Locale.getDefault()).parse(value)
                            ?: throw IllegalArgumentException("非法参数")

                        else -> throw IllegalArgumentException("非法参数")
                    }
                    with(StringBuilder()) {
                        SimpleDateFormat(format, Locale.getDefault()).format(time).split(" ").let {
                            it.forEachIndexed { index, s ->
                                append(if (index == 0) {
                                    String.format("%04x", s.toIntOrNull())
                                }else{
                                    String.format("%02x",s.toIntOrNull())
                                }.uppercase(Locale.ROOT))
                            }
                            append("00")
                        }
                    }.toString()
                }

                else -> throw IllegalArgumentException("未知的值类型")
            }
        }
    }

    /**
     * Scales value to the raw register integer by dividing it by offset, then renders it as size *
     * 2 hex digits. For example, 25.5 with offset 0.1 and size 2 gives 255 and returns "00FF". A
     * null or zero offset throws, so every numeric write needs an offset.
     */
    private fun getDecValue(
        register: RegisterBean,
        value: Double
    ): String {
        val offset = (register.offset ?: 0.0).let {
            if (it == 0.0) throw IllegalArgumentException("非法参数")
            else it
        }
        // BigDecimal.divide without a MathContext throws ArithmeticException when the quotient has
        // no exact decimal form, such as 1 / 0.3.
        val fValue = BigDecimal(value.toString()).divide(
            BigDecimal(offset.toString())
        )
        // a register with a single range is not checked against range or offset
        if (register.valueRange?.size != 1) {
            if (!register.valueRange.isNullOrEmpty()) {
                val rightRange = register.valueRange?.firstOrNull { range ->
                    var minValue = range?.minValue.toString().toBigDecimal()
                    var maxValue = range?.maxValue.toString().toBigDecimal()
                    // tempMinValue and tempMaxValue replace the protocol range only when both
                    // differ from their Float.MIN_VALUE and Float.MAX_VALUE defaults.
                    if (range?.tempMinValue != Float.MIN_VALUE && range?.tempMaxValue != Float.MAX_VALUE) {
                        minValue = range.tempMinValue.toString().toBigDecimal()
                        maxValue = range.tempMaxValue.toString().toBigDecimal()
                    }

                    fValue >= minValue && fValue <= maxValue
                }
                if (rightRange == null) throw IllegalArgumentException("输入值不在协议范围值内")
            }
            // The raw value must be an exact multiple of offset: 25.5 with offset 0.1 passes,
            // while 25.55 leaves 0.05 and throws. This check also runs when valueRange is null or
            // empty.
            if (BigDecimal(value.toString()).remainder(BigDecimal(offset.toString())).toDouble() != 0.0) {
                throw IllegalArgumentException("输入的值不是offset比例因子的整倍数，弹出提示，并让用户重新输入")
            }
        }
        val size = register.size
        // fValue.toInt() drops any fraction. A negative Int formats as eight hex digits of two's
        // complement, so the leading characters are cut to keep the last size * 2; for size 2, -1
        // gives "ffffffff" and then "ffff".
        val result = String.format("%0${size * 2}x", fValue.toInt()).substring(
            if (fValue.signum() < 0) max(0, String.format("%0${size * 2}x", fValue.toInt()).length - size * 2) else 0
        )
        // A positive value too large for the width gives more than size * 2 digits and is
        // rejected; 70000 in a size-2 register gives "11170", for example.
        if (result.length != size * 2) throw IllegalArgumentException("非法参数")
        return result.uppercase(Locale.ROOT)
    }


    /**
     * Decodes originalValue into value in three steps: byte reordering by transpositionType,
     * decoding by type, then unit rescaling. It also sets formattedUnit and, for enums,
     * valueOfEnumIndex. Returns false only when originalValue is null; otherwise it returns true,
     * even when decoding fell back to a default.
     */
    override fun formatRegister(register: RegisterBean): Boolean {
        var originStr = register.originalValue ?: return false
        // Reset first, so a bean that is decoded again starts from its base unit before rescaling
        // changes it.
        register.formattedUnit = register.units
        when (register.transpositionType) {
            // Transposition 1 swaps the two halves of a 4- or 8-character string: "1234" becomes
            // "3412" and "AABBCCDD" becomes "CCDDAABB". Other lengths are left as they are.
            1 -> {
                originStr.let {
                    when (originStr.length) {
                        4 -> {
                            originStr.run {
                                substring(length / 2) +
                                        substring(0 until length / 2)
                            }
                        }

                        8 -> {
                            originStr.run {
                                substring(length / 2) +
                                        substring(0 until length / 2)
                            }
                        }

                        else -> originStr
                    }
                }
            }

            2 -> originStr

            // Transposition 3 swaps the bytes inside each 16-bit word, so "AABBCCDD" becomes
            // "BBAADDCC"; a 4-character string just swaps its two bytes.
            3 -> {
                originStr.let {
                    when (originStr.length) {
                        4 -> it.run {
                            substring(length / 2) +
                                    substring(0 until length / 2)
                        }

                        8 -> it.run {
                            substring(2..3) +
                                    substring(0..1) +
                                    substring(6..7) +
                                    substring(4..5)
                        }

                        else -> it
                    }

                }
            }

            // Transposition 4 reverses single hex characters, not bytes, so "1234" becomes "4321".
            4 -> {
                originStr.reversed()
            }

            else -> originStr
        }.let { str ->
            originStr = str
        }

        // Types 1 and 2 give numbers scaled by offset. Type 3 keeps the raw hex, 4 and 9 give
        // date-time text, 5 looks up enumValues, 6 gives dotted decimal, 7 gives text and 21 gives
        // a float. Any other type yields an empty value.
        when (register.type) {
            "1" -> register.value = hexValue2UIntStr(register.offset, originStr)
            "2" -> {
                // Signed decoding picks 16 or 32 bits from size in bytes; any other size falls
                // back to unsigned decoding.
                when (register.size) {
                    2 -> {
                        register.value = hexValueTo16BIntStr(register.offset, originStr)
                    }

                    4 -> {
                        register.value = hexValueTo32BIntStr(register.offset, originStr)
                    }

                    else -> {
                        register.value = hexValue2UIntStr(register.offset, originStr)
                    }
                }
            }

            "3" -> {
                register.value = originStr
            }

            "4" -> {
                // The first 14 characters are copied as decimal digit groups into a "yyyy-MM-dd
                // HH:mm:ss" layout; shorter input leaves value empty.
                if (originStr.length >= 14)
                    register.value = "${originStr.substring(0..3)}-" +
                            "${originStr.substring(4..5)}-" +
                            "${originStr.substring(6..7)} " +
                            "${originStr.substring(8..9)}:" +
                            "${originStr.substring(10..11)}:" +
                            originStr.substring(12..13)
                else
                    register.value = ""
            }

            "5" -> {
                // The raw hex is converted to a decimal string and matched against each enumValues
                // value. When nothing matches or the hex is unreadable, value stays empty and the
                // index becomes "-1".
                register.value = ""
                register.valueOfEnumIndex = originStr.toIntOrNull(16)?.toString()?.let { value ->
                    var index = -1
                    // The loop does not stop at a match, so with duplicate codes the last matching
                    // entry sets both value and index.
                    register.enumValues?.forEachIndexed { i, valueBean ->
                        if (value == valueBean?.value) {
                            register.value = valueBean.name
                            index = i
                        }
                    }
                    index.toString()
                } ?: "-1"
            }

            "6" -> {
                register.value = if (originStr.length >= 8) {
                    (originStr.substring(0 until 2).toIntOrNull(16) ?: 0).toString() + '.' +
                            (originStr.substring(2 until 4).toIntOrNull(16) ?: 0).toString() + '.' +
                            (originStr.substring(4 until 6).toIntOrNull(16) ?: 0).toString() + '.' +
                            (originStr.substring(6 until 8).toIntOrNull(16) ?: 0).toString()
                } else "0.0.0.0"
            }

            "7" -> {
                // trim control characters and spaces from both ends
                with(String(CommApi.hexStrtoBytes(originStr))) {
                    // The scan first moves startIndex forward past characters at or below space,
                    // then moves endIndex back. If every character qualifies, startIndex passes
                    // endIndex and value becomes empty.
                    var startIndex = 0
                    var endIndex = length - 1
                    var startFound = false
                    while (startIndex <= endIndex) {
                        val index = if (startFound) endIndex else startIndex
                        val predicate = get(index) <= ' '
                        if (!startFound) {
                            if (predicate) {
                                startIndex++
                            } else {
                                startFound = true
                            }
                        } else {
                            if (predicate) {
                                endIndex--
                            } else {
                                break
                            }
                        }
                    }
                    register.value = substring(startIndex, endIndex + 1)
                }
            }

            "21" -> {
                // The hex is read as IEEE 754 single-precision bits, so "3F800000" gives "1.0";
                // unparsable hex gives "0.0".
                register.value = originStr.toLongOrNull(16).let { Float.fromBits(it?.toInt() ?: 0) }.toString()
            }

            "9" -> {
                // Each field is a binary number: the year is the first four hex digits and every
                // later field takes two, padded to two decimal digits, so "0C" as the month gives
                // "12". An unreadable field falls back to its default.
                if (originStr.length >= 14) {
                    val year = originStr.substring(0,4).toIntOrNull(16)?.toString() ?: "1970"
                    val month = originStr.substring(4, 6).toIntOrNull(16)?.toString()?.padStart(2,'0') ?: "01"
                    val day = originStr.substring(6, 8).toIntOrNull(16)?.toString()?.padStart(2,'0') ?: "01"
                    val hour = originStr.substring(8, 10).toIntOrNull(16)?.toString()?.padStart(2,'0') ?: "00"
                    val minute = originStr.substring(10, 12).toIntOrNull(16)?.toString()?.padStart(2,'0') ?: "00"
                    val second = originStr.substring(12, 14).toIntOrNull(16)?.toString()?.padStart(2,'0') ?: "00"
                    register.value = "$year-$month-$day $hour:$minute:$second"

                } else {
                    register.value = ""
                }
            }

            else -> register.value = ""
        }

        // Values of 1000 or more in W, kW, Wh or kWh (any case) are divided by 1000 and moved one
        // unit up, so "1500" W becomes "1.5" kW. Only values that parse as Int are rescaled, so a
        // string printed with decimals stays as it is.
        if (register.type == "2" || register.type == "1") {
            when (register.units.uppercase(Locale.ROOT)) {
                "W" -> register.value.toIntOrNull()?.let {
                    if (it >= 1000) {
                        register.value = (it / 1000f).toString()
                        register.formattedUnit = "kW"
                    }
                }

                "KW" -> register.value.toIntOrNull()?.let {
                    if (it >= 1000) {
                        register.value = (it / 1000f).toString()
                        register.formattedUnit = "MW"
                    }
                }

                "WH" -> register.value.toIntOrNull()?.let {
                    if (it >= 1000) {
                        register.value = (it / 1000f).toString()
                        register.formattedUnit = "kWh"
                    }
                }
                "KWH" -> register.value.toIntOrNull()?.let {
                    if (it >= 1000) {
                        register.value = (it / 1000f).toString()
                        register.formattedUnit = "MWh"
                    }
                }
            }
        }

        return true
    }

    /**
     * Reads hexValue as a signed 32-bit integer and multiplies it by offset, printing as many
     * decimals as getPrecisionByOtherNumber returns for that offset. A null offset prints the
     * integer unscaled.
     */
    private fun hexValueTo32BIntStr(offset: Double?, hexValue: String): String {
        val fValue = hexTo32BInt(hexValue).toBigDecimal()
        return offset?.let {
            val other = BigDecimal(offset.toString())
            val format = "%.${getPrecisionByOtherNumber(other.toDouble())}f"
            String.format(format, BigDecimal(offset.toString()).multiply(fValue).toDouble())
        } ?: fValue.toString()
    }

    /**
     * Works like the 32-bit variant, but the raw value is read as a signed 16-bit integer.
     */
    private fun hexValueTo16BIntStr(offset: Double?, hexValue: String): String {
        val fValue = hexTo16BInt(hexValue).toBigDecimal()
        return offset?.let {
            val other = BigDecimal(offset.toString())
            val format = "%.${getPrecisionByOtherNumber(other.toDouble())}f"
            String.format(format, BigDecimal(offset.toString()).multiply(fValue).toDouble())
        } ?: fValue.toString()
    }

    /**
     * Two's complement for 16 bits: "FFFE" parses to 65534, bit 15 is set, and -((65534 xor
     * 0xFFFF) + 1) gives -2. Unparsable input gives 0.
     */
    private fun hexTo16BInt(hexValue: String?): Int {
        hexValue?.toIntOrNull(16)?.let {
            return if (it and 0x8000 == 0x8000)
                -(((it xor 0xffff) + 1))
            else it
        }
        return 0
    }

    /**
     * The hex is parsed as a Long so that values with bit 31 set still fit; "FFFFFFFF" becomes -1
     * the same way as in the 16-bit case. Unparsable input gives 0.
     */
    private fun hexTo32BInt(hexValue: String?): Int {
        hexValue?.toLongOrNull(16)?.let {
            return (if (it and 0x80000000 == 0x80000000)
                -(((it xor 0xffffffff) + 1))
            else it).toInt()
        }
        return 0
    }

    /**
     * Parses the hex as a Long, so 32-bit values above the Int range stay positive. Null or
     * unparsable input counts as 0 before scaling by offset.
     */
    private fun hexValue2UIntStr(offset: Double?, hexValue: String?): String {
        val fValue = hexValue?.toLongOrNull(16)?.toBigDecimal() ?: 0.toBigDecimal()
        return offset?.let {
            val other = BigDecimal(offset.toString())
            val format = "%.${getPrecisionByOtherNumber(other.toDouble())}f"
            String.format(format, BigDecimal(offset.toString()).multiply(fValue).toDouble())
        } ?: fValue.toString()
    }

    /**
     * Delegates to NumberHandle; its result is used as the number of decimal places in every
     * offset-scaled output.
     */
    override fun getPrecisionByOtherNumber(otherNumber: Double): Int {
        return numberHandle.getPrecisionByOtherNumber(otherNumber)
    }
}

/*
 * Turns hex-character response strings into lists of history and alarm records. Each public method
 * reads a byte count through getDataLength and checks it against the record width and the string
 * length. It then cuts fixed-width records starting at index 7, formats their time digits, and
 * resolves alarm or status text through ProtocolRepository. That text is keyed either by
 * ModbusAnalysis's current protocolNumber or by the fixed key "19043360". No state is kept between
 * calls, and unusable input gives null rather than an empty list.
 */
package com.dordatia.operator.mvp.linkit

import com.dordatia.operator.mvp.data.model.Alarm
import com.dordatia.operator.mvp.data.model.AlarmHistory
import com.dordatia.operator.mvp.data.model.BankHistoryAlarmRecord
import com.dordatia.operator.mvp.data.model.BankHistoryRunRecord
import com.dordatia.operator.mvp.data.model.NoScreenHistoryAlarmRecord
import com.dordatia.operator.mvp.data.model.NoScreenHistoryRunRecord
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis

/**
 * Has no fields, so calls need no particular order and one instance can be reused freely.
 */
class HistoryDataHandle {
    /**
     * 获取无屏历史运行记录
     * 01 03 04 0000000000000000 43CA
     */
    fun getNoScreenHistoryRunRecord(data: String?): List<NoScreenHistoryRunRecord>? {
        // Stays null when data is null or the length checks fail; an empty list instead means
        // every record's time was zero.
        var list: MutableList<NoScreenHistoryRunRecord>? = null
        if (data != null) {
            val dataLength = getDataLength(data)
            // The count must be a non-zero multiple of the 10-byte record size and fit in the
            // string: a count of 0x14 (20) gives 2 records and needs at least 9 + 40 = 49
            // characters.
            if (dataLength != 0 && dataLength % 10 == 0 && data.length >= 9 + (2 * dataLength)) {
                list = ArrayList()
                val listSize = dataLength / 10
                for (i in 0 until listSize) {
                    // Record i spans 20 hex characters from index 7 + 20·i, so the second record
                    // is characters 27 to 46.
                    val substring = data.substring(7 + i * 20, 7 + i * 20 + 10 * 2)
                    //时间
                    val year = substring.substring(0..13)
                    val yearToIntOrNull = year.toIntOrNull()
                    // Drops a record only when its 14 time characters parse as Int 0, as
                    // "00000000000000" does; any 14-digit value starting with a non-zero digit
                    // overflows Int, gives null and is kept.
                    if (yearToIntOrNull?.let { it != 0 } != false) {
                        // Reads the 14 characters as YYYYMMDDhhmmss and inserts separators into
                        // "YYYY-MM-DD hh:mm:ss", without checking the digits.
                        val yearTime = "${year.substring(0..3)}-${year.substring(4..5)}-${year.substring(6..7)} ${year.substring(8..9)}:${year.substring(10..11)}:${year.substring(12..13)}"
                        //状态
                        val status = substring.substring(18..19).toIntOrNull(16)

                        // Status is the hex value of characters 18–19, and null when they are not
                        // hex.
                        list.add(NoScreenHistoryRunRecord(yearTime, status))
                    }
                }
            }
        }
        return list
    }

    /**
     * 获取无屏当前告警记录(含触发和结束的)
     * 01 03 04 0000000000000000 43CA
     */
    fun getNoScreenCurrentAlarmRecord(data: String?): List<NoScreenHistoryAlarmRecord>? {
        var list: MutableList<NoScreenHistoryAlarmRecord>? = null
        if (data != null) {
            val dataLength = getDataLength(data)
            if (dataLength != 0 && dataLength % 10 == 0 && data.length >= 9 + (2 * dataLength)) {
                list = ArrayList()
                val listSize = dataLength / 10
                for (i in 0 until listSize) {
                    // Uses the same 10-byte layout and checks as getNoScreenHistoryRunRecord, but
                    // the last six characters hold the type fields.
                    val substring = data.substring(7 + i * 20, 7 + i * 20 + 10 * 2)
                    //时间
                    val year = substring.substring(0..13)
                    val yearToIntOrNull = year.toIntOrNull()
                    if (yearToIntOrNull?.let { it != 0 } != false) {
                        val yearTime = "${year.substring(0..3)}-${year.substring(4..5)}-${year.substring(6..7)} ${year.substring(8..9)}:${year.substring(10..11)}:${year.substring(12..13)}"

                        //类型
                        val alarmType = substring.substring(14..15)

                        //亚类
                        val subAlarmType = substring.substring(16..17).toIntOrNull(16)
                        //编号
                        val alarmId = substring.substring(18..18).toIntOrNull(16) ?: -1
                        //具体
                        val moduleAddr = substring.substring(19..19).toIntOrNull(16) ?: -1
                        // Character 18 selects the alarmHistoryList entry whose alarmType matches,
                        // and character 19 indexes its alarm list; with "3A", entry 3 and element
                        // 10 are used. A non-hex character gives -1, so getOrNull returns null.
                        val alarmContent =
                            ProtocolRepository.takeProtocolContent(
                                ModbusAnalysis.getInstance().protocolNumber
                            )?.alarmHistoryList?.find { it?.alarmType == alarmId }?.alarm?.getOrNull(
                                moduleAddr
                            )
                        // Type stays a raw two-character string, while the subtype is parsed from
                        // hex and may be null.
                        list.add(NoScreenHistoryAlarmRecord(yearTime, alarmType, subAlarmType, alarmContent))
                    }
                }
            }
        }
        return list
    }

    /**
     * 获取无屏历史告警记录(触发)
     * 01 03 04 0000000000000000 43CA
     */
    fun getNoScreenHistoryAlarmRecord(data: String?): List<NoScreenHistoryAlarmRecord>? {
        // Parses exactly as getNoScreenCurrentAlarmRecord does, including the lookup through the
        // current protocol number.
        var list: MutableList<NoScreenHistoryAlarmRecord>? = null
        if (data != null) {
            val dataLength = getDataLength(data)
            if (dataLength != 0 && dataLength % 10 == 0 && data.length >= 9 + (2 * dataLength)) {
                list = ArrayList()
                val listSize = dataLength / 10
                for (i in 0 until listSize) {
                    val substring = data.substring(7 + i * 20, 7 + i * 20 + 10 * 2)
                    //时间
                    val year = substring.substring(0..13)
                    val yearToIntOrNull = year.toIntOrNull()
                    if (yearToIntOrNull?.let { it != 0 } != false) {
                        val yearTime = "${year.substring(0..3)}-${year.substring(4..5)}-${year.substring(6..7)} ${year.substring(8..9)}:${year.substring(10..11)}:${year.substring(12..13)}"

                        //类型
                        val alarmType = substring.substring(14..15)

                        //亚类
                        val subAlarmType = substring.substring(16..17).toIntOrNull(16)
                        //编号
                        val alarmId = substring.substring(18..18).toIntOrNull(16) ?: -1
                        //具体
                        val moduleAddr = substring.substring(19..19).toIntOrNull(16) ?: -1
                        val alarmContent =
                            ProtocolRepository.takeProtocolContent(
                                ModbusAnalysis.getInstance().protocolNumber
                            )?.alarmHistoryList?.find { it?.alarmType == alarmId }?.alarm?.getOrNull(
                                moduleAddr
                            )
                        list.add(NoScreenHistoryAlarmRecord(yearTime, alarmType, subAlarmType, alarmContent))
                    }
                }
            }
        }
        return list
    }


    /**
     * 获取Bank历史告警记录
     * 05 03 04 0000000000000000 43CA
     */
    fun getBankHistoryAlarmRecord(data: String?): List<BankHistoryAlarmRecord>? {
        var list: MutableList<BankHistoryAlarmRecord>? = null
        if (data != null) {
            val dataLength = getDataLength(data)
            // Uses 10-byte records, like the no-screen readers.
            if (dataLength != 0 && dataLength % 10 == 0 && data.length >= 9 + (2 * dataLength)) {
                list = ArrayList()
                val listSize = dataLength / 10
                for (i in 0 until listSize) {
                    val substring = data.substring(7 + i * 20, 7 + i * 20 + 10 * 2)
                    //时间
                    val year = substring.substring(0..13)
                    val yearToIntOrNull = year.toIntOrNull()
                    if (yearToIntOrNull?.let { it != 0 } != false) {
                        val yearTime = "${year.substring(0..3)}-${year.substring(4..5)}-${year.substring(6..7)} ${year.substring(8..9)}:${year.substring(10..11)}:${year.substring(12..13)}"

                        //类型
                        val alarmType = substring.substring(14..15)

                        //状态
                        val alarmStatus = substring.substring(16..17)
                        // Status is matched as the raw two-character string against
                        // statusLanguageSet values, not as a number.
                        val alarmStatusContent = ProtocolRepository.takeProtocolContent("19043360")?.statusLanguageSet?.find { it?.value == alarmStatus }

                        // Character 18 is a hex PCS index and character 19 an alarm index into
                        // that PCS's alarm list; either being non-hex becomes -1 and yields null
                        // content.
                        val pcsId = substring.substring(18..18).toIntOrNull(16) ?: -1
                        //告警编号
                        val alarmId = substring.substring(19..19).toIntOrNull(16) ?: -1
                        //具体告警
                        val alarmContent =
                            ProtocolRepository.takeProtocolContent(
                                "19043360"
                            )?.pcs?.getOrNull(pcsId)?.alarm?.getOrNull(
                                alarmId
                            )
                        list.add(BankHistoryAlarmRecord(yearTime, alarmType, alarmStatusContent, alarmContent))
                    }
                }
            }
        }
        return list
    }

    /**
     * 获取Bank历史运行记录
     * 05 03 0A 0000000000000000 43CA
     */
    fun getBankHistoryRunRecord(data: String?): List<BankHistoryRunRecord>? {
        var list: MutableList<BankHistoryRunRecord>? = null
        if (data != null) {
            val dataLength = getDataLength(data)
            // Records here are 16 bytes (32 characters), so the count must be a multiple of 16.
            if (dataLength != 0 && dataLength % 16 == 0 && data.length >= 9 + (2 * dataLength)) {
                list = ArrayList()
                val listSize = dataLength / 16
                for (i in 0 until listSize) {
                    val originContent = data.substring(7 + i * 32, 7 + i * 32 + 16 * 2)
                    //时间
                    val year = originContent.substring(0..13)
                    val yearToIntOrNull = year.toIntOrNull()
                    if (yearToIntOrNull?.let { it != 0 } != false) {
                        val yearTime = "${year.substring(0..3)}-${year.substring(4..5)}-${year.substring(6..7)} ${year.substring(8..9)}:${year.substring(10..11)}:${year.substring(12..13)}"

                        // 16 位二进制状态，低位在前
                        val substring = StringBuffer("0000000000000000")
                        // Characters 14–17 form a 16-bit word; it is right-aligned in 16 zeros and
                        // then reversed so that index j holds bit j. For example, "0003" becomes
                        // "1100000000000000", with bits 0 and 1 set.
                        val alarmStatus = originContent.substring(14..17).toIntOrNull(16)
                        alarmStatus?.toString(2)?.let {
                            if (it.length in 0..16) {
                                substring.replace(substring.length - it.length, substring.length, it).reverse()
                            }
                        }

                        val substringBuilder = StringBuffer()

                        // Register 2613 of the fixed protocol supplies the names for each bit and
                        // value.
                        val registerBean = ProtocolRepository.getRegisterMap("19043360")[2613]
                        // Takes the highest set bit among bits 11–15 as the key; with bits 11 and
                        // 13 set, the key is "13".
                        val bit = (substring.substring(11..15).indexOfLast { it == '1' } + 11).toString()
                        registerBean?.bitValue?.find {
                            it?.bit == bit
                        }?.nameOfCurrentLanguage?.let {
                            substringBuilder.append(it)
                        }

                        substringBuilder.append("  ")
                        // For bits 10 and then 9, appends the name whose bit and value both match
                        // that bit's current '0' or '1', so either state can have text.
                        for (j in 10 downTo 9) {
                            val registerBean = ProtocolRepository.getRegisterMap("19043360")[2613]
                            registerBean?.bitValue?.filter { it?.bit == "$j" }
                                ?.find { it?.value == substring[j].toString() }?.nameOfCurrentLanguage?.let {
                                    substringBuilder.append(it)
                                }
                            substringBuilder.append("  ")
                        }
                        //运行数据
                        val runStatus = originContent.substring(18..19)
                        // Run status, fault, alarm and the PCS bits are kept as raw hex substrings
                        // of the record, not parsed.
                        val fault = originContent.substring(20..21)
                        val alarm = originContent.substring(22..23)
                        val pcsBits = originContent.substring(24..27)
                        // Trimming removes the two-space separators left at the ends when a name
                        // is missing.
                        list.add(BankHistoryRunRecord(yearTime, substringBuilder.trim().toString(), runStatus, fault, alarm, pcsBits))
                    }
                }
            }
        }
        return list
    }

    /**
     * 获取Bank当前告警记录
     * 05 03 0A 0000000000000000 43CA
     */
    fun getBankAlarmRecord(address: Int, data: String?, protocolData: MutableList<AlarmHistory>?): List<Alarm?>? {
        var list: MutableList<Alarm?>? = null
        if (data != null) {
            val dataLength = getDataLength(data)
            // Each entry is one 2-byte register (4 characters), so the count must be even.
            if (dataLength != 0 && dataLength % 2 == 0 && data.length >= 9 + (2 * dataLength)) {
                //告警内容
                list = ArrayList()
                val listSize = dataLength / 2
                for (i in 0 until listSize) {
                    val substring = data.substring(7 + i * 4, 7 + i * 4 + 4)
                    //"00" 不处理
                    val alarmToIntOrNull = substring.toIntOrNull()
                    // Skips a register only when its four characters parse as decimal 0, as "0000"
                    // does; a hex word such as "00A0" is not decimal, gives null and is processed.
                    if (alarmToIntOrNull?.let { it != 0 } != false) {
                        // 16 位二进制告警位，低位在前
                        val bits = StringBuffer("0000000000000000")
                        val alarmStatus = substring.toIntOrNull(16)
                        alarmStatus?.toString(2)?.let {
                            if (it.length in 0..16) {
                                // The same LSB-first reversal as getBankHistoryRunRecord, so
                                // bits[j] is bit j of the register.
                                bits.replace(bits.length - it.length, bits.length, it).reverse()
                            }
                        }
                        // The alarm list comes from the protocolData entry whose address equals
                        // the given address; if there is none, each set bit adds null.
                        val pcsAlarmToList = protocolData?.find {
                            it.address == address
                        }?.alarm
                        // The bit index is not offset by register number, so every register maps
                        // onto alarm indices 0–15. The list can hold nulls, one per set bit
                        // without an entry.
                        for (j in bits.indices) {
                            if (bits[j] == '1') {
                                list.add(pcsAlarmToList?.getOrNull(j))
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    private fun getDataLength(data: String?): Int {
        // Characters 5 and 6 are read as a hexadecimal byte count; a string too short or not hex
        // gives 0, which every caller treats as unusable.
        return if (data == null || data.length <= 6) 0
        else data.substring(5..6).toIntOrNull(16) ?: 0
    }


}

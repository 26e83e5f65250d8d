/*
 * Turns hex-coded history strings into lists of run and alarm records for the no-screen and
 * battery protocols. Each method splits its input into fixed-width records of 20, 32 or 4
 * characters. It returns null when the length is not a whole multiple of that width, and an empty
 * list for an empty string. Leading 14-digit time stamps are reformatted as date-time text. Alarm
 * and status text comes from protocol tables that ProtocolRepository returns for
 * ProtocolManager.currentProtocolNumber, or from the caller's list in getBankAlarmRecord, so
 * results depend on which protocol is current at call time.
 */
package com.dordatia.operator.smart_link.ui.inv.event

import com.dordatia.operator.mvp.data.model.Alarm
import com.dordatia.operator.mvp.data.model.AlarmHistory
import com.dordatia.operator.mvp.data.model.BankHistoryAlarmRecord
import com.dordatia.operator.mvp.data.model.BankHistoryRunRecord
import com.dordatia.operator.mvp.data.model.NoScreenHistoryAlarmRecord
import com.dordatia.operator.mvp.data.model.NoScreenHistoryRunRecord
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager

/**
 * Holds no fields, so one instance can decode any number of strings; each method depends only on
 * its arguments and the protocol tables it looks up.
 */
class EventDataHandle() {

    /**
     * 处理无屏协议运行记录数据
     */
    fun getNoScreenHistoryRunRecord(data: String?): List<NoScreenHistoryRunRecord>? {
        // Rejects null or any length not divisible by 20; an empty string passes and yields an
        // empty list.
        return if (data == null || data.length % 20 != 0) null
        else {
            val size = data.length / 20
            val records = mutableListOf<NoScreenHistoryRunRecord>()
            for (i in 0 until size) {
                // 每条数据长度是20
                val record = data.substring(i * 20, i * 20 + 20)
                // 前14个字符是时间戳
                val time = record.substring(0..13)
                // A 14-digit stamp such as 20240102030405 overflows Int, so toIntOrNull gives null
                // and the record is kept. Only a stamp like 00000000000000, which parses to 0,
                // drops the record. Non-digit stamps also give null and are kept.
                if (time.toIntOrNull() != 0) {
                    // Cuts 20240102030405 into 2024-01-02 03:04:05; the characters are copied as
                    // they are and not checked as a date.
                    val recordTime =
                        time.substring(0..3) + "-" +
                                time.substring(4..5) + "-" +
                                time.substring(6..7) + " " +
                                time.substring(8..9) + ":" +
                                time.substring(10..11) + ":" +
                                time.substring(12..13)
                    // 最后两位是枚举值
                    val operation = record.substring(18..19)
                    // The operation is read as hex, so "1A" becomes 26; non-hex characters give a
                    // null operation rather than skipping the record.
                    records.add(
                        NoScreenHistoryRunRecord(
                            recordTime, operation.toIntOrNull(16)
                        )
                    )
                }
            }
            records
        }
    }

    /**
     * 处理无屏协议告警记录数据
     */
    fun getNoScreenHistoryAlarmRecord(data: String?): List<NoScreenHistoryAlarmRecord>? {
        return if (data == null || data.length % 20 != 0) null
        else {
            val size = data.length / 20
            val records = mutableListOf<NoScreenHistoryAlarmRecord>()
            // Looked up once per call for the current protocol number; if it is null, every record
            // is still added, with a null alarm.
            val registerData =
                ProtocolRepository.takeProtocolContent(ProtocolManager.currentProtocolNumber.toString())
            for (i in 0 until size) {
                // 每条数据长度是20
                val record = data.substring(i * 20, i * 20 + 20)
                // 前14个字符是时间戳
                val time = record.substring(0..13)
                if (time.toIntOrNull() != 0) {
                    val recordTime =
                        time.substring(0..3) + "-" +
                                time.substring(4..5) + "-" +
                                time.substring(6..7) + " " +
                                time.substring(8..9) + ":" +
                                time.substring(10..11) + ":" +
                                time.substring(12..13)
                    // 2个字符用户标识码
                    val userIndicator = record.substring(14..15)
                    val operation = record.substring(16..17).toIntOrNull(16)
                    // 转换为Int值类型
                    val faultType = record.substring(18..18).toIntOrNull(16) ?: -1
                    val faultIndex = record.substring(19..19).toIntOrNull(16) ?: -1
                    val alarm =
                        registerData?.alarmHistoryList?.firstOrNull {
                            it?.alarmType == faultType
                        }?.alarm?.let {
                            if (faultIndex < 0 || faultIndex >= it.size) null
                            else it[faultIndex]
                        }
                    records.add(
                        NoScreenHistoryAlarmRecord(
                            recordTime,
                            userIndicator,
                            operation,
                            alarm
                        )
                    )
                }
            }
            records
        }
    }

    /**
     * 处理蓄电池协议告警记录
     */
    fun getBankHistoryAlarmRecord(data: String?): List<BankHistoryAlarmRecord>? {
        return if (data == null || data.length % 20 != 0) null
        else {
            val size = data.length / 20
            val records = mutableListOf<BankHistoryAlarmRecord>()
            val registerData =
                ProtocolRepository.takeProtocolContent(ProtocolManager.currentProtocolNumber.toString())
            for (i in 0 until size) {
                // 每条数据长度是20
                val record = data.substring(i * 20, i * 20 + 20)
                // 前14个字符是时间戳
                val time = record.substring(0..13)
                if (time.toIntOrNull() != 0) {
                    val recordTime =
                        time.substring(0..3) + "-" +
                                time.substring(4..5) + "-" +
                                time.substring(6..7) + " " +
                                time.substring(8..9) + ":" +
                                time.substring(10..11) + ":" +
                                time.substring(12..13)
                    // 2个字符用户标识码
                    val userIndicator = record.substring(14..15)
                    // 2个字符当前状态
                    val operation = record.substring(16..17)
                    val status =
                        registerData?.statusLanguageSet?.firstOrNull {
                            it?.value == operation
                        }
                    // 转换为Int值类型
                    val faultType = record.substring(18..18).toIntOrNull(16) ?: -1
                    val faultIndex = record.substring(19..19).toIntOrNull(16) ?: -1
                    val alarm =
                        registerData?.pcs?.let {
                            if (faultType < 0 || faultType >= it.size) null
                            else it[faultType]?.alarm?.let {
                                if (faultIndex < 0 || faultIndex >= it.size) null
                                else it[faultIndex]
                            }
                        }
                    records.add(
                        BankHistoryAlarmRecord(
                            recordTime,
                            userIndicator,
                            status,
                            alarm
                        )
                    )
                }
            }
            records
        }
    }

    /**
     * 处理蓄电池协议运行信息记录
     */
    fun getBankHistoryRunRecord(data: String?): List<BankHistoryRunRecord>? {
        // Same length rule as the other decoders, but with 32-character records.
        return if (data == null || data.length % 32 != 0) null
        else {
            val size = data.length / 32
            val records = mutableListOf<BankHistoryRunRecord>()
            for (i in 0 until size) {
                // 每条数据长度是32
                val record = data.substring(i * 32, i * 32 + 32)
                // 前14个字符是时间戳
                val time = record.substring(0..13)
                if (time.toIntOrNull() != 0) {
                    val recordTime =
                        time.substring(0..3) + "-" +
                                time.substring(4..5) + "-" +
                                time.substring(6..7) + " " +
                                time.substring(8..9) + ":" +
                                time.substring(10..11) + ":" +
                                time.substring(12..13)
                    // 4个字符的模式，转换为16位二进制（低位在前）
                    val operationCode = record.substring(14..17).toIntOrNull(16)
                    // After the fill below, index k holds bit k of the mode word. For "0005", 5 is
                    // "101", right-aligned to 0000000000000101, then reversed to 1010000000000000,
                    // so indexes 0 and 2 are '1'. A null code leaves all sixteen positions '0'.
                    // replace and reverse change the same buffer in place.
                    var pattern = StringBuffer("0000000000000000")
                    operationCode?.let {
                        it.toString(2).let {
                            if (it.length in (0..16)) {
                                pattern = pattern.replace(
                                    pattern.length - it.length,
                                    pattern.length,
                                    it
                                ).reverse()
                            }
                        }
                    }
                    // Collects up to three status texts, each followed by two spaces; trim removes
                    // the trailing spaces, and leading ones when the first lookup fails, when the
                    // record is built.
                    val builder = StringBuffer()
                    // 第11~15位中最后一个置1的位决定的状态文本，没有置1的位时取第10位
                    val modeBean =
                        ProtocolRepository.getRegisterMap(ProtocolManager.currentProtocolNumber.toString())[2613]
                    modeBean?.bitValue?.firstOrNull {
                        // Entries are matched on bit number only, not on value. If bits 12 and 14
                        // are set, indexOfLast gives 3 within the slice, and adding 11 gives bit
                        // 14; with none of bits 11-15 set it gives -1, so bit 10 is used.
                        it?.bit == (pattern.slice(11..15).indexOfLast { c -> c == '1' } + 11).toString()
                    }?.nameOfCurrentLanguage?.let {
                        builder.append(it)
                    }
                    builder.append("  ")
                    // 第10位和第9位的文本
                    for (j in 10 downTo 9) {
                        // The register map is fetched again on each pass with the same key, so
                        // both passes see the same entry as the mode lookup unless the current
                        // protocol changes in between.
                        val registerBean =
                            ProtocolRepository.getRegisterMap(ProtocolManager.currentProtocolNumber.toString())[2613]
                        // Both the bit number and that bit's current '0' or '1' must match, so
                        // bits 10 and 9 can each name either state; no match appends nothing, but
                        // the spacing still follows.
                        val patternEntry =
                            registerBean?.bitValue?.filter { it?.bit == j.toString() }
                                ?.firstOrNull { it?.value == pattern[j].toString() }
                        patternEntry?.nameOfCurrentLanguage?.let {
                            builder.append(it)
                        }
                        // 每个状态添加两个间隔
                        builder.append("  ")
                    }
                    // 2个字符的SOC
                    val soc = record.substring(18..19)
                    // 2个字符的SOH
                    val soh = record.substring(20..21)
                    // 2个字符的BMS故障码
                    val bmsFaultCode = record.substring(22..23)
                    // 4个字符的PCS故障码
                    val pcsFaultCode = record.substring(24..27)
                    // SOC, SOH and the two fault codes are kept as raw hex text, not converted to
                    // numbers.
                    records.add(
                        BankHistoryRunRecord(
                            recordTime,
                            builder.toString().trim(),
                            soc,
                            soh,
                            bmsFaultCode,
                            pcsFaultCode
                        )
                    )
                }
            }
            records
        }
    }

    /**
     * 解析蓄电池告警数据，每4个字符按位对应告警表中的告警
     */
    fun getBankAlarmRecord(
        address: Int,
        data: String?,
        protocolData: List<AlarmHistory>?
    ): List<Alarm?>? {
        // Rejects null or lengths not divisible by 4; each 4-character group is a 16-bit alarm
        // word.
        return if (data == null || data.length % 4 != 0) null
        else {
            val size = data.length / 4
            val records = mutableListOf<Alarm?>()
            for (i in 0 until size) {
                // 每条数据长度是4
                val record = data.substring(i * 4, i * 4 + 4)
                // The group is parsed as decimal here, so only text like "0000" is skipped; a
                // group with hex letters such as "00A0" parses to null and is still decoded.
                if (record.toIntOrNull() != 0) {
                    // Uses the same low-bit-first layout as the run record: "0003" becomes
                    // 1100000000000000, marking positions 0 and 1.
                    var alarmCode = StringBuffer("0000000000000000")
                    val patternCode = record.toIntOrNull(16)
                    patternCode?.let {
                        val binaryString = it.toString(2)
                        if (binaryString.length in (0..16)) {
                            alarmCode = alarmCode.replace(
                                alarmCode.length - binaryString.length,
                                alarmCode.length,
                                binaryString
                            ).reverse()
                        }
                    }
                    // 根据PK地址找出寄存器表中的故障告警
                    val alarm = protocolData?.firstOrNull {
                        // The alarm table is chosen by address alone, so every group in the string
                        // maps its bits onto the same table; with several groups, bit 0 of each
                        // adds the table's first alarm again.
                        it.address == address
                    }?.alarm
                    alarmCode.forEachIndexed { index, c ->
                        if (c == '1') {
                            // Adds one entry per set bit, in bit order; a missing table or a bit
                            // beyond the table's end adds null, so the list can hold nulls and its
                            // size equals the number of set bits.
                            records.add(alarm?.getOrNull(index))
                        }
                    }
                }
            }
            records
        }
    }
}

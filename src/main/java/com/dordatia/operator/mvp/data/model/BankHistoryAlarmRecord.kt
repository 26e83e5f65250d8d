package com.dordatia.operator.mvp.data.model

/**
 * 电池 - 查看历史详情 - 告警记录详情
 */
data class BankHistoryAlarmRecord(
    val time: String, // 时间
    val moduleNumber: String, // 模块序号
    val status: AlarmStatus?, // 告警状态说明
    val alarm: Alarm? // 告警状态详情
)

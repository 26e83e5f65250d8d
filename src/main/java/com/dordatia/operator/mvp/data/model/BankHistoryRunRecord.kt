package com.dordatia.operator.mvp.data.model

/**
 * 电池 - 查看历史详情 - 运行记录详情
 */
data class BankHistoryRunRecord(
    val time: String, // 时间
    val runStatus: String, // 电池包状况
    val operatingSide: String, // 操作方
    val registerType: String, // 寄存器类型
    val registerAddress: String, // 寄存器地址
    val registerValue: String, // 寄存器值
)

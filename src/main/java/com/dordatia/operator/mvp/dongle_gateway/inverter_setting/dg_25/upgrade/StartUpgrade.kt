package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import com.google.gson.annotations.SerializedName

/**
 * 网关 DG25 升级
 */
data class StartUpgrade(
    @SerializedName(value = "mb_addrs")
    val mbAddrs: List<Int>?,
    @SerializedName(value = "dev_type")
    val devType: Int?,
    @SerializedName(value = "task_id")
    val taskId: Long?,
    @SerializedName(value = "file_len")
    val fileLen: Int?,
    @SerializedName(value = "file_crc")
    val fileCrc: Int?,
    @SerializedName(value = "param")
    val updateParam: String?,
    @SerializedName(value = "backup_info")
    val backupInfo: String?
)

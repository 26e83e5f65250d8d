/*
 * Gson model of the start-upgrade request body. The view model fills it with the Modbus addresses,
 * the hex product id, the current time as task id, the file length, the CRC32 and the padded
 * parameter.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

import com.google.gson.annotations.SerializedName

data class StartUpgrade(
    @SerializedName("mb_addrs")
    val mbAddrs: List<Int>?,
    @SerializedName("dev_type")
    val devType: Int?,
    @SerializedName("task_id")
    val taskId: Long?,
    @SerializedName("file_len")
    val fileLen: Int?,
    @SerializedName("file_crc")
    val fileCrc: Int?,
    @SerializedName("param")
    val updateParam: String?,
    @SerializedName("backup_info")
    val backupInfo: String?
)

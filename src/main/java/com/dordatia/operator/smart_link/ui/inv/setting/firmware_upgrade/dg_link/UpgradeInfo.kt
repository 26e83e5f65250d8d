/*
 * Firmware details sent to the gateway as backup_info JSON when an upgrade starts. They are parsed
 * back from query results to fill the screen and find the module.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

import com.google.gson.annotations.SerializedName

data class UpgradeInfo(
    @SerializedName("cVer")
    val cVer: String?,
    @SerializedName("fName")
    val fileName: String?,
    @SerializedName("hModel")
    val hardwareModel: String?,
    @SerializedName("module")
    val module: String?,
    @SerializedName("toVer")
    val toVer: String?,
    @SerializedName("uploadAt")
    val uploadAt: String?
)

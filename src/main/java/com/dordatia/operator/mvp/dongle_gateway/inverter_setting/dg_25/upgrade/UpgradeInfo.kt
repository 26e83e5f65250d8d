/*
 * Maps an upgrade package's JSON fields to Kotlin names through Gson; because every property is
 * nullable, a key missing from the JSON leaves null instead of failing.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import com.google.gson.annotations.SerializedName

data class UpgradeInfo(
    @SerializedName(value = "cVer")
    val cVer: String?,
    @SerializedName(value = "fName")
    val fileName: String?,
    @SerializedName(value = "hModel")
    val hardwareModel: String?,
    @SerializedName(value = "module")
    val module: String?,
    @SerializedName(value = "toVer")
    val toVer: String?,
    @SerializedName(value = "uploadAt")
    val uploadAt: String?
)

/*
 * Holds one gateway record that Gson parses from JSON, with each property bound to the JSON key
 * named in its @SerializedName annotation.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

/**
 * Every property except isChecked is nullable, so a missing JSON key arrives as null. isChecked is
 * the only var, so it can be changed after parsing.
 */
data class Information(
    @SerializedName("id")
    val id: String?,
    @SerializedName("ipInfo")
    val ipInfo: IpInfo?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("gatewayLocationId")
    val gatewayLocationId: String?,
    @SerializedName("assetAlias")
    val assetAlias: String?,
    @SerializedName("moduleVersion")
    val moduleVersion: List<ModuleVersion>?,
    @SerializedName("siteName")
    val siteName: String?,
    @SerializedName("sn")
    val sn: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("statusColor")
    val statusColor: String?,
    @SerializedName("isChecked")
    var isChecked: Boolean = false,
    @SerializedName("gatewayName")
    val gatewayName: String?
)

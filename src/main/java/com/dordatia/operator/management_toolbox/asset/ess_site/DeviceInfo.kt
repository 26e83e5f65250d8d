/*
 * Gson model of one device record: identity and model fields, numeric type and status codes with
 * their text forms, a connection flag, string timestamps, and nested inverter and module-version
 * lists.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle any field the JSON leaves out; status and
 * assetType arrive as raw Ints next to their text in statusEn and assetTypeZh.
 */
data class DeviceInfo(
    @SerializedName("assetAlias")
    val assetAlias: String?,
    @SerializedName("assetType")
    val assetType: Int?,
    @SerializedName("assetTypeZh")
    val assetTypeZh: String?,
    @SerializedName("connected")
    val connected: Boolean?,
    @SerializedName("createdAtStr")
    val createdAtStr: String?,
    @SerializedName("gatewayLocationId")
    val gatewayLocationId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("inverters")
    val inverters: List<Inverters>?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("moduleVersion")
    val moduleVersion: List<ModuleVersion>?,
    @SerializedName("sn")
    val sn: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("statusEn")
    val statusEn: String?,
    @SerializedName("thirdParty")
    val thirdParty: Int?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("updatedAtStr")
    val updatedAtStr: String?
)

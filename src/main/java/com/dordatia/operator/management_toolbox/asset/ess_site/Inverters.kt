/*
 * Holds one inverter record as Gson maps it from JSON, with each key bound by @SerializedName to
 * the property of the same name; the nested moduleVersion array is mapped into ModuleVersion
 * objects.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and so is each element of moduleVersion, so a missing key or a JSON
 * null leaves null and readers must check before use.
 */
data class Inverters(
    @SerializedName("assetAlias")
    val assetAlias: String?,
    @SerializedName("model")
    val model: String?,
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
    @SerializedName("modbusId")
    val modbusId: Int?,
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
    val updatedAtStr: String?,
    @SerializedName("versionNumber")
    val versionNumber: String?,
    @SerializedName("moduleVersion")
    val moduleVersion: List<ModuleVersion?>?
)

/*
 * Holds one device record deserialized by Gson, pairing display-ready strings that already carry
 * units, such as power and energy, with raw numeric values and gateway, site and version details.
 * It implements Serializable so a record can be passed through Java serialization. That also
 * requires each element of a non-empty moduleVersion list to be serializable.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field except isChecked is nullable, so a key missing from the JSON leaves its field null.
 * isChecked is a mutable selection flag that is false when the JSON omits it.
 */
data class Information(
    @SerializedName("activePowerWithUnit") val activePowerWithUnit: String?,
    @SerializedName("assetAlias") val assetAlias: String?,
    @SerializedName("assetType") val assetType: Long?,
    @SerializedName("eTodayWithUnit") val eTodayWithUnit: String?,
    @SerializedName("eTotalWithUnit") val eTotalWithUnit: String?,
    @SerializedName("modbusId") val modbusId: Int?,
    @SerializedName("model") val model: String?,
    @SerializedName("moduleVersion") val moduleVersion: List<ModuleVersion>?,
    @SerializedName("status") val status: Int?,
    @SerializedName("statusColor") val statusColor: String?,
    @SerializedName("statusEn") val statusEn: String?,
    @SerializedName("sn") val sn: String?,

    @SerializedName("gatewayLocationId") val gatewayLocationId: String?,
    @SerializedName("activePower") val activePower: Double?,
    @SerializedName("connected") val connected: Boolean?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("eToday") val eToday: Double?,
    @SerializedName("gatewayId") val gatewayId: String?,
    @SerializedName("gatewaySn") val gatewaySn: String?,
    @SerializedName("historyDevice") val historyDevice: Boolean?,
    @SerializedName("id") val id: String?,
    @SerializedName("siteId") val siteId: String?,
    @SerializedName("siteName") val siteName: String?,
    @SerializedName("thirdParty") val thirdParty: Int?,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("versionNumber") val versionNumber: String?,
    @SerializedName("isChecked") var isChecked: Boolean = false,
    ) : Serializable

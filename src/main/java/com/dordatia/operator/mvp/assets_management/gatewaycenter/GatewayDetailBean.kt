/*
 * Holds one gateway's detail record as Gson parses it from JSON, each property filled from the key
 * named in its SerializedName annotation. It can also be passed between Android components as a
 * Parcelable. Every property is nullable, so a key absent from the JSON leaves that property null.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so the nested types must
 * also be parcelable. Note that productCode is read from the JSON key firmwareUpdateCode.
 */
@Parcelize
data class GatewayDetailBean(
    @SerializedName("attributes")
    val attributes: Attributes?,
    @SerializedName("gatewayId")
    val gatewayId: String?,
    @SerializedName("inverterList")
    val inverterList: List<InverterList?>?,
    @SerializedName("ipInfo")
    val ipInfo: IpInfo?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("moduleVersion")
    val moduleVersion: List<ModuleVersion?>?,
    @SerializedName("siteId")
    val siteId: String?,
    @SerializedName("siteName")
    val siteName: String?,
    @SerializedName("statusColor")
    val statusColor: String?,
    @SerializedName("baudRate")
    val baudRate: BaudRate?,
    @SerializedName("sn")
    val sn: String?,
    @SerializedName("status")
    val status: Long?,
    @SerializedName("statusEn")
    val statusEn: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("versionNumber")
    val versionNumber: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("createdAtStr")
    val createdAtStr: String?,
    @SerializedName("updatedStr")
    val updatedStr: String?,
    @SerializedName("firmwareUpdateCode")
    val productCode: String?
):Parcelable

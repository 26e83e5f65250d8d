package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

/**
 * 故障参数信息
 */
data class DateInfo(
    @SerializedName("actionDate") val actionDate: String?,
    @SerializedName("actionDateFormat") val actionDateFormat: String?,
    @SerializedName("actionDay") val actionDay: String?,
    @SerializedName("actionMonth") val actionMonth: String?,
    @SerializedName("actionType") val actionType: Int?,
    @SerializedName("actionYear") val actionYear: String?,
    @SerializedName("checked") var checked: Boolean?,
    @SerializedName("content") val content: String?,
    @SerializedName("contentZh") val contentZh: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("descriptionZh") val descriptionZh: String?,
    @SerializedName("deviceSn") val deviceSn: String?,
    @SerializedName("errorDescEn") val errorDescEn: String?,
    @SerializedName("errorDescZh") val errorDescZh: String?,
    @SerializedName("errorReasonType") val errorReasonType: String?,
    @SerializedName("errorType") val errorType: String?,
    @SerializedName("gatewayId") val gatewayId: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("invAssetAlins") val invAssetAlins: String?,
    @SerializedName("modbusId") val modbusId: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("siteName") val siteName: String?
)

package com.dordatia.operator.mvp.assets_management.powercenter

import com.google.gson.annotations.SerializedName

/**
 * 设备列表数据
 */
data class DeviceBean(
    @SerializedName("assetAlias")
    val assetAlias: String?,
    @SerializedName("assetType")
    val assetType: Int?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("sn")
    val sn: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("isChecked")
    var isChecked: Boolean = false,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("statusEn")
    val statusEn: String?,
    @SerializedName("statusColor")
    val statusColor: String?
)

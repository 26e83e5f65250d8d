package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

//记录每一行的信息是否被点击
data class DeviceInfo(
    @SerializedName("assetAlias")
    val assetAlias: String?,
    @SerializedName("connected")
    val connected: Boolean?,
    @SerializedName("inverters")
    val inverters: List<Inverter>?,
    @SerializedName("gatewayLocationId")
    val gatewayLocationId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("sn")
    val sn: String?,
    @SerializedName("statusColor")
    val statusColor: String?,
    @SerializedName("isChecked")
    var isChecked: Boolean = false,

    @SerializedName("status")
    val status: Int?,
    @SerializedName("thirdParty")
    val thirdParty: Int?
)

package com.dordatia.operator.mvp.assets_management.powercenter

import com.google.gson.annotations.SerializedName

/**
 * 设备数目
 */
data class DeviceNumber(
    @SerializedName("gatewayNumber")
    val gatewayNumber: Int?,
    @SerializedName("inverterNumber")
    val inverterNumber: Int?
)

package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import com.google.gson.annotations.SerializedName

/**
 * Holds the network details nested under an asset's ipInfo key, with each value kept as a raw
 * nullable string and no format checks.
 */
data class IpInfo(
        @field:SerializedName("gatewayIp")
        val gatewayIp: String?,
        @field:SerializedName("gatewayMac")
        val gatewayMac: String?,
        @field:SerializedName("ipAddress")
        val ipAddress: String?,
        @field:SerializedName("ipMark")
        val ipMark: String?
)

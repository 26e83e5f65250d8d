/*
 * Gson model for a dongle gateway reply; each nullable field binds to the JSON key of the same
 * name.
 */
package com.dordatia.operator.mvp.dongle_gateway

import com.google.gson.annotations.SerializedName

data class DongleGatewayResult(
    @SerializedName("mbe")
    val mbe: Int?,
    @SerializedName("r")
    val r: Int?,
    @SerializedName("v")
    val v: String?
)

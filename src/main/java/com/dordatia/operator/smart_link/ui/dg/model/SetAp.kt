/*
 * Groups eight values for Gson to map to or from the JSON keys fixed by each annotation; enDHCP
 * and autoDNS are Int, so they map to JSON numbers, not booleans.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class SetAp(
    @SerializedName("enDHCP")
    val enDHCP: Int?,
    @SerializedName("autoDNS")
    val autoDNS: Int?,
    @SerializedName("pwd")
    val pwd: String?,
    @SerializedName("sDns")
    val sDns: String?,
    @SerializedName("sGw")
    val sGw: String?,
    @SerializedName("sIp")
    val sIp: String?,
    @SerializedName("sMask")
    val sMask: String?,
    @SerializedName("ssid")
    val ssid: String?
)

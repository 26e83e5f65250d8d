/*
 * Holds site, device, online, alert and abnormal counts, read by Gson from JSON keys of the same
 * names; any count may be null.
 */
package com.dordatia.operator.management_toolbox.home

import com.google.gson.annotations.SerializedName

data class Counter(
    @SerializedName("abnormalCount")
    val abnormalCount: Int?,
    @SerializedName("alertsCount")
    val alertsCount: Int?,
    @SerializedName("deviceCount")
    val deviceCount: Int?,
    @SerializedName("onlineCount")
    val onlineCount: Int?,
    @SerializedName("siteCount")
    val siteCount: Int?
)

package com.dordatia.operator.mvp.assets_management.powercenter

import com.google.gson.annotations.SerializedName

/**
 *@function: 站点编号
 */
data class SiteNumberData(
    @SerializedName("allSiteNumber")
    val allSiteNumber: Int?,
    @SerializedName("commercialSiteNumber")
    val commercialSiteNumber: Int?,
    @SerializedName("otherTypeNumber")
    val otherTypeNumber: Int?,
    @SerializedName("residentialSiteNumber")
    val residentialSiteNumber: Int?
)

/*
 * Gson fills this bean from JSON keys named in its annotations: a rateCounty string, a type number
 * and three nested data objects.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves its field null and callers must
 * check before use.
 */
data class PowerCenterBean(
    @SerializedName("rateCounty")
    val rateCounty: String?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("deviceNumber")
    val deviceNumber: DeviceNumber?,
    @SerializedName("siteNumberData")
    val siteNumberData: SiteNumberData?,
    @SerializedName("statisticsData")
    val statisticsData: SatisticsData?
)

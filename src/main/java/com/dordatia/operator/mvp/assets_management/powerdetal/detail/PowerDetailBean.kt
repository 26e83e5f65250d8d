/*
 * Gson root model of the site detail response, grouping air state, a device list, site info and
 * statistics, which ImageViewModel posts after a successful fetch.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

data class PowerDetailBean(
    @SerializedName("airState")
    val airState: AirState?,
    @SerializedName("deviceInfo")
    val deviceInfo: List<DeviceInfo>?,
    @SerializedName("siteInfo")
    val siteInfo: SiteInfo?,
    @SerializedName("statisticsData")
    val statisticsData: StatisticsData?
)

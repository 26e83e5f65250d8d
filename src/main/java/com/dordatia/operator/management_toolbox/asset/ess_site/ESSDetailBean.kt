/*
 * Gson root for site detail: device list, paging, site and statistics parts, all nullable;
 * deviceInfo may also contain null entries.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import com.google.gson.annotations.SerializedName

data class ESSDetailBean(
    @SerializedName("deviceInfo")
    val deviceInfo: List<DeviceInfo?>?,
    @SerializedName("pageInfo")
    val pageInfo: PageInfo?,
    @SerializedName("siteInfo")
    val siteInfo: SiteInfo?,
    @SerializedName("statisticsData")
    val statisticsData: StatisticsData?
)

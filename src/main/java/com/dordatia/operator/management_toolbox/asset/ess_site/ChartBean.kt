/*
 * Gson-mapped pair of chart series and real-time readings; either part may be missing.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import com.google.gson.annotations.SerializedName

data class ChartBean(
    @SerializedName("chartData")
    val chartData: ChartData?,
    @SerializedName("realTimeData")
    val realTimeData: RealTimeData?
)

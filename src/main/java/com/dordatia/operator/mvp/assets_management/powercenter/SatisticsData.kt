package com.dordatia.operator.mvp.assets_management.powercenter

import com.google.gson.annotations.SerializedName

/**
 *@function: 统计分析页面的数据
 */
data class SatisticsData(
    @SerializedName("commercialEtodayPresent")
    val commercialEtodayPresent: String?,
    @SerializedName("commercialTotalIncomePresent")
    val commercialTotalIncomePresent: String?,
    @SerializedName("otherSiteEtodayPresent")
    val otherSiteEtodayPresent: String?,
    @SerializedName("otherTotalIncomePresent")
    val otherTotalIncomePresent: String?,
    @SerializedName("residentialEtodayPresent")
    val residentialEtodayPresent: String?,
    @SerializedName("residentialTotalIncomePresent")
    val residentialTotalIncomePresent: String?,
    @SerializedName("totalEtoday")
    val totalEtoday: String?,
    @SerializedName("totalIncome")
    val totalIncome: Double?
)

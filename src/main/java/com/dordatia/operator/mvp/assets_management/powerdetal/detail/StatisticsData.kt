/*
 * Holds power and income statistics parsed from JSON by Gson, using the keys named in each
 * SerializedName annotation.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves null; monthTotal and yearTotal read keys ending
 * in WithUnit, and only currentPower is numeric.
 */
data class StatisticsData(
    @SerializedName("currentPower")
    val currentPower: Double?,
    @SerializedName("currentPowerWithUnit")
    val currentPowerWithUnit: String?,
    @SerializedName("etoday")
    val etoday: String?,
    @SerializedName("monthIncome")
    val monthIncome: String?,
    @SerializedName("monthTotalWithUnit")
    val monthTotal: String?,
    @SerializedName("todayIncome")
    val todayIncome: String?,
    @SerializedName("yearIncome")
    val yearIncome: String?,
    @SerializedName("yearTotalWithUnit")
    val yearTotal: String?
)

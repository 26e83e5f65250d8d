/*
 * Holds one site summary as parsed from JSON by Gson, with each property bound to its JSON key
 * through SerializedName, so a Kotlin property can be renamed without breaking parsing as long as
 * its annotation keeps the key. Energy and income amounts arrive as Double values, while display
 * forms of the same figures arrive as separate strings, such as the WithUnit fields and the split
 * value and unit pairs.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, which matches Gson leaving a field null when its key is absent from
 * the JSON, so callers must null-check each value before use. Being a data class, its equality,
 * hashCode and copy cover all properties.
 */
data class MySiteSummary(
    @SerializedName("counter")
    val counter: Counter?,
    @SerializedName("currencyUnit")
    val currencyUnit: String?,
    @SerializedName("currentPowerWithUnit")
    val currentPowerWithUnit: String?,
    @SerializedName("eToday")
    val eToday: Double?,
    @SerializedName("eTodayWithUnit")
    val eTodayWithUnit: String?,
    @SerializedName("eTotal")
    val eTotal: Double?,
    @SerializedName("eTotalWithUnit")
    val eTotalWithUnit: String?,
    @SerializedName("installedCapacity")
    val installedCapacity: Double?,
    @SerializedName("monthETotal")
    val monthETotal: Double?,
    @SerializedName("monthETotalWithUnit")
    val monthETotalWithUnit: String?,
    @SerializedName("monthIncome")
    val monthIncome: Double?,
    @SerializedName("splitCurrentPower")
    val splitCurrentPower: String?,
    @SerializedName("splitCurrentPowerUnit")
    val splitCurrentPowerUnit: String?,
    @SerializedName("splitEToday")
    val splitEToday: String?,
    @SerializedName("splitETodayUnit")
    val splitETodayUnit: String?,
    @SerializedName("splitETotal")
    val splitETotal: String?,
    @SerializedName("splitETotalUnit")
    val splitETotalUnit: String?,
    @SerializedName("splitInstalledCapacity")
    val splitInstalledCapacity: String?,
    @SerializedName("splitInstalledCapacityUnit")
    val splitInstalledCapacityUnit: String?,
    @SerializedName("splitMonthETotal")
    val splitMonthETotal: String?,
    @SerializedName("splitMonthETotalUnit")
    val splitMonthETotalUnit: String?,
    @SerializedName("splitTodayIncomeUnit")
    val splitTodayIncomeUnit: String?,
    @SerializedName("splitTotalIncomeUnit")
    val splitTotalIncomeUnit: String?,
    @SerializedName("splitYearETotal")
    val splitYearETotal: String?,
    @SerializedName("splitYearETotalUnit")
    val splitYearETotalUnit: String?,
    @SerializedName("todayIncome")
    val todayIncome: Double?,
    @SerializedName("totalIncome")
    val totalIncome: Double?,
    @SerializedName("yearETotal")
    val yearETotal: Double?,
    @SerializedName("yearETotalWithUnit")
    val yearETotalWithUnit: String?,
    @SerializedName("yearIncome")
    val yearIncome: Double?
)

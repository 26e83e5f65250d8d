/*
 * Holds one set of statistics for an ESS site, filled by Gson from JSON: each @SerializedName maps
 * a JSON key, whose casing or spacing can differ from the property (for example "Rated Power" or
 * "ChargedToday"), onto a property. Readings come in value and unit pairs, so a reader should show
 * each number with its matching unit string.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is missing from the JSON or sent as null comes through
 * as null, and callers must check for it. Note that etoday is read as text, while the other values
 * are Double.
 */
data class StatisticsData(
    @SerializedName("chargePower")
    val chargePower: Double?,
    @SerializedName("chargePowerUnit")
    val chargePowerUnit: String?,
    @SerializedName("ChargedToday")
    val chargedToday: Double?,
    @SerializedName("ChargedTodayUnit")
    val chargedTodayUnit: String?,
    @SerializedName("currentPower")
    val currentPower: Double?,
    @SerializedName("currentPowerUnit")
    val currentPowerUnit: String?,
    @SerializedName("DischargedToday")
    val dischargedToday: Double?,
    @SerializedName("DischargedTodayUnit")
    val dischargedTodayUnit: String?,
    @SerializedName("eTotal")
    val eTotal: Double?,
    @SerializedName("eTotalUnit")
    val eTotalUnit: String?,
    @SerializedName("etoday")
    val etoday: String?,
    @SerializedName("etodayUnit")
    val etodayUnit: String?,
    @SerializedName("ExportedToday")
    val exportedToday: Double?,
    @SerializedName("ExportedTodayUnit")
    val exportedTodayUnit: String?,
    @SerializedName("ExportedTotal")
    val exportedTotal: Double?,
    @SerializedName("ExportedTotalUnit")
    val exportedTotalUnit: String?,
    @SerializedName("ImportedToday")
    val importedToday: Double?,
    @SerializedName("ImportedTodayUnit")
    val importedTodayUnit: String?,
    @SerializedName("ImportedTotal")
    val importedTotal: Double?,
    @SerializedName("ImportedTotalUnit")
    val importedTotalUnit: String?,
    @SerializedName("Rated Power")
    val ratedPower: Double?,
    @SerializedName("RatedPowerUnit")
    val ratedPowerUnit: String?,
    @SerializedName("soc")
    val soc: Double?,
    @SerializedName("socUnit")
    val socUnit: String?
)

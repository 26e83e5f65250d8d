/*
 * Maps one site record from JSON through Gson, matching each property to its SerializedName key;
 * every server field is nullable, so a missing key leaves null, while isChecked is the only var
 * and defaults to false, so it can be toggled after parsing.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import com.google.gson.annotations.SerializedName

/**
 * The generated equals and hashCode include isChecked, so toggling it changes both results; do not
 * toggle an instance while it is stored in a hash-based set or map.
 */
data class SiteDetail(
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("currentPower") val currentPower: Double?,
    @SerializedName("currentPowerWithUnit") val currentPowerWithUnit: String?,
    @SerializedName("etodayWithUnit") val etodayWithUnit: String?,
    @SerializedName("installedCapacity") val installedCapacity: Double?,
    @SerializedName("siteName") val siteName: String?,
    @SerializedName("statusColor") val statusColor: String?,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("todayIncom") val todayIncom: Double?,
    @SerializedName("latitudeLongitude") val latitudeLongitude: LatitudeLongitude?,
    @SerializedName("isChecked") var isChecked: Boolean = false,
    @SerializedName("id") val id: String?,
    @SerializedName("timeZone") val timeZone: String?,
    @SerializedName("temperatureUnit") val temperatureUnit: String?,
    @SerializedName("gatewayInterval") val gatewayInterval: String?,
    @SerializedName("electricityPrice") val electricityPrice: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("siteType") val siteType: String?,
    @SerializedName("remarks") val remarks: String?,

    @SerializedName("etoday") val etoday:Double?
)

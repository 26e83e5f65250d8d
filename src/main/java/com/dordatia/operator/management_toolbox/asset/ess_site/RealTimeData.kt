/*
 * Maps a JSON object of readings: a status Int and a Double value each for consume, grid and
 * storage, name strings for grid and storage, and pvGeneratedValue.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so a missing reading stays null rather than becoming zero.
 */
data class RealTimeData(
    @SerializedName("consumeStatus")
    val consumeStatus: Int?,
    @SerializedName("consumeValue")
    val consumeValue: Double?,
    @SerializedName("customeName")
    val customeName: String?,
    @SerializedName("gridName")
    val gridName: String?,
    @SerializedName("gridStatus")
    val gridStatus: Int?,
    @SerializedName("gridValue")
    val gridValue: Double?,
    @SerializedName("pvGeneratedValue")
    val pvGeneratedValue: Double?,
    @SerializedName("storageValue")
    val storageValue: Double?,
    @SerializedName("generated")
    val generated: String?,
    @SerializedName("storageName")
    val storageName: String?,
    @SerializedName("storageStatus")
    val storageStatus: Int?
)

/*
 * Gson maps a coordinate pair, and each value is null when its key is missing.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import com.google.gson.annotations.SerializedName

data class LatitudeLongitude(
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?
)

/*
 * Holds readings that Gson fills from the JSON keys dswrf, temperature and wind, and any of them
 * may be null.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

data class AirState(
    @SerializedName("dswrf")
    val dswrf: String?,
    @SerializedName("temperature")
    val temperature: Double?,
    @SerializedName("wind")
    val wind: Wind?
)

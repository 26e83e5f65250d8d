/*
 * Holds wind direction and speed as nullable numbers parsed by Gson.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

data class Wind(
    @SerializedName("direction")
    val direction: Double?,
    @SerializedName("speed")
    val speed: Double?
)

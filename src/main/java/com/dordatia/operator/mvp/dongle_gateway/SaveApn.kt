/*
 * Gson wrapper that nests one SetApn under the setApn key.
 */
package com.dordatia.operator.mvp.dongle_gateway

import com.google.gson.annotations.SerializedName

data class SaveApn(
    @SerializedName("setApn")
    val setApn: SetApn?
)

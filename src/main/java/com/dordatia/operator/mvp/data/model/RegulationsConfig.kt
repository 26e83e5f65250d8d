/*
 * Gson model holding a list of Key values and a list of register_0x290b ranges for each model.
 */
package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

data class RegulationsConfig(
    @SerializedName("keys")
    val keys: List<Key>?,
    @SerializedName("register_0x290bRange")
    val register0x290bRange: List<Register0x290bRange>?
)

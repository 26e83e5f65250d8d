/*
 * Gson model pairing a model number and its hex form with a list of register_0x290b strings.
 */
package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

data class Register0x290bRange(
    @SerializedName("model")
    val model: Int?,
    @SerializedName("modelHex")
    val modelHex: String?,
    @SerializedName("register_0x290b")
    val register0x290b: List<String>?
)

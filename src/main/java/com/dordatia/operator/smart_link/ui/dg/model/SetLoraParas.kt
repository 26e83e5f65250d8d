/*
 * Holds six mutable, nullable int settings under their JSON keys; Gson leaves a field null when
 * its key is absent.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class SetLoraParas(
    @SerializedName("bw")
    var bw: Int?,
    @SerializedName("cr")
    var cr: Int?,
    @SerializedName("freq")
    var freq: Int?,
    @SerializedName("pre")
    var pre: Int?,
    @SerializedName("pwr")
    var pwr: Int?,
    @SerializedName("sf")
    var sf: Int?

)

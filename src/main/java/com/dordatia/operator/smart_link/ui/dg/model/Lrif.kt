/*
 * Holds eight nullable integers that Gson fills from JSON keys of the same names; any key missing
 * from the input leaves its field null.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class Lrif(
    @SerializedName("bw")
    val bw: Int?,
    @SerializedName("cr")
    val cr: Int?,
    @SerializedName("freq")
    val freq: Int?,
    @SerializedName("lcId")
    val lcId: Int?,
    @SerializedName("pre")
    val pre: Int?,
    @SerializedName("pwr")
    val pwr: Int?,
    @SerializedName("sf")
    val sf: Int?,
    @SerializedName("lnId")
    val lnId: Int?
)

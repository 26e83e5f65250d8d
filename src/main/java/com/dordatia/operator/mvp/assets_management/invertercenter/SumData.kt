/*
 * Pairs string totals eToday and eTotal with lists of Model breakdowns; numbers stay strings
 * needing parsing, and lists may be null.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import com.google.gson.annotations.SerializedName

data class SumData(
    @SerializedName("eToday")
    val eToday: String?,
    @SerializedName("eTotal")
    val eTotal: String?,
    @SerializedName("modelEtoday")
    val modelEtoday: List<Model>?,
    @SerializedName("modelEtotal")
    val modelEtotal: List<Model>?
)

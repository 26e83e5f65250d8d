/*
 * Gson target for chart series: three string-keyed double maps, an untyped meterData map and
 * lastIndex, each null when the JSON omits it.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import com.google.gson.annotations.SerializedName

data class ChartData(
    @SerializedName("lastIndex")
    val lastIndex: Int?,
    @SerializedName("meterData")
    val meterData: Map<Any,Any>?,
    @SerializedName("negativeData")
    val negativeData: Map<String,Double>?,
    @SerializedName("positiveData")
    val positiveData: Map<String,Double>?,
    @SerializedName("produceLightData")
    val produceLightData: Map<String,Double>?
)

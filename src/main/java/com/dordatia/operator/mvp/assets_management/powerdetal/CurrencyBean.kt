/*
 * Gson fills rate from the JSON rate object, mapping each string key to a Double.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal

import com.google.gson.annotations.SerializedName

data class CurrencyBean(
    @SerializedName("rate")
    val rate: Map<String, Double>?
)

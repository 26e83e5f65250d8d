/*
 * Gson model of a sid plus optional begin and end strings; only sid is non-null in Kotlin.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import com.google.gson.annotations.SerializedName

data class ChartGetBean(
    @SerializedName("sid")
    val sid: String,
    @SerializedName("begin")
    val begin:  String?,
    @SerializedName("end")
    val end: String?
)

/*
 * Maps one JSON entry of name, value, presentValue and unitValue, all kept as nullable strings, so
 * callers must check before use.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import com.google.gson.annotations.SerializedName

data class Model(
    @SerializedName("name")
    val name: String?,
    @SerializedName("presentValue")
    val presentValue: String?,
    @SerializedName("unitValue")
    val unitValue: String?,
    @SerializedName("value")
    val value: String?
)

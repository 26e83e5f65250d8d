/*
 * Gson model of name, presentValue and value, all nullable Strings, so numeric JSON values are
 * read as text.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

data class FrimwareTopThree(
    @SerializedName("name")
    val name: String?,
    @SerializedName("presentValue")
    val presentValue: String?,
    @SerializedName("value")
    val value: String?
)

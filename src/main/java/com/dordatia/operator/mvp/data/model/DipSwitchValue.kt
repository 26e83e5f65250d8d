/*
 * Gson maps the JSON keys name and value onto nullable fields.
 */
package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

data class DipSwitchValue(
        @SerializedName("name")
        val name: String?,
        @SerializedName("value")
        val value: Int?
)

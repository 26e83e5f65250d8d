/*
 * Wraps a nullable SetAp under the JSON key "setAp" for Gson.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class SetWiFiInfo(
    @SerializedName("setAp")
    val setAp: SetAp?
)

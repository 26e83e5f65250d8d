/*
 * Holds two mutable, nullable ints, lcId and lnId, under their JSON keys.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class SetLoraId (
    @SerializedName("lcId")
    var lcId: Int?,
    @SerializedName("lnId")
    var lnId: Int?
)

/*
 * Groups a SetLoraParas and a SetLoraId in one JSON object; either may be null.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class SetLoraParam(
    @SerializedName("setLoraParas")
    var setLoraParas: SetLoraParas?,
    @SerializedName("setLoraId")
    var setLoraId: SetLoraId?

)

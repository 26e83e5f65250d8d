/*
 * Wraps one SetApn under the JSON key "setApn"; it may be null.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class SetCellular(
    @SerializedName("setApn")
    val setApn: SetApn?
)

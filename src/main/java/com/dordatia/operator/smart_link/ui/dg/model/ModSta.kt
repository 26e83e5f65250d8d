/*
 * Gson target for two nullable integers, each left null when its key is missing.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class ModSta(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("sta")
    val sta: Int?
)

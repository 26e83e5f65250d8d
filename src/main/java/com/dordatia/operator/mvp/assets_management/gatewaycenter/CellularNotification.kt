/*
 * Plain Gson model whose total, name and value are all nullable. Unlike the @Parcelize models
 * here, it is not Parcelable.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

data class CellularNotification(
    @SerializedName("total")
    val total: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: Int?
)

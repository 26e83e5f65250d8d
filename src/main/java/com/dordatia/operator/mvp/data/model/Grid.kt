/*
 * Gson maps gridName and gridValue from JSON onto nullable fields.
 */
package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

data class Grid(
        @SerializedName("gridName")
        val gridName: String?,
        @SerializedName("gridValue")
        val gridValue: Int?
)

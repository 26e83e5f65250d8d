/*
 * Gson fills two nullable lists of Grid, keyed nomalGrid and supreGrid.
 */
package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

data class GridInfos(
        @SerializedName("nomalGrid")
        val nomalGrid: List<Grid?>?,
        @SerializedName("supreGrid")
        val supreGrid: List<Grid?>?
)

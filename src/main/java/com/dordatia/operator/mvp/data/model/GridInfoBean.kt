/*
 * Gson fills modelAnaly from a JSON list whose entries may be null.
 */
package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

data class GridInfoBean(
        @SerializedName("modelAnaly")
        val modelAnaly: List<ModelAnaly?>?
)

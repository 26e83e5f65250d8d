/*
 * Gson maps paging data, and every field is null when its JSON key is missing.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import com.google.gson.annotations.SerializedName

data class PageInfo(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("page")
    val page: Long?,
    @SerializedName("totalPage")
    val totalPage: Long?
)

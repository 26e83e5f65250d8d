/*
 * Carries paging metadata (count, limit, page, totalPage) as nullable integers, so any key the
 * response omits reads as null.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import com.google.gson.annotations.SerializedName

data class PageInfo(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("page")
    val page: Int?,
    @SerializedName("totalPage")
    val totalPage: Int?
)

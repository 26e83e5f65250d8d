/*
 * Gson model of pagination metadata, where count and totalPage decode as Int, limit and page
 * decode as Long, and any of them may be null.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

data class PageInfo(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("limit")
    val limit: Long?,
    @SerializedName("page")
    val page: Long?,
    @SerializedName("totalPage")
    val totalPage: Int?
)

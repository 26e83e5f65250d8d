/*
 * Carries the paging fields count, limit, page and totalPage from JSON; each is a nullable Int,
 * null when absent.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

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

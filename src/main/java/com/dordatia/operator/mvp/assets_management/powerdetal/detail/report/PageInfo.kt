/*
 * Holds paging counts parsed from JSON by Gson; each Int is nullable, so missing keys give null.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.report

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

/*
 * Gson-mapped response holding a list of Bean items and paging info, both nullable.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.report

import com.google.gson.annotations.SerializedName

data class ReportListBean(
    @SerializedName("list")
    val list: List<Bean>?,
    @SerializedName("pageInfo")
    val pageInfo: PageInfo?
)

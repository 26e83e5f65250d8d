/*
 * Gson-mapped paging metadata in which every counter is a nullable Int, so a missing JSON key
 * reads as null, not zero.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details

import com.google.gson.annotations.SerializedName

data class PageInfo (
    @SerializedName("count")
    val count : Int?,

    @SerializedName("limit")
    val limit : Int?,

    @SerializedName("page")
    val page : Int?,

    @SerializedName("totalPage")
    val totalPage : Int?
)

/*
 * Holds paging data parsed by Gson. It can travel in Intents through Parcelize, and any count
 * stays null when the server omits it.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageInfo(
    @SerializedName("count")
    val count:Int?,
    @SerializedName("limit")
    val limit:Int?,
    @SerializedName("page")
    val page:Int?,
    @SerializedName("totalPage")
    val totalPage:Int?
):Parcelable

/*
 * Gson fills both nullable parts from matching JSON keys, and a missing key leaves its part null.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details

import com.google.gson.annotations.SerializedName

data class SetDetailBean(
    @SerializedName("pageInfo")
    val pageInfo: PageInfo?,
    @SerializedName("siteInfo")
    val siteInfo: AssetBean?
)

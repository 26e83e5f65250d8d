/*
 * Gson maps a response into paging info and a site list, either of which may be null.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import com.google.gson.annotations.SerializedName

data class HomePageListBean(
    @SerializedName("pageInfo")
    val pageInfo: PageInfo?,
    @SerializedName("siteInformations")
    val siteInformations: List<SiteDetail>?
)

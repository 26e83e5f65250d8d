/*
 * Carries a site details response: Gson fills both nullable parts by their SerializedName keys,
 * and Parcelize lets it pass through Bundles.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcelable

import com.dordatia.operator.mvp.data.model.PageInfo
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SiteDetails(
        @SerializedName("pageInfo")
        val pageInfo: PageInfo?,
        @SerializedName("siteInfo")
        val siteInfo: SiteDetailsInfo?
) : Parcelable

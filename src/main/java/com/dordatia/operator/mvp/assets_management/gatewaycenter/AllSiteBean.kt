/*
 * Gson model pairing a site's name with its id field.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

data class AllSiteBean(
    @SerializedName("siteName")
    val siteName: String?,
    @SerializedName("id")
    val id: String?
)

/*
 * Gson model for a site whose identifier arrives under the siteId key.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

data class AllSiteBean2(
    @SerializedName("siteName")
    val siteName: String?,
    @SerializedName("siteId")
    val siteId: String?
)

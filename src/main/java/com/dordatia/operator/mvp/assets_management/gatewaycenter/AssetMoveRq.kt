/*
 * Gson request body for assetMove, sending id and siteId under the same JSON keys.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

data class AssetMoveRq(
    @SerializedName("id")
    val id: String,
    @SerializedName("siteId")
    val siteId: String
)

/*
 * Holds network settings parsed by Gson from matching JSON keys. Parcelize lets it pass through
 * Intents, and every field stays null when its key is missing.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkInfo(
    @SerializedName("mac")
    val mac:String?,
    @SerializedName("gatewayIP")
    val gatewayIP:String?,
    @SerializedName("mark")
    val mark:String?,
    @SerializedName("ip")
    val ip:String?
):Parcelable

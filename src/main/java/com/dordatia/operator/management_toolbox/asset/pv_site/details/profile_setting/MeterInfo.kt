/*
 * Holds two readings, each as a raw Double and as a String with its unit attached, all nullable
 * and read from JSON by Gson.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeterInfo(
        @SerializedName("expEp")
        val expEp: Double?,
        @SerializedName("expEpWithUnit")
        val expEpWithUnit: String?,
        @SerializedName("impEp")
        val impEp: Double?,
        @SerializedName("impEpWithUnit")
        val impEpWithUnit: String?
) : Parcelable

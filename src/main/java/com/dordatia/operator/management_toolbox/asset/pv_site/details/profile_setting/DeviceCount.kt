/*
 * Holds counts of devices by state, parsed from JSON into nullable Ints so that an absent count
 * reads as null rather than zero.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceCount(
    @SerializedName("fault")
    val fault: Int?,
    @SerializedName("offline")
    val offline: Int?,
    @SerializedName("run")
    val run: Int?,
    @SerializedName("total")
    val total: Int?
): Parcelable

/*
 * Like ApplicationVersion, pairs a textual time with a value, but here the value is parsed as a
 * nullable Double.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Interval(
        @SerializedName("time")
        val time: String?,
        @SerializedName("value")
        val value: Double?
): Parcelable

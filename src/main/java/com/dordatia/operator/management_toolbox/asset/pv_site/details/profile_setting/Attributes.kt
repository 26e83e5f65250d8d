/*
 * Groups an ApplicationVersion and an Interval read by Gson; Parcelize can write this nested
 * object because both children are Parcelable too.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Attributes(
        @SerializedName("applicationVersion")
        val applicationVersion: ApplicationVersion?,
        @SerializedName("interval")
        val interval: Interval?
): Parcelable

/*
 * Holds a time and value pair, both kept as nullable text and read from JSON by Gson.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be written into a Parcel.
 */
@Parcelize
data class ApplicationVersion(
        @SerializedName("time")
        val time: String?,
        @SerializedName("value")
        val value: String?
) : Parcelable

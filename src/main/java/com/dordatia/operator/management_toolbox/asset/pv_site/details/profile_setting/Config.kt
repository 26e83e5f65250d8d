/*
 * Holds a description and a picture as nullable strings parsed by Gson, and is Parcelable through
 * Parcelize.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Config(
        @SerializedName("description")
        val description: String?,
        @SerializedName("picture")
        val picture: String?
) : Parcelable

/*
 * Holds a geographic point parsed by Gson; either coordinate may be null and the class is
 * Parcelable.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Position(
    @SerializedName("longitude")
    val longitude:Double?,
    @SerializedName("latitude")
    val latitude:Double?
):Parcelable

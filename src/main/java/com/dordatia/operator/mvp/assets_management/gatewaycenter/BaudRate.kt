/*
 * Holds four nullable Int values read by Gson, so a key missing from the JSON leaves its field
 * null. @Parcelize generates the Parcelable implementation.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class BaudRate(
    @SerializedName("baudRate")
    val baudRate: Int?,
    @SerializedName("endLocation")
    val endLocation: Int?,
    @SerializedName("checkType")
    val checkType: Int?,
    @SerializedName("autoBaudRate")
    val autoBaudRate: Int?
) : Parcelable

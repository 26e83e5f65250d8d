/*
 * Pairs a time with a value, both parsed from JSON as nullable strings.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Interval(
    @SerializedName("time")
    val time: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable

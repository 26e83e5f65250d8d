/*
 * Gson model wrapping one optional interval, made Parcelable through @Parcelize so it fits in a
 * Bundle or Intent.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Attributes(
    @SerializedName("interval")
    val interval: Interval?
) : Parcelable

/*
 * Carries a value and time pair as nullable strings, filled by Gson from the JSON keys "value" and
 * "time" and passed between Android components as a Parcelable through CREATOR.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Interval(
    @SerializedName("value") val value: String?,
    @SerializedName("time") val time: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Interval> = object : Parcelable.Creator<Interval> {
            override fun createFromParcel(parcel: Parcel) = Interval(parcel)

            override fun newArray(size: Int): Array<Interval?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads value and then time, the order writeToParcel writes them, so swapping either side
     * would exchange the two fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(value)
        writeString(time)
    }

    override fun describeContents() = 0
}

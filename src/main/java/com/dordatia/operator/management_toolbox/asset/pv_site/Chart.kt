/*
 * Holds one x/y pair of strings that Gson takes from the "x" and "y" JSON keys, and copies the
 * pair through a Parcel as two strings, x first.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Chart(
    @SerializedName("x") val x: String?,
    @SerializedName("y") val y: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it as null, so these fields need
        // no presence flag.
        parcel.writeString(x)
        parcel.writeString(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Chart> {
        override fun createFromParcel(parcel: Parcel): Chart {
            return Chart(parcel)
        }

        override fun newArray(size: Int): Array<Chart?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds two optional integers that Gson maps from the JSON keys "a" and "c". In a Parcel, each
 * field travels as a presence flag plus its value.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Evt(
    @SerializedName("a")
    val a: Int?,
    @SerializedName("c")
    val c: Int?
) : Parcelable {
    /**
     * Kotlin evaluates the arguments left to right, so each flag is read just before its value.
     * Any nonzero flag counts as present, matching the order that writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (a == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(a)
        }
        if (c == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(c)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Evt> {
        override fun createFromParcel(parcel: Parcel) = Evt(parcel)
        override fun newArray(size: Int): Array<Evt?> = arrayOfNulls(size)
    }
}

/*
 * Holds four optional integers that Gson maps from the JSON keys "a", "c", "f" and "m", and makes
 * them Parcelable with a flag-then-value encoding per field. Reading and writing must walk the
 * fields in the same order, because a parcel carries no field names.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Info(
    @SerializedName("a")
    val a: Int?,
    @SerializedName("c")
    val c: Int?,
    @SerializedName("f")
    val f: Int?,
    @SerializedName("m")
    val m: Int?
) : Parcelable {
    /**
     * Each flag read consumes the next int. Zero yields null without touching a value slot, and
     * any other number reads the following int as the value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Info(null, 2, null, 4) writes 0, 1, 2, 0, 1, 4.
     */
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
        if (f == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(f)
        }
        if (m == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(m)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel) = Info(parcel)
        override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
    }
}

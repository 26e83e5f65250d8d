/*
 * Holds two optional integers that Gson maps from the JSON keys "s" and "e". They are parcelled
 * field by field as a flag, followed by the value when present.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IdL(
    @SerializedName("s")
    val s: Int?,
    @SerializedName("e")
    val e: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * IdL(null, 8) writes 0, 1, 8. The constructor must read flags and values in this same
     * s-then-e order, or the fields swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (s == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(s)
        }
        if (e == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(e)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<IdL> {
        override fun createFromParcel(parcel: Parcel) = IdL(parcel)
        override fun newArray(size: Int): Array<IdL?> = arrayOfNulls(size)
    }
}

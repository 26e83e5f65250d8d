/*
 * Carries three optional integers that Gson fills from the JSON keys "a", "c" and "f", and passes
 * them between Android components as a Parcelable. Each field travels as a presence flag followed
 * by its value, so the parcel constructor must read in exactly the order that writeToParcel
 * writes.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Cust(
    @SerializedName("a")
    val a: Int?,
    @SerializedName("c")
    val c: Int?,
    @SerializedName("f")
    val f: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Cust(5, null, 7) writes 1, 5, 0, 1, 7, so a null costs one int and a present value costs
     * two.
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
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Cust> {
        override fun createFromParcel(parcel: Parcel) = Cust(parcel)
        override fun newArray(size: Int): Array<Cust?> = arrayOfNulls(size)
    }
}

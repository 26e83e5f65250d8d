/*
 * Carries five nullable Boolean flags that Gson fills from the JSON keys named in the
 * SerializedName annotations, and lets Android pass them between components as a Parcelable.
 * writeToParcel stores each flag as a presence int, 0 for null or 1 otherwise. When the flag is
 * present, a second int follows with 1 for true or 0 for false. The parcel constructor reads the
 * same ints in the same field order, so the two must always be edited together.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SiteOverView(
    @SerializedName("device") val device: Boolean?,
    @SerializedName("map") val map: Boolean?,
    @SerializedName("photo") val photo: Boolean?,
    @SerializedName("profile") val profile: Boolean?,
    @SerializedName("pv") val pv: Boolean?
    ) : Parcelable {
    /**
     * A null field takes one int and a set field takes two, so the second readInt runs only after
     * a nonzero marker. For the ints 1,0,0,… device becomes false and map becomes null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (device == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (device) 1 else 0)
        }
        if (map == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (map) 1 else 0)
        }
        if (photo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (photo) 1 else 0)
        }
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (profile) 1 else 0)
        }
        if (pv == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (pv) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SiteOverView> {
        override fun createFromParcel(parcel: Parcel): SiteOverView {
            return SiteOverView(parcel)
        }

        override fun newArray(size: Int): Array<SiteOverView?> {
            return arrayOfNulls(size)
        }
    }
}

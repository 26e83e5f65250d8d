/*
 * Holds four nullable Boolean flags that Gson fills from the annotated JSON keys. Each one is
 * parcelled as a 0 marker for null, or a 1 marker followed by 1 for true or 0 for false.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Summary(
    @SerializedName("dailyNotification") val dailyNotification: Boolean?,
    @SerializedName("generation") val generation: Boolean?,
    @SerializedName("income") val income: Boolean?,
    @SerializedName("siteStatus") val siteStatus: Boolean?
    ) : Parcelable {
    /**
     * The marker is read before the value, so a field written as null consumes only one int.
     * Reading in declaration order, dailyNotification first, keeps this in step with
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dailyNotification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dailyNotification) 1 else 0)
        }
        if (generation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (generation) 1 else 0)
        }
        if (income == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (income) 1 else 0)
        }
        if (siteStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (siteStatus) 1 else 0)
        }
    }

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform uses this to rebuild Summary objects and arrays from a parcel; newArray leaves
     * every slot null.
     */
    companion object CREATOR : Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel): Summary {
            return Summary(parcel)
        }

        override fun newArray(size: Int): Array<Summary?> {
            return arrayOfNulls(size)
        }
    }
}

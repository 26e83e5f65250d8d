/*
 * Four optional Boolean flags, read from JSON keys that start with a capital letter, which can be
 * passed through a Parcel. Each flag is encoded as an int presence marker followed, when present,
 * by 1 or 0 for its value. createFromParcel reads the markers in the order writeToParcel wrote
 * them.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SiteDetailShowPart(
    @SerializedName("Income")
    val income: Boolean?,
    @SerializedName("PvGeneration")
    val pvGeneration: Boolean?,
    @SerializedName("RevenueMeter")
    val revenueMeter: Boolean?,
    @SerializedName("WeatherSensor")
    val weatherSensor: Boolean?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Null becomes the single int 0 and a value becomes two ints. For example, income=true writes
     * 1, 1, and income=false writes 1, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (income == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(income) 1 else 0)
        }
        if (pvGeneration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(pvGeneration) 1 else 0)
        }
        if (revenueMeter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(revenueMeter) 1 else 0)
        }
        if (weatherSensor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(weatherSensor) 1 else 0)
        }
    }
    companion object CREATOR : Parcelable.Creator<SiteDetailShowPart> {
        /**
         * The second readInt happens only when the marker is non-zero, which matches the writer
         * skipping the value int for null, so the stream stays aligned. Any non-zero value int
         * decodes as true.
         */
        override fun createFromParcel(parcel: Parcel) =  SiteDetailShowPart(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<SiteDetailShowPart>(size)
    }
}

/*
 * Five optional Boolean flags, parsed by Gson and carried inside ShowPart, with a Parcel form of
 * two ints per flag: a presence marker, then 1 or 0 when the flag is non-null. A null flag writes
 * only the marker 0. The reader relies on that to decide whether a value int follows. Both methods
 * walk device, map, photo, profile, pv in declaration order.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SiteOverView(
    @SerializedName("device")
    val device: Boolean?,
    @SerializedName("map")
    val map: Boolean?,
    @SerializedName("photo")
    val photo: Boolean?,
    @SerializedName("profile")
    val profile: Boolean?,
    @SerializedName("pv")
    val pv: Boolean?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * For example, device=null, map=true, photo=false, profile=null, pv=true writes the eight ints
     * 0, 1, 1, 1, 0, 0, 1, 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (device == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(device) 1 else 0)
        }
        if (map == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(map) 1 else 0)
        }
        if (photo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(photo) 1 else 0)
        }
        if (profile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(profile) 1 else 0)
        }
        if (pv == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(pv) 1 else 0)
        }
    }
    companion object CREATOR : Parcelable.Creator<SiteOverView> {
        /**
         * Reading the eight ints from that example gives back null, true, false, null, true. The
         * readInt calls run left to right in argument order, which is what keeps each flag matched
         * to its property.
         */
        override fun createFromParcel(parcel: Parcel) =  SiteOverView(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        /**
         * newArray returns an array of nulls of the requested size for the Parcelable framework to
         * fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<SiteOverView>(size)
    }
}

/*
 * Four optional Boolean flags nested in ShowPart, Gson-mapped from camel-case keys, sharing the
 * same Parcel encoding as SiteOverView. Each flag writes a presence int, then a 1 or 0 only if it
 * is non-null. createFromParcel reads them back in the same order: deviceCount, siteType,
 * todayYield, totalIncome.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Sites(
    @SerializedName("deviceCount")
    val deviceCount: Boolean?,
    @SerializedName("siteType")
    val siteType: Boolean?,
    @SerializedName("todayYield")
    val todayYield: Boolean?,
    @SerializedName("totalIncome")
    val totalIncome: Boolean?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * A fully null instance writes four zeros, and a fully set one writes eight ints. That size
     * difference is why the reader must check each marker before reading a value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (deviceCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(deviceCount) 1 else 0)
        }
        if (siteType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(siteType) 1 else 0)
        }
        if (todayYield == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(todayYield) 1 else 0)
        }
        if (totalIncome == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(totalIncome) 1 else 0)
        }
    }
    companion object CREATOR : Parcelable.Creator<Sites> {
        /**
         * Each argument reads its marker first and reads a second int only when the marker is
         * non-zero, mirroring writeToParcel step for step.
         */
        override fun createFromParcel(parcel: Parcel) =  Sites(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<Sites>(size)
    }
}

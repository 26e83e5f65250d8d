/*
 * Holds one time zone entry of keyCN, keyEN and value as read by Gson, and makes it Parcelable.
 * writeToParcel writes the three strings in order, and Creator reads them back in that same order,
 * since the parcel keeps no field names.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeZoneData(
    @SerializedName("key_CN")
    val keyCN: String?,
    @SerializedName("key_EN")
    val keyEN: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so absent fields round-trip as null.
        out.writeString(keyCN)
        out.writeString(keyEN)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<TimeZoneData> {
        override fun createFromParcel(parcel: Parcel): TimeZoneData {
            val keyCN = parcel.readString()
            val keyEN = parcel.readString()
            val value = parcel.readString()
            return TimeZoneData(
                keyCN,
                keyEN,
                value
            )
        }

        override fun newArray(size: Int): Array<TimeZoneData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeZoneData> = Creator()
    }
}

/*
 * Holds three nullable strings that Gson fills from the key_CN, key_EN and value JSON keys. They
 * are parcelled as three strings in that order.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimeZoneData(
    @SerializedName("key_CN") val keyCN: String?,
    @SerializedName("key_EN") val keyEN: String?,
    @SerializedName("value") val value: String?
) : Parcelable {
    /**
     * readString returns null for a string written as null, so null fields survive the round trip.
     * The reads must stay in the same order as writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyCN)
        parcel.writeString(keyEN)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeZoneData> {
        override fun createFromParcel(parcel: Parcel): TimeZoneData {
            return TimeZoneData(parcel)
        }

        override fun newArray(size: Int): Array<TimeZoneData?> {
            return arrayOfNulls(size)
        }
    }
}

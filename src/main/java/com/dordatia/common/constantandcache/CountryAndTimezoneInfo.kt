/*
 * Carries country and time zone lists that Gson reads from JSON, and lets them travel inside
 * Android parcels. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, because a parcel stores no field names.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CountryAndTimezoneInfo(
    @SerializedName("countryData") val countryData: List<CountryData>?,
    @SerializedName("timeZoneData") val timeZoneData: List<TimeZoneData>?
) : Parcelable {
    // Each list is stored as a presence flag, then its size, then its items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { CountryData.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { TimeZoneData.CREATOR.createFromParcel(parcel) }
    )

    /**
     * A list of two countries writes 1, then 2, then both items' fields through
     * CountryData.writeToParcel. A null list writes only 0, and an empty list writes 1 then 0, so
     * null and empty stay distinct after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (countryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countryData.size)
            for (data in countryData) {
                data.writeToParcel(parcel, flags)
            }
        }
        if (timeZoneData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeZoneData.size)
            for (data in timeZoneData) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * This returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It must be named CREATOR so that Android finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CountryAndTimezoneInfo> {
        override fun createFromParcel(parcel: Parcel): CountryAndTimezoneInfo {
            return CountryAndTimezoneInfo(parcel)
        }

        override fun newArray(size: Int): Array<CountryAndTimezoneInfo?> {
            return arrayOfNulls(size)
        }
    }
}

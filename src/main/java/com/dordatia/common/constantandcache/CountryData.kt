/*
 * Holds one country entry read from JSON by Gson: two names, a numeric value, a rate name and a
 * rate. It can travel in Android parcels, including as an item in CountryAndTimezoneInfo's country
 * list. writeToParcel and the Parcel constructor must handle the five fields in the same order,
 * since a parcel stores only values.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CountryData(
    @SerializedName("countryCN") val countryCN: String?,
    @SerializedName("countryEN") val countryEN: String?,
    @SerializedName("countryValue") val countryValue: Int?,
    @SerializedName("rateName") val rateName: String?,
    @SerializedName("rateValue") val rateValue: Double?
) : Parcelable {
    // Nullable numbers are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    /**
     * Strings go through writeString, which accepts null. A countryValue of 5 writes 1 then 5,
     * while a null rateValue writes just 0, so the reader yields null without reading a double.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCN)
        parcel.writeString(countryEN)
        if (countryValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countryValue)
        }
        parcel.writeString(rateName)
        if (rateValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rateValue)
        }
    }

    /**
     * This returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It must be named CREATOR so that Android and CountryAndTimezoneInfo can rebuild entries from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CountryData> {
        override fun createFromParcel(parcel: Parcel): CountryData {
            return CountryData(parcel)
        }

        override fun newArray(size: Int): Array<CountryData?> {
            return arrayOfNulls(size)
        }
    }
}

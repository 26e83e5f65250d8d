/*
 * Describes one country entry made of two name strings, an integer value and a named rate. Gson
 * reads it from JSON, and it can be passed through an Android Parcel.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CountryData(
    @SerializedName("countryCN")
    val countryCN: String?,
    @SerializedName("countryEN")
    val countryEN: String?,
    @SerializedName("countryValue")
    val countryValue: Int?,
    @SerializedName("rateName")
    val rateName: String?,
    @SerializedName("rateValue")
    val rateValue: Double?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryData> = object : Parcelable.Creator<CountryData> {
            override fun createFromParcel(parcel: Parcel) = CountryData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )

            override fun newArray(size: Int): Array<CountryData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCN)
        parcel.writeString(countryEN)
        // A countryValue of 5 writes 1 and then 5. A null value writes only 0, so the reader
        // returns null without reading another int.
        countryValue?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(rateName)
        rateValue?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
    }
}

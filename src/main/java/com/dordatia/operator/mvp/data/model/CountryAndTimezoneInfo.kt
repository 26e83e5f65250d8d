/*
 * Carries country and time-zone lists parsed by Gson and lets them pass through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must match each other step for step. Each list is
 * written as a presence flag, then its size, then every element through that element's own parcel
 * code.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CountryAndTimezoneInfo(
    @SerializedName("countryData")
    val countryData: List<CountryData>?,
    @SerializedName("timeZoneData")
    val timeZoneData: List<TimeZoneData>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryAndTimezoneInfo> = object :
            Parcelable.Creator<CountryAndTimezoneInfo> {
            override fun createFromParcel(parcel: Parcel) = CountryAndTimezoneInfo(
                if (parcel.readInt() == 0) null else ArrayList<CountryData>().apply {
                    repeat(parcel.readInt()) { add(CountryData.CREATOR.createFromParcel(parcel)) }
                },
                if (parcel.readInt() == 0) null else ArrayList<TimeZoneData>().apply {
                    repeat(parcel.readInt()) { add(TimeZoneData.CREATOR.createFromParcel(parcel)) }
                }
            )

            override fun newArray(size: Int): Array<CountryAndTimezoneInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        countryData?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { countryData -> countryData.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        timeZoneData?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { timeZoneData -> timeZoneData.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }
}

/*
 * Carries four optional Boolean switches, deserialized by Gson from capitalized JSON keys and made
 * Parcelable. Each Boolean takes up to two ints in the Parcel: a presence flag, and then 1 or 0
 * for the value. The constructor reads them back in declaration order, so null, true and false all
 * survive the round trip.
 */
package com.dordatia.operator.mvp.data.model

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
    /**
     * After a nonzero presence flag, any nonzero int becomes true, so the 1 or 0 written by
     * writeToParcel maps back exactly.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * Three states are kept apart: null writes just 0, true writes 1 then 1, and false writes 1
     * then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (income == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (income) 1 else 0)
        }
        if (pvGeneration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (pvGeneration) 1 else 0)
        }
        if (revenueMeter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (revenueMeter) 1 else 0)
        }
        if (weatherSensor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (weatherSensor) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SiteDetailShowPart> {
            override fun createFromParcel(parcel: Parcel): SiteDetailShowPart {
                return SiteDetailShowPart(parcel)
            }

            override fun newArray(size: Int): Array<SiteDetailShowPart?> {
                return arrayOfNulls(size)
            }
        }
    }
}

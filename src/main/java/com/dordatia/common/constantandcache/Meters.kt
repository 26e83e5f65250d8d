/*
 * Holds four nullable Boolean flags, including meterStatus, that Gson fills from matching JSON
 * keys and that can travel in a Parcel. For each field in declaration order, writeToParcel emits a
 * marker int: 0 for null, or 1 followed by the flag as 1 or 0. The Parcel constructor consumes the
 * same sequence. Field order must stay identical on both sides, since a Parcel carries no field
 * names.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Meters(
    @SerializedName("dailyNotification")
    val dailyNotification: Boolean?,
    @SerializedName("meterStatus")
    val meterStatus: Boolean?,
    @SerializedName("todayYield")
    val todayYield: Boolean?,
    @SerializedName("totalIncome")
    val totalIncome: Boolean?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    ) {
    }

    /**
     * A null field writes one int, while a set field writes two. For example, null, true, false,
     * null is written as 0,1,1,1,0,0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dailyNotification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dailyNotification) 1 else 0)
        }
        if (meterStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (meterStatus) 1 else 0)
        }
        if (todayYield == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (todayYield) 1 else 0)
        }
        if (totalIncome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (totalIncome) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Meters> {
            override fun createFromParcel(parcel: Parcel): Meters {
                return Meters(parcel)
            }

            override fun newArray(size: Int): Array<Meters?> {
                return arrayOfNulls(size)
            }
        }
    }
}

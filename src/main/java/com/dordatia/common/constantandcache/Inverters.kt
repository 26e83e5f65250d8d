/*
 * Holds four nullable Boolean flags that Gson reads from the named JSON keys, and that Android
 * components send to each other as a Parcelable. Both parcel directions encode each flag as a
 * presence int, then a 1 or 0 value only when present, in declaration order. So the constructor
 * and writeToParcel must change together. CREATOR is the entry point the platform uses to rebuild
 * instances, and it delegates to the Parcel constructor.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Inverters(
    @SerializedName("dailyNotification")
    val dailyNotification: Boolean?,
    @SerializedName("inverterStatus")
    val inverterStatus: Boolean?,
    @SerializedName("todayYield")
    val todayYield: Boolean?,
    @SerializedName("totalIncome")
    val totalIncome: Boolean?
) : Parcelable {
    /**
     * A first int of 0 gives null and skips the value. Otherwise the next int is read, and any
     * nonzero value counts as true, so the ints 1,1 become true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dailyNotification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dailyNotification) 1 else 0)
        }
        if (inverterStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (inverterStatus) 1 else 0)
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
        val CREATOR = object : Parcelable.Creator<Inverters> {
            override fun createFromParcel(parcel: Parcel): Inverters {
                return Inverters(parcel)
            }

            override fun newArray(size: Int): Array<Inverters?> {
                return arrayOfNulls(size)
            }
        }
    }
}

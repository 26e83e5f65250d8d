/*
 * Carries an identifier record of counter, machine and process numbers, a date string and time
 * values. Gson parses it from the named JSON keys, and it can travel through Android Parcels. The
 * Parcel constructor reads exactly what writeToParcel writes, field by field in declaration order,
 * so reordering or adding a field means changing both sides together. CREATOR lets the platform
 * rebuild single instances and typed arrays.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Id(
    @SerializedName("counter")
    val counter: Int?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("machineIdentifier")
    val machineIdentifier: Int?,
    @SerializedName("processIdentifier")
    val processIdentifier: Int?,
    @SerializedName("time")
    val time: Long?,
    @SerializedName("timeSecond")
    val timeSecond: Int?,
    @SerializedName("timestamp")
    val timestamp: Int?
) : Parcelable {
    /**
     * Each numeric field comes after a presence int. A 0 means null, and nothing more is read for
     * that field. A 1 is followed by the value, which is an int for most fields and a long for
     * time. The date string has no marker because readString carries null itself.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (counter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(counter)
        }
        parcel.writeString(date)
        if (machineIdentifier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(machineIdentifier)
        }
        if (processIdentifier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(processIdentifier)
        }
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // time is a Long, so it is written with writeLong. The read side must use readLong to
            // match, or every later field would shift.
            parcel.writeLong(time)
        }
        if (timeSecond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeSecond)
        }
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timestamp)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Id> {
            override fun createFromParcel(parcel: Parcel): Id {
                return Id(parcel)
            }

            override fun newArray(size: Int): Array<Id?> {
                return arrayOfNulls(size)
            }
        }
    }
}

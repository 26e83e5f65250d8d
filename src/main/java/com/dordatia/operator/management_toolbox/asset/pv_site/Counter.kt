/*
 * Carries five optional integer tallies (alarm, device, runningSite, site and user) that Gson maps
 * from JSON keys of the same names, and writes them into a Parcel in declaration order. Each field
 * takes one int as a presence flag plus one more int when it is present, so the constructor must
 * read flags and values in exactly that interleaved order.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Counter(
    @SerializedName("alarm") val alarm: Int?,
    @SerializedName("device") val device: Int?,
    @SerializedName("runningSite") val runningSite: Int?,
    @SerializedName("site") val site: Int?,
    @SerializedName("user") val user: Int?
) : Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * For example, alarm = 3 with all others null writes 1, 3, 0, 0, 0, 0; the constructor then
     * reads flag 1 and value 3 for alarm, and flag 0 for each remaining field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (alarm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The smart cast from Int? to Int is allowed because alarm is a val checked just
            // above; the same holds for the other fields.
            parcel.writeInt(alarm)
        }
        if (device == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(device)
        }
        if (runningSite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(runningSite)
        }
        if (site == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(site)
        }
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(user)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Counter> {
        override fun createFromParcel(parcel: Parcel): Counter {
            return Counter(parcel)
        }

        override fun newArray(size: Int): Array<Counter?> {
            return arrayOfNulls(size)
        }
    }
}

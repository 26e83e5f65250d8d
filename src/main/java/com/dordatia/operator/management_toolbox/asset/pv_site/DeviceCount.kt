/*
 * Holds four optional device tallies (fault, offline, run and total) that Gson reads from matching
 * JSON keys, and passes them through a Parcel with a flag int before each value. The code does not
 * relate total to the other three counts, so each one is stored independently.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeviceCount(
    @SerializedName("fault") val fault: Int?,
    @SerializedName("offline") val offline: Int?,
    @SerializedName("run") val run: Int?,
    @SerializedName("total") val total: Int?
) : Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * A zero count stays distinct from a missing one: run = 0 writes 1, 0, while run = null writes
     * only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (fault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fault)
        }
        if (offline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offline)
        }
        if (run == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(run)
        }
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With four flagged fields, one object takes between four ints (all null) and eight
            // ints (all present) in the parcel.
            parcel.writeInt(total)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceCount> {
        override fun createFromParcel(parcel: Parcel): DeviceCount {
            return DeviceCount(parcel)
        }

        override fun newArray(size: Int): Array<DeviceCount?> {
            return arrayOfNulls(size)
        }
    }
}

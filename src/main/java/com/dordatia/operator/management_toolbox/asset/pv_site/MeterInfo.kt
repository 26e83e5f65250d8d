/*
 * Holds an export reading and an import reading, each as a nullable number plus a preformatted
 * string, decoded by Gson and sent across Android Parcels. The writer and the parcel constructor
 * share one field order, and each number is preceded by an int presence flag so that null survives
 * the round trip.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MeterInfo(
    @SerializedName("expEp") val expEp: Double?,
    @SerializedName("expEpWithUnit") val expEpWithUnit: String?,
    @SerializedName("impEp") val impEp: Double?,
    @SerializedName("impEpWithUnit") val impEpWithUnit: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeterInfo> = object : Parcelable.Creator<MeterInfo> {
            override fun createFromParcel(parcel: Parcel) = MeterInfo(parcel)

            override fun newArray(size: Int): Array<MeterInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Each flag decides whether a double follows: 1 yields the number, and 0 yields null without
     * reading a double, so the next read is already the unit string.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (expEp == null) writeInt(0) else {
            writeInt(1)
            writeDouble(expEp)
        }
        writeString(expEpWithUnit)
        if (impEp == null) writeInt(0) else {
            writeInt(1)
            writeDouble(impEp)
        }
        writeString(impEpWithUnit)
    }

    override fun describeContents() = 0
}

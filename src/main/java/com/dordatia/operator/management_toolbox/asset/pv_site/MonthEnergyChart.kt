/*
 * Holds two update-time strings and a nullable list of nullable Chart entries, decoded by Gson and
 * made Parcelable. The list is written as a presence flag, then its size, then, for each element,
 * a flag followed by that Chart's own parcel data. The parcel constructor reads back the same
 * sequence in the same order.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MonthEnergyChart(
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("updatedAtStr") val updatedAtStr: String?,
    @SerializedName("chart") val chart: List<Chart?>?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthEnergyChart> = object : Parcelable.Creator<MonthEnergyChart> {
            override fun createFromParcel(parcel: Parcel) = MonthEnergyChart(parcel)

            override fun newArray(size: Int): Array<MonthEnergyChart?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // Each element is preceded by a presence flag
            val size = parcel.readInt()
            // Preallocates the size read from the parcel; a size of 0 gives an empty list, which
            // is distinct from the null list that an outer flag of 0 signals.
            ArrayList<Chart?>(size).apply {
                repeat(size) {
                    add(if (parcel.readInt() == 0) null else Chart.CREATOR.createFromParcel(parcel))
                }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(updatedAt)
        writeString(updatedAtStr)
        if (chart == null) writeInt(0) else {
            writeInt(1)
            writeInt(chart.size)
            chart.forEach {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents() = 0
}

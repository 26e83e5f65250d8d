/*
 * Holds four nullable Boolean flags that Gson fills from the annotated JSON keys. Each field is
 * parcelled as a 0 marker for null, or a 1 marker followed by the value as 1 or 0.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Sites(
    @SerializedName("deviceCount") val deviceCount: Boolean?,
    @SerializedName("siteType") val siteType: Boolean?,
    @SerializedName("todayYield") val todayYield: Boolean?,
    @SerializedName("totalIncome") val totalIncome: Boolean?
    ) : Parcelable {
    /**
     * Reads the fields in declaration order, deviceCount through totalIncome. This must match the
     * write order in writeToParcel, or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (deviceCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (deviceCount) 1 else 0)
        }
        if (siteType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (siteType) 1 else 0)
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
            // For example, totalIncome = true writes 1,1, while null writes a single 0. The
            // parcel's length therefore varies with how many fields are set.
            parcel.writeInt(if (totalIncome) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sites> {
        override fun createFromParcel(parcel: Parcel): Sites {
            return Sites(parcel)
        }

        override fun newArray(size: Int): Array<Sites?> {
            return arrayOfNulls(size)
        }
    }
}

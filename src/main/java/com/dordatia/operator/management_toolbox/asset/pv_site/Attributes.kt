/*
 * Groups an optional ApplicationVersion and an optional Interval parsed by Gson. It flattens both
 * into one Parcel by writing a flag before each object and handing the object's own fields to that
 * type's writeToParcel; reading goes back through the nested CREATOR.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("applicationVersion") val applicationVersion: ApplicationVersion?,
    @SerializedName("interval") val interval: Interval?
) : Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ApplicationVersion.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Interval.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (applicationVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline into the same parcel, so the reader must call
            // ApplicationVersion.CREATOR right after it consumes the flag.
            applicationVersion.writeToParcel(parcel, flags)
        }
        // Interval comes after ApplicationVersion, so swapping these blocks without also swapping
        // the constructor arguments would misread the parcel.
        if (interval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            interval.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            return Attributes(parcel)
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }
}

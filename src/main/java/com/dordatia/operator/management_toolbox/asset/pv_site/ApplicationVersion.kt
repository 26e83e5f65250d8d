/*
 * Holds a value and a time string that Gson fills from the "value" and "time" JSON keys, and
 * copies both through an Android Parcel as two strings.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ApplicationVersion(
    @SerializedName("value") val value: String?,
    @SerializedName("time") val time: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Value is written before time because Parcel entries carry no names, so this order must
        // match the read order in the Parcel constructor.
        parcel.writeString(value)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationVersion> {
        override fun createFromParcel(parcel: Parcel): ApplicationVersion {
            return ApplicationVersion(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationVersion?> {
            return arrayOfNulls(size)
        }
    }
}

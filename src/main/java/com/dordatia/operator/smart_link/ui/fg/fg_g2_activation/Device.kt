/*
 * Holds a device's id and sn, filled by Gson under those JSON names and passed between Android
 * components as a Parcelable.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Device constructor(
    @SerializedName("id")
    val id: String?,
    @SerializedName("sn")
    val sn: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The fields are written as id, then sn. createFromParcel reads them back in that same order,
     * so the two must stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sn)
    }

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel) = Device(
            id = parcel.readString(),
            sn = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<Device?>(size)
    }
}

/*
 * Pairs a name, read from the JSON key "module", with a string value, and writes both to a Parcel;
 * CREATOR rebuilds the object through the parcel constructor, so the object can be passed between
 * Android components.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ModuleInfo(
    @SerializedName("module") val name: String?,
    @SerializedName("value") val value: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleInfo> = object : Parcelable.Creator<ModuleInfo> {
            override fun createFromParcel(parcel: Parcel) = ModuleInfo(parcel)

            override fun newArray(size: Int): Array<ModuleInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads name and then value, the same order that writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeString(value)
    }

    override fun describeContents() = 0
}

/*
 * Holds a module/value string pair that Gson fills from JSON by the serialized names, and
 * implements Parcelable so it can be passed in Intents or Bundles.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ModuleInfo(
    @SerializedName("module")
    val module:String?,
    @SerializedName("value")
    val value:String?
):Parcelable {
    companion object {
        @JvmField
        val CREATOR = object :Parcelable.Creator<ModuleInfo> {
            override fun createFromParcel(parcel: Parcel): ModuleInfo {
                // Reads the strings in the order writeToParcel writes them, module first and then
                // value, because Parcel fields carry no names.
                return ModuleInfo(parcel.readString(),parcel.readString())
            }

            override fun newArray(size: Int): Array<ModuleInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(module)
        parcel.writeString(value)
    }
}

/*
 * A Parcelable with no fields that writes a single int 1 and, when read back, consumes that int
 * and returns a fresh instance.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcel
import android.os.Parcelable

class NetworkInfo:Parcelable {
    companion object {
        @JvmField
        val CREATOR = object :Parcelable.Creator<NetworkInfo>{
            override fun createFromParcel(parcel: Parcel): NetworkInfo {
                // The value is ignored, but reading it advances past the int that writeToParcel
                // wrote, so that any data parcelled after this object still lines up.
                parcel.readInt()
                return NetworkInfo()
            }

            override fun newArray(size: Int): Array<NetworkInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}

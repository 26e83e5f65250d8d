/*
 * Wraps an optional SetEth, stored in JSON under the key "setEth". In a parcel, the nested object
 * is written inline instead of as a separate Parcelable.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SetEthInfo(
    @SerializedName("setEth")
    val setEth: SetEth?
): Parcelable {
    // A 0/1 flag tells whether a nested SetEth follows.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else SetEth(parcel)
    ) {
    }

    /**
     * Calls SetEth.writeToParcel directly, so no class name is stored, and the reader must call
     * SetEth(parcel) at this point. A null setEth writes only a 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (setEth==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            setEth?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SetEthInfo> {
        override fun createFromParcel(parcel: Parcel): SetEthInfo {
            return SetEthInfo(parcel)
        }

        override fun newArray(size: Int): Array<SetEthInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries six settings both as a Gson JSON model and as an Android Parcelable. The parcel
 * constructor and writeToParcel must handle the fields in the same order: two flagged ints, then
 * four strings. SetEthInfo reuses both to nest this object inside its own parcel.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SetEth(
    @SerializedName("eEnDHCP")
    val eEnDHCP: Int?,
    @SerializedName("eAutoDNS")
    val eAutoDNS: Int?,
    @SerializedName("eSDns")
    val eSDns: String?,
    @SerializedName("eSGw")
    val eSGw: String?,
    @SerializedName("eSIp")
    val eSIp: String?,
    @SerializedName("eSMask")
    val eSMask: String?
): Parcelable {
    // Nullable ints are preceded by a 0/1 flag telling whether a value follows.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * With eEnDHCP=1 and eAutoDNS=null, this writes 1, 1, 0, then the four strings. writeString
     * accepts null, so the strings need no flag. Reordering any write breaks the reading
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (eEnDHCP==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(eEnDHCP!!)
        }
        if (eAutoDNS==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(eAutoDNS!!)
        }
        parcel.writeString(eSDns)
        parcel.writeString(eSGw)
        parcel.writeString(eSIp)
        parcel.writeString(eSMask)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild SetEth from a parcel and to
     * allocate arrays.
     */
    companion object CREATOR : Parcelable.Creator<SetEth> {
        override fun createFromParcel(parcel: Parcel): SetEth {
            return SetEth(parcel)
        }

        override fun newArray(size: Int): Array<SetEth?> {
            return arrayOfNulls(size)
        }
    }


}

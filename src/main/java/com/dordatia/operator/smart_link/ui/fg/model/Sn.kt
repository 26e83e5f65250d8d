/*
 * Holds two nullable integers and parcels each one as a presence flag followed by its value.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * sn号
 */
data class Sn(
    @SerializedName("a")
    val a : Int?,
    @SerializedName("c")
    val c : Int?
) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null is written as 0 alone; a present value is written as 1 and then the value.
        if (a == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(a)
        }
        if (c == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(c)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Sn> {
        override fun createFromParcel(parcel: Parcel): Sn {
            // Named arguments are evaluated in order, so each flag read is followed by its value
            // read; a=5, c=null is written 1,5,0 and read back as Sn(5, null).
            return Sn(
                a = if (parcel.readInt() == 0) null else parcel.readInt(),
                c = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Sn?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sn> = Creator()
    }

}

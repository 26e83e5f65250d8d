/*
 * Holds a name, a second name and an optional integer, mapped from JSON by Gson field names and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the same fields in the same order.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Sf(
    @SerializedName("name")val name:String?,
    @SerializedName("nameCN")val nameCN:String?,
    @SerializedName("value")val value:Int?
): Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(nameCN)
        // a leading 1 marks a present value, a lone 0 marks null
        value?.let {
            out.writeInt(1)
            out.writeInt(it)
        }?:let {
            out.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<Sf> {
        override fun createFromParcel(parcel: Parcel): Sf {
            // Reads two strings, then the flag int, then a second int only when the flag is
            // nonzero, which matches writeToParcel.
            return Sf(
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0)null else
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<Sf?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sf> = Creator()
    }
}

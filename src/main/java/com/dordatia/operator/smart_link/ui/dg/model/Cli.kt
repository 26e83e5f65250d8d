/*
 * Maps a JSON object with keys i and p to nullable fields and lets it travel through an Android
 * Parcel, written and read in one fixed order.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Cli(
    @SerializedName("i")
    val i: String?,
    @SerializedName("p")
    val p: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(i)
        // presence flag (0 = null, 1 = value follows)
        if (p == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(p)
        }
    }

    companion object CREATOR : Parcelable.Creator<Cli> {
        override fun createFromParcel(parcel: Parcel): Cli {
            // Reads back in write order: the string, then a presence int; for a null p it reads 0
            // and consumes no second int, otherwise it reads 1 and then the value.
            return Cli(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Cli?> {
            return arrayOfNulls(size)
        }
    }

}

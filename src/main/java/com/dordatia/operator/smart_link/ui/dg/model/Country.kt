/*
 * Maps a JSON country record (a string list plus three strings) to nullable fields and parcels
 * them; writeToParcel and createFromParcel must handle the four fields in the same order, list
 * first.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("fbList")
    val fbList: List<String>?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("nameCN")
    val nameCN: String?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(fbList)
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(nameCN)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            // createStringArrayList reads back what writeStringList wrote, a null list returning
            // as null, before the three strings in key, name, nameCN order.
            return Country(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the menu tree that Gson parses from JSON, with temlist as the list of top-level pages. It
 * is Parcelable by hand. writeToParcel writes a presence flag, then the count and each Temlist,
 * and CREATOR reads them back in the same order. A null list stays null, and an empty list comes
 * back empty, not null.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PageContent(
    @SerializedName("temlist")
    val temlist: List<Temlist>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (temlist == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(temlist.size)
                temlist.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PageContent> {
        override fun createFromParcel(parcel: Parcel): PageContent {
            val temlist = if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) { Temlist.CREATOR.createFromParcel(parcel) }
            }
            return PageContent(temlist)
        }

        override fun newArray(size: Int): Array<PageContent?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one first-level menu entry with Chinese and English titles and its sub-menus. Gson fills
 * it from JSON keys of the same names, and it can pass between Android components as a Parcelable.
 * createFromParcel must read fields in exactly the order writeToParcel wrote them.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Temlist(
        @SerializedName("firstMenuTitleCh") val firstMenuTitleCh: String?,
        @SerializedName("firstMenuTitleEn") val firstMenuTitleEn: String?,
        @SerializedName("subMenu") val subMenu: List<SubMenu>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstMenuTitleCh)
        parcel.writeString(firstMenuTitleEn)
        // A leading 0 or 1 flag tells a null sub-menu list apart from an empty one. An empty list
        // writes 1 and then a size of 0.
        if (subMenu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subMenu.size)
            subMenu.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Temlist> {
        override fun createFromParcel(parcel: Parcel): Temlist {
            val firstMenuTitleCh = parcel.readString()
            val firstMenuTitleEn = parcel.readString()
            val subMenu = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<SubMenu>(size)
                repeat(size) {
                    // Each item is rebuilt through SubMenu's public static CREATOR, looked up by
                    // reflection. It must consume exactly what SubMenu.writeToParcel wrote, or
                    // every later read shifts.
                    @Suppress("UNCHECKED_CAST")
                    list.add((SubMenu::class.java.getField("CREATOR").get(null) as Parcelable.Creator<SubMenu>).createFromParcel(parcel))
                }
                list
            } else {
                null
            }
            return Temlist(firstMenuTitleCh, firstMenuTitleEn, subMenu)
        }

        override fun newArray(size: Int): Array<Temlist?> {
            return arrayOfNulls(size)
        }
    }
}

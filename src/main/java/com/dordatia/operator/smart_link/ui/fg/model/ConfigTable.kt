/*
 * A list of ConfigInfoItem entries that is also Parcelable; its parcel form is a single int, which
 * the Parcel constructor reads and discards, leaving the new table empty.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.os.Parcel
import android.os.Parcelable

class ConfigTable() : ArrayList<ConfigInfoItem>(), Parcelable {
    constructor(p: Parcel) : this() {
        p.readInt()
    }

    override fun writeToParcel(p: Parcel, f: Int) {
        p.writeInt(1)
    }

    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<ConfigTable> {
        override fun createFromParcel(p: Parcel) = ConfigTable(p)
        override fun newArray(s: Int) = arrayOfNulls<ConfigTable?>(s)
    }
}

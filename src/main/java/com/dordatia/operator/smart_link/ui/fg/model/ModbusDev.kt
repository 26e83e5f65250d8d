/*
 * Pairs a required integer id with an optional pid and makes them Parcelable. The id is written
 * bare, and pid is written as a presence flag plus its value.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.os.Parcel
import android.os.Parcelable

data class ModbusDev(val id: Int, val pid: Int?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * ModbusDev(3, null) writes 3, 0 and ModbusDev(3, 9) writes 3, 1, 9, which is why the
     * constructor reads the id first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        if (pid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pid)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ModbusDev> {
        override fun createFromParcel(parcel: Parcel) = ModbusDev(parcel)
        override fun newArray(size: Int): Array<ModbusDev?> = arrayOfNulls(size)
    }
}

package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

/**
 * The InverterShowPart section of the signed-in user's record: which parts the inverter page shows. The app reads none of its
 * entries, so none are kept; it only travels inside UserBean (JSON and parcel), where its presence
 * flag keeps the fields after it in place.
 */
class InverterShowPart : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<InverterShowPart> {
        override fun createFromParcel(parcel: Parcel) = InverterShowPart()
        override fun newArray(size: Int) = arrayOfNulls<InverterShowPart>(size)
    }
}

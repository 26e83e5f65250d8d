package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

/**
 * The SiteListShowPart section of the signed-in user's record: which columns the site list shows. The app reads none of its
 * entries, so none are kept; it only travels inside UserBean (JSON and parcel), where its presence
 * flag keeps the fields after it in place.
 */
class SiteListShowPart : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<SiteListShowPart> {
        override fun createFromParcel(parcel: Parcel) = SiteListShowPart()
        override fun newArray(size: Int) = arrayOfNulls<SiteListShowPart>(size)
    }
}

package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

/**
 * The UserPrivileges section of the signed-in user's record: the user's privileges. The app reads none of its
 * entries, so none are kept; it only travels inside UserBean (JSON and parcel), where its presence
 * flag keeps the fields after it in place.
 */
class UserPrivileges : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<UserPrivileges> {
        override fun createFromParcel(parcel: Parcel) = UserPrivileges()
        override fun newArray(size: Int) = arrayOfNulls<UserPrivileges>(size)
    }
}

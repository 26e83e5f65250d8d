/*
 * Holds a title and a detail string, which Gson reads under the same JSON keys, and passes between
 * Android components as a Parcelable.
 */
package com.dordatia.operator.smart_link.ui.fg.send_log

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TestInfoArray(
    @SerializedName("detailString")
    val detailString: String?,
    @SerializedName("titleString")
    val titleString: String?
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<TestInfoArray> {
        override fun createFromParcel(parcel: Parcel): TestInfoArray {
            // Reads detailString first and then titleString; this must match the write order in
            // writeToParcel, or the two fields come back swapped.
            return TestInfoArray(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TestInfoArray?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detailString)
        parcel.writeString(titleString)
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Holds device site details that Gson fills from the JSON keys named in SerializedName, and that
 * Android components pass to each other as a Parcelable. A Parcel is read back by position, so
 * writeToParcel and createFromParcel must keep the same field order. The nullable Boolean and
 * Double are each preceded by a presence flag, so a null value survives the round trip.
 */
package com.dordatia.operator.smart_link.ui.fg.next

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MsInfo(
    @SerializedName("assetAlias")
    val assetAlias: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("siteName")
    val siteName: String?,
    @SerializedName("sta")
    val sta: Boolean? = null,
    @SerializedName("sn")
    val sn: String?,
    @SerializedName("timeZone")
    val timeZone: String?,
    @SerializedName("timeZoneNum")
    val timeZoneNum: Double? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetAlias)
        parcel.writeString(country)
        parcel.writeString(msg)
        parcel.writeString(siteName)
        // For example, sta = true writes 1 then 1, sta = false writes 1 then 0, and null writes a
        // single 0.
        if (sta == null) {  // 兼容sta不存在或为null的情况
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (sta) 1 else 0)  // 写入实际值
        }
        parcel.writeString(sn)
        parcel.writeString(timeZone)
        if (timeZoneNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(timeZoneNum)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MsInfo> {
        override fun createFromParcel(parcel: Parcel): MsInfo {
            // Each flag int is read first, and the value int or double is read only when the flag
            // is nonzero, which mirrors the write side.
            return MsInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<MsInfo?> {
            return arrayOfNulls(size)
        }
    }
}

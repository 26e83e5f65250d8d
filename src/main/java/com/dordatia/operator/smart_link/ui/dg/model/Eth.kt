/*
 * Holds a flat set of nullable fields that Gson fills from the keys named in @SerializedName, and
 * that can be passed between Android components as a Parcelable. writeToParcel writes the fields
 * in declaration order, and the Parcel constructor reads them back in that same order, so the two
 * must change together. Each nullable Int is written as a presence flag (0 for null, or 1 followed
 * by the value), while Strings rely on the Parcel's own null handling. The companion CREATOR is
 * what the Android framework looks up to rebuild instances.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Eth(
    @SerializedName("eGIp")
    val eGIp: Int?,
    @SerializedName("eIp")
    val eIp: String?,
    @SerializedName("eMask")
    val eMask: String?,
    @SerializedName("eMac")
    val eMac: String?,
    @SerializedName("eGw")
    val eGw: String?,
    @SerializedName("eDns1")
    val eDns1: String?,
    @SerializedName("eDns2")
    val eDns2: String?,
    @SerializedName("eDns3")
    val eDns3: String?,
    @SerializedName("eLink")
    val eLink: Int?,
    @SerializedName("eEnDHCP")
    val eEnDHCP: Int?,
    @SerializedName("eSIp")
    val eSIp: String?,
    @SerializedName("eSGw")
    val eSGw: String?,
    @SerializedName("eSMask")
    val eSMask: String?,
    @SerializedName("eAutoDNS")
    val eAutoDNS: Int?,
    @SerializedName("eSDns")
    val eSDns: String?,
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. For each Int field the flag is read first,
     * so eGIp = 5 arrives as 1 then 5, and a flag of 0 yields null without consuming a value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (eGIp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eGIp)
        }
        parcel.writeString(eIp)
        parcel.writeString(eMask)
        parcel.writeString(eMac)
        parcel.writeString(eGw)
        parcel.writeString(eDns1)
        parcel.writeString(eDns2)
        parcel.writeString(eDns3)
        // Field order here is the wire format, so inserting a field anywhere shifts every later
        // read in the Parcel constructor.
        if (eLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eLink)
        }
        if (eEnDHCP == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eEnDHCP)
        }
        parcel.writeString(eSIp)
        parcel.writeString(eSGw)
        parcel.writeString(eSMask)
        if (eAutoDNS == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eAutoDNS)
        }
        parcel.writeString(eSDns)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Eth> {
        override fun createFromParcel(parcel: Parcel): Eth {
            return Eth(parcel)
        }

        override fun newArray(size: Int): Array<Eth?> {
            return arrayOfNulls(size)
        }
    }
}

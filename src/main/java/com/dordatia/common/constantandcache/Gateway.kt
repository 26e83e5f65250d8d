/*
 * Holds four nullable Boolean flags that Gson fills from JSON keys of the same names, and that
 * Android components can pass to each other as a Parcelable. writeToParcel and the Parcel
 * constructor must stay in step. Each field is written as a presence int, then a value int when
 * present, in declaration order, and is read back in that same order. CREATOR is what the platform
 * calls to rebuild instances, and it leads into the Parcel constructor.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Gateway(
    @SerializedName("cellularNotification")
    val cellularNotification: Boolean?,
    @SerializedName("firmware")
    val firmware: Boolean?,
    @SerializedName("gatewayStatus")
    val gatewayStatus: Boolean?,
    @SerializedName("type")
    val type: Boolean?
) : Parcelable {
    /**
     * Reads one marker int per field. A marker of 0 yields null and reads no second int. Otherwise
     * the next int is the flag, and any nonzero value counts as true. For example, the ints 1,0
     * give false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cellularNotification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cellularNotification) 1 else 0)
        }
        if (firmware == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (firmware) 1 else 0)
        }
        if (gatewayStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (gatewayStatus) 1 else 0)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (type) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Gateway> {
            override fun createFromParcel(parcel: Parcel): Gateway {
                return Gateway(parcel)
            }

            override fun newArray(size: Int): Array<Gateway?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Gson-mapped agent record with its device list, made Parcelable by hand. writeToParcel and
 * Creator.createFromParcel mirror each other: agentId and alias, then the devices block, then
 * gatewayId, id and sn. Any change to one side must be matched on the other, or every later field
 * is misread.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Agent(
    @SerializedName("agentId")
    val agentId: String?,
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("devices")
    val devices: List<Device?>?,
    @SerializedName("gatewayId")
    val gatewayId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("sn")
    val sn: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(agentId)
        dest.writeString(this.alias)
        // The devices block is a 0/1 null flag, then the count, then a 0/1 flag for each entry
        // followed by that Device's data only when it is non-null; for example, [d, null] writes
        // 1, 2, 1, d's data, 0.
        if (this.devices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.devices.size)
            this.devices.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(this.gatewayId)
        dest.writeString(this.id)
        dest.writeString(this.sn)
    }

    class Creator : Parcelable.Creator<Agent> {
        override fun createFromParcel(parcel: Parcel): Agent {
            val agentId = parcel.readString()
            val alias = parcel.readString()
            val devices =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    val tmp = ArrayList<Device?>(count)
                    for (i in 0 until count) {
                        // The per-entry flag is read before each element, so null entries come
                        // back as null in the same position and no Device data is read for them.
                        tmp.add(
                            if (parcel.readInt() == 0) { null} else {Device.CREATOR.createFromParcel(parcel) }
                        )
                    }
                    tmp
                }
            val gatewayId = parcel.readString()
            val id = parcel.readString()
            val sn = parcel.readString()
            return Agent(agentId, alias, devices, gatewayId, id, sn)
        }

        override fun newArray(size: Int): Array<Agent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Agent> = Creator()
    }
}

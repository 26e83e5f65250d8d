/*
 * Describes one site with its agents, timestamps and status, filled from JSON by Gson and passed
 * between Android components as a Parcel. writeToParcel lays out the ten fields in declaration
 * order, and Creator.createFromParcel reads them back in exactly that order, so adding, removing
 * or reordering a field means editing both sides together. Agents are written inline by their own
 * writeToParcel and read back through Agent.CREATOR, so the Agent layout is part of this layout
 * too.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Site(
    @SerializedName("agentList")
    val agentList: List<Agent?>?,
    @SerializedName("createAt")
    val createAt: Long?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("runningStatus")
    val runningStatus: Boolean?,
    @SerializedName("siteTime")
    val siteTime: Long?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("updateAt")
    val updateAt: Long?,
    @SerializedName("version")
    val version: Int?
) : Parcelable {

    // Each nullable value is written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as a flag, then its size, then a flag for each entry followed by
        // that agent's fields when it is present; for [a, null] the stream is 1, 2, 1, a's fields,
        // 0.
        if (agentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(agentList.size)
            for (agent in agentList) {
                if (agent == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                agent.writeToParcel(parcel, flags)
            }
        }
        if (createAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createAt)
        }
        // Strings carry no separate flag because Parcel.writeString accepts null and readString
        // gives null back.
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(name)
        if (runningStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean becomes two ints: presence, then 1 for true or 0 for false; the reader
            // treats any non-zero value as true.
            parcel.writeInt(if (runningStatus) 1 else 0)
        }
        if (siteTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(siteTime)
        }
        parcel.writeString(timezone)
        if (updateAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateAt)
        }
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Site> {
        override fun createFromParcel(parcel: Parcel): Site {
            val agentList: ArrayList<Agent?>?
            if (parcel.readInt() == 0) {
                agentList = null
            } else {
                val size = parcel.readInt()
                agentList = ArrayList(size)
                var i = 0
                // Reads exactly the number of entries that was written, so an empty list comes
                // back empty rather than null.
                while (i != size) {
                    agentList.add(if (parcel.readInt() == 0) null else Agent.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val createAt = if (parcel.readInt() == 0) null else parcel.readLong()
            val description = parcel.readString()
            val id = parcel.readString()
            val name = parcel.readString()
            val runningStatus = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val siteTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val timezone = parcel.readString()
            val updateAt = if (parcel.readInt() == 0) null else parcel.readLong()
            val version = if (parcel.readInt() == 0) null else parcel.readInt()
            return Site(
                agentList,
                createAt,
                description,
                id,
                name,
                runningStatus,
                siteTime,
                timezone,
                updateAt,
                version
            )
        }

        override fun newArray(size: Int): Array<Site?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Site> = Creator()
    }
}

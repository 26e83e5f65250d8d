/*
 * Gson-mapped body holding an agent list, site name and time zone, made Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must use the same field order: a presence flag for
 * the list, then its size and each AgentBody, then siteName and timeZone.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ActivationBody(
    @SerializedName("agentList")
    val agentList: List<AgentBody>?,
    @SerializedName("siteName")
    val siteName: String?,
    @SerializedName("timeZone")
    val timeZone: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null list and a 1 marks a present one, so an empty list (written as
        // 1, 0) stays distinct from null after the round trip.
        if (agentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(agentList.size)
            agentList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.siteName)
        dest.writeString(this.timeZone)
    }
    class Creator : Parcelable.Creator<ActivationBody> {
        override fun createFromParcel(parcel: Parcel): ActivationBody {
            val agents =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Each element is rebuilt by AgentBody's creator, which reads exactly the four
                    // strings AgentBody.writeToParcel wrote, so the cursor lands on siteName
                    // afterwards.
                    val count = parcel.readInt()
                    val tmp = ArrayList<AgentBody>(count)
                    for (i in 0 until count) {
                        tmp.add(AgentBody.CREATOR.createFromParcel(parcel))
                    }
                    tmp
                }
            val siteName = parcel.readString()
            val timeZone = parcel.readString()
            return ActivationBody(agents, siteName, timeZone)
        }
        override fun newArray(size: Int): Array<ActivationBody?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivationBody> = Creator()
    }
}

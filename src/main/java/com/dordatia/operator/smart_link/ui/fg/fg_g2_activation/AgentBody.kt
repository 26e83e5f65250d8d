/*
 * Gson-mapped agent entry of four nullable strings, made Parcelable by hand; ActivationBody's
 * parcel also writes and reads it as its list element format.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AgentBody(
    @SerializedName("agentId")
    val agentId: String?,
    @SerializedName("agentName")
    val agentName: String?,
    @SerializedName("agentSn")
    val agentSn: String?,
    @SerializedName("config")
    val config: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agentId)
        parcel.writeString(agentName)
        parcel.writeString(agentSn)
        parcel.writeString(config)
    }
    class Creator : Parcelable.Creator<AgentBody> {
        override fun createFromParcel(parcel: Parcel): AgentBody {
            // Kotlin evaluates arguments left to right, so the four reads fill agentId, agentName,
            // agentSn and config in the order writeToParcel wrote them; reordering either side
            // swaps those fields.
            return AgentBody(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AgentBody?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentBody> = Creator()
    }
}

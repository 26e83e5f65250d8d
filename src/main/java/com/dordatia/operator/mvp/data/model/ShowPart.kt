/*
 * Groups six optional nested sections as a Gson model that is also Parcelable. writeToParcel goes
 * through the fields in declaration order. For each one it writes a 0 for null, or a 1 followed by
 * that object's own writeToParcel output in the same Parcel. The Parcel constructor mirrors this
 * by reading each flag and handing the Parcel to the matching type's CREATOR, so every nested
 * type's read and write must consume exactly the bytes it produced.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShowPart(
    @SerializedName("gateway")
    val gateway: Gateway?,
    @SerializedName("inverters")
    val inverters: Inverters?,
    @SerializedName("meters")
    val meters: Meters?,
    @SerializedName("siteOverView")
    val siteOverView: SiteOverView?,
    @SerializedName("sites")
    val sites: Sites?,
    @SerializedName("summary")
    val summary: Summary?
) : Parcelable {
    /**
     * The order here must match writeToParcel. No class name is stored, so each slot relies on its
     * position and calls that field's concrete CREATOR directly. If any nested reader reads more
     * or fewer ints than its writer wrote, every field after it is shifted.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Gateway.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Inverters.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Meters.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SiteOverView.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Sites.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Summary.CREATOR.createFromParcel(parcel)
    )

    /**
     * Nested objects are written inline with writeToParcel rather than writeParcelable. This keeps
     * the data compact but ties the layout to the fixed field order. For example, a null gateway
     * followed by a present inverters writes 0, then 1, then the inverters data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (gateway == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gateway.writeToParcel(parcel, flags)
        }
        if (inverters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inverters.writeToParcel(parcel, flags)
        }
        if (meters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meters.writeToParcel(parcel, flags)
        }
        if (siteOverView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            siteOverView.writeToParcel(parcel, flags)
        }
        if (sites == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sites.writeToParcel(parcel, flags)
        }
        if (summary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            summary.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowPart> {
            override fun createFromParcel(parcel: Parcel): ShowPart {
                return ShowPart(parcel)
            }

            override fun newArray(size: Int): Array<ShowPart?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds six optional nested sections that Gson fills from the JSON keys named in each
 * SerializedName, and lets the whole tree pass through an Android Parcel. writeToParcel writes,
 * for each section in declaration order, an int presence flag followed by that section's own
 * encoding when it is non-null. CREATOR.createFromParcel reads the same flags in the same order
 * and hands the parcel to each section's CREATOR. The two methods therefore share one fixed
 * layout, and adding, removing or reordering a property means changing both together.
 */
package com.dordatia.common.constantandcache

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
    override fun describeContents() = 0
    /**
     * A null section costs one int (0), and a present one costs a 1 followed by its own fields.
     * For example, with gateway null and inverters set, the parcel starts 0, 1, then the inverters
     * data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (gateway == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested section writes straight into the same parcel, so its reader must consume
            // exactly what it wrote, or every later section is read from the wrong position.
            gateway.writeToParcel(out, flags)
        }
        if (inverters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            inverters.writeToParcel(out, flags)
        }
        if (meters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meters.writeToParcel(out, flags)
        }
        if (siteOverView == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            siteOverView.writeToParcel(out, flags)
        }
        if (sites == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sites.writeToParcel(out, flags)
        }
        if (summary == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            summary.writeToParcel(out, flags)
        }
    }
    companion object CREATOR : Parcelable.Creator<ShowPart> {
        /**
         * Each readInt consumes the presence flag before the nested creator runs. The argument
         * order must match the write order of gateway, inverters, meters, siteOverView, sites,
         * summary, or sections land in the wrong properties.
         */
        override fun createFromParcel(parcel: Parcel) =  ShowPart(
            if (parcel.readInt() == 0) null else Gateway.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Inverters.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Meters.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else SiteOverView.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Sites.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Summary.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<ShowPart>(size)
    }
}

/*
 * Wraps one page of sites together with its paging data, as filled from JSON by Gson, and carries
 * it through a Parcel. The nested PageInfo and each non-null Site are written inline by their own
 * writeToParcel and rebuilt by calling their CREATOR directly. Because of this, no class name goes
 * into the parcel, and the nested layouts must stay in step with this one.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SiteInfo(
    @SerializedName("pageInfo")
    val pageInfo: PageInfo?,
    @SerializedName("sites")
    val sites: List<Site?>?
) : Parcelable {

    // Each nullable value is written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (pageInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pageInfo.writeToParcel(parcel, flags)
        }
        // With pageInfo null and sites = [s], the stream is 0, 1, 1, 1, followed by s's fields.
        if (sites == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sites.size)
            for (site in sites) {
                if (site == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                site.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SiteInfo> {
        override fun createFromParcel(parcel: Parcel): SiteInfo {
            val pageInfo = if (parcel.readInt() == 0) null else PageInfo.CREATOR.createFromParcel(parcel)
            // Starts as null and stays null when the flag is 0; a flag of 1 with size 0 yields an
            // empty list.
            var sites: ArrayList<Site?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                sites = ArrayList(size)
                var i = 0
                while (i != size) {
                    sites.add(if (parcel.readInt() == 0) null else Site.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return SiteInfo(pageInfo, sites)
        }

        override fun newArray(size: Int): Array<SiteInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SiteInfo> = Creator()
    }
}

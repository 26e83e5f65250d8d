/*
 * Carries three nullable parts parsed from JSON by Gson, and moves them through an Android Parcel
 * by hand. writeToParcel writes an int flag before each part, 0 for null and 1 for present.
 * Creator reads the same flags in the same order, bsc then cli then eth, so the writer and the
 * reader must change together.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Mbtsif(
    @SerializedName("bsc")
    val bsc: Bsc?,
    @SerializedName("cli")
    val cli: List<Cli?>?,
    @SerializedName("eth")
    val eth: Eth?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bsc == null) {
            parcel.writeInt(0) // Null indicator
        } else {
            parcel.writeInt(1) // Non-null indicator
            bsc.writeToParcel(parcel, flags)
        }

        if (cli == null) {
            parcel.writeInt(0) // Null indicator
        } else {
            parcel.writeInt(1) // Non-null indicator
            // The count comes first so the reader can size its list. Each element then gets its
            // own flag, so null entries survive: [a, null] writes 1, 2, 1, a's data, 0.
            parcel.writeInt(cli.size)
            for (item in cli) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        if (eth == null) {
            parcel.writeInt(0) // Null indicator
        } else {
            parcel.writeInt(1) // Non-null indicator
            eth.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Mbtsif> {
        override fun createFromParcel(parcel: Parcel): Mbtsif {
            // Fetches Bsc's static CREATOR by reflection, and getField throws NoSuchFieldException
            // if Bsc has no public field by that name.
            val bsc = if (parcel.readInt() == 0) null else (Bsc::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as Bsc
            val cli = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<Cli?>(size)
                for (i in 0 until size) {
                    val item = if (parcel.readInt() == 0) null else Cli.CREATOR.createFromParcel(parcel)
                    items.add(item)
                }
                items
            }
            val eth = if (parcel.readInt() == 0) null else Eth.CREATOR.createFromParcel(parcel)
            return Mbtsif(bsc, cli, eth)
        }

        override fun newArray(size: Int): Array<Mbtsif?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mbtsif> = Creator()
    }
}

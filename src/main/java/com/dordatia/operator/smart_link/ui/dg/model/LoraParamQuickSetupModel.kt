/*
 * Holds nullable Int settings and three nullable lists, filled by Gson from the @SerializedName
 * keys and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor mirror each other field by field in declaration order: band, bw, country, cr, sf,
 * pre, pwr. Each nullable Int is written as a 0/1 presence flag before its value. Each list is
 * written as a presence flag, then its size, then, for every element, its own flag followed by
 * that element's parcel data. Band, Country and Sf each write and read their own element data.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoraParamQuickSetupModel(
    @SerializedName("band")
    val band: List<Band?>?,
    @SerializedName("bw")
    val bw: Int?,
    @SerializedName("country")
    val country: List<Country?>?,
    @SerializedName("cr")
    val cr: Int?,
    @SerializedName("sf")
    val sf: List<Sf?>?,
    @SerializedName("pre")
    val pre: Int?,
    @SerializedName("pwr")
    val pwr: Int?,
) : Parcelable {
    /**
     * Kotlin evaluates constructor arguments left to right, so each argument reading from the
     * parcel keeps the stream aligned with the write order. Reordering the arguments would misread
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().run {
            // Example: a band list [x, null] arrives as 1, 2, 1, x's data, 0, which gives a
            // two-element list whose second entry is null. A leading 0 instead gives a null list,
            // and no size is read.
            val tempBand: ArrayList<Band?>? = if (this == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size is used only as the initial capacity. The loop adds exactly that many
                // entries, nulls included.
                val parcelableList = ArrayList<Band?>(size)
                for (index in 0 until size) {
                    if (parcel.readInt() == 0) {
                        parcelableList.add(null)
                    } else {
                        // Band's creator is looked up by reflection through its static CREATOR
                        // field, whereas Country and Sf below reference theirs directly. The
                        // result is cast to Band.
                        parcelableList.add((Band::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as Band)
                    }
                }
                parcelableList
            }
            tempBand
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt().run {
            val countryList: ArrayList<Country?>? = if (this == 0) {
                null
            } else {
                val size = parcel.readInt()
                val parcelableList = ArrayList<Country?>(size)
                for (index in 0 until size) {
                    if (parcel.readInt() == 0) {
                        parcelableList.add(null)
                    } else {
                        parcelableList.add(Country.CREATOR.createFromParcel(parcel))
                    }
                }
                parcelableList
            }
            countryList
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt().run {
            val sfList: ArrayList<Sf?>? = if (this == 0) {
                null
            } else {
                val size = parcel.readInt()
                val parcelableList = ArrayList<Sf?>(size)
                for (index in 0 until size) {
                    if (parcel.readInt() == 0) {
                        parcelableList.add(null)
                    } else {
                        parcelableList.add(Sf.CREATOR.createFromParcel(parcel))
                    }
                }
                parcelableList
            }
            sfList
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Each list element is written by its own writeToParcel with the same flags, so its data must
     * be read back by that type's CREATOR, as the constructor does.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (band == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(band.size)
            band.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (bw == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bw)
        }
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(country.size)
            country.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (cr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cr)
        }
        if (sf == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sf.size)
            sf.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (pre == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pre)
        }
        if (pwr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pwr)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the framework can find it. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of the requested size filled with
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<LoraParamQuickSetupModel> {
        override fun createFromParcel(parcel: Parcel): LoraParamQuickSetupModel {
            return LoraParamQuickSetupModel(parcel)
        }

        override fun newArray(size: Int): Array<LoraParamQuickSetupModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Models one configuration entry that Gson deserializes from short JSON keys, and flattens it into
 * an Android Parcel field by field. writeToParcel and the Parcel constructor walk the fourteen
 * properties in the same declaration order. Each nullable value is preceded by a 0/1 presence
 * flag, lists add a size and a per-element flag, and nested objects are written and read by their
 * own CREATOR. Reordering or adding a field has to change both sides together, or every later read
 * shifts.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConfigInfoItem(
    @SerializedName("biz") val biz: List<Biz?>?,
    @SerializedName("cust") val cust: List<Cust?>?,
    @SerializedName("dIntv") val dIntv: Int?,
    @SerializedName("evt") val evt: Evt?,
    @SerializedName("evts") val evts: List<Evt?>?,
    @SerializedName("idL") var idL: List<IdL?>?,
    @SerializedName("info") val info: List<Info?>?,
    @SerializedName("jsonUp") val jsonUp: Int?,
    @SerializedName("pId") val pId: Int?,
    @SerializedName("pTs") val pTs: Int?,
    @SerializedName("rspT") val rspT: Int?,
    @SerializedName("sIntv") val sIntv: Int?,
    @SerializedName("sn") val sn: Sn?,
    @SerializedName("type") val type: Int?
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so each readInt consumes the next value in write
     * order; a flag of 0 yields null and skips the payload entirely.
     */
    constructor(p: Parcel) : this(
        if (p.readInt() == 0) null else mutableListOf<com.dordatia.operator.smart_link.ui.fg.model.Biz?>().apply {
            // The size is read once when the range is built; a size of 0 gives an empty list,
            // which stays distinct from a null list (flag 0). Example: [Biz(1, null, null, null),
            // null] arrives as 1, 2, 1, 1, 1, 0, 0, 0, 0.
            for (i in 0 until p.readInt()) add(
                if (p.readInt() == 0) null else com.dordatia.operator.smart_link.ui.fg.model.Biz.CREATOR.createFromParcel(
                    p
                )
            )
        },
        if (p.readInt() == 0) null else mutableListOf<com.dordatia.operator.smart_link.ui.fg.model.Cust?>().apply {
            for (i in 0 until p.readInt()) add(
                if (p.readInt() == 0) null else com.dordatia.operator.smart_link.ui.fg.model.Cust.CREATOR.createFromParcel(
                    p
                )
            )
        },
        if (p.readInt() == 0) null else p.readInt(),
        if (p.readInt() == 0) null else com.dordatia.operator.smart_link.ui.fg.model.Evt.CREATOR.createFromParcel(
            p
        ),
        if (p.readInt() == 0) null else mutableListOf<com.dordatia.operator.smart_link.ui.fg.model.Evt?>().apply {
            for (i in 0 until p.readInt()) add(
                if (p.readInt() == 0) null else com.dordatia.operator.smart_link.ui.fg.model.Evt.CREATOR.createFromParcel(
                    p
                )
            )
        },
        if (p.readInt() == 0) null else mutableListOf<com.dordatia.operator.smart_link.ui.fg.model.IdL?>().apply {
            for (i in 0 until p.readInt()) add(
                if (p.readInt() == 0) null else com.dordatia.operator.smart_link.ui.fg.model.IdL.CREATOR.createFromParcel(
                    p
                )
            )
        },
        if (p.readInt() == 0) null else mutableListOf<com.dordatia.operator.smart_link.ui.fg.model.Info?>().apply {
            for (i in 0 until p.readInt()) add(
                if (p.readInt() == 0) null else com.dordatia.operator.smart_link.ui.fg.model.Info.CREATOR.createFromParcel(
                    p
                )
            )
        },
        if (p.readInt() == 0) null else p.readInt(),
        if (p.readInt() == 0) null else p.readInt(),
        if (p.readInt() == 0) null else p.readInt(),
        if (p.readInt() == 0) null else p.readInt(),
        if (p.readInt() == 0) null else p.readInt(),
        if (p.readInt() == 0) null else com.dordatia.operator.smart_link.ui.fg.model.Sn.CREATOR.createFromParcel(
            p
        ),
        if (p.readInt() == 0) null else p.readInt()
    )

    /**
     * Mirrors the constructor: every field writes exactly the ints its reader consumes, and the
     * flags f are passed unchanged to nested writers.
     */
    override fun writeToParcel(p: Parcel, f: Int) {
        p.apply {
            if (biz == null) writeInt(0) else {
                writeInt(1)
                biz.apply {
                    // The size precedes the elements, so the reader knows how many
                    // flag-plus-element pairs to consume.
                    writeInt(size)
                    forEach { i: com.dordatia.operator.smart_link.ui.fg.model.Biz? ->
                        if (i == null) writeInt(0) else {
                            writeInt(1)
                            // The nested object writes its own fields directly after the 1 flag,
                            // with no length prefix, so its CREATOR must read back exactly what it
                            // wrote.
                            i.writeToParcel(p, f)
                        }
                    }
                }
            }
            if (cust == null) writeInt(0) else {
                writeInt(1)
                cust.apply {
                    writeInt(size)
                    forEach { i: com.dordatia.operator.smart_link.ui.fg.model.Cust? ->
                        if (i == null) writeInt(0) else {
                            writeInt(1)
                            i.writeToParcel(p, f)
                        }
                    }
                }
            }
            // Scalar Ints use the same flag-then-value pair as in Biz, e.g. dIntv = 30 writes 1,
            // 30 and null writes just 0.
            if (dIntv == null) writeInt(0) else {
                writeInt(1)
                writeInt(dIntv)
            }
            if (evt == null) writeInt(0) else {
                writeInt(1)
                evt!!.writeToParcel(p, f)
            }
            if (evts == null) writeInt(0) else {
                writeInt(1)
                evts!!.apply {
                    writeInt(size)
                    forEach { i: com.dordatia.operator.smart_link.ui.fg.model.Evt? ->
                        if (i == null) writeInt(0) else {
                            writeInt(1)
                            i.writeToParcel(p, f)
                        }
                    }
                }
            }
            if (idL == null) writeInt(0) else {
                writeInt(1)
                // idL is a var, so the compiler can't smart-cast it after the null check; the !!
                // assertion supplies the non-null value.
                idL!!.apply {
                    writeInt(size)
                    forEach { i: com.dordatia.operator.smart_link.ui.fg.model.IdL? ->
                        if (i == null) writeInt(0) else {
                            writeInt(1)
                            i.writeToParcel(p, f)
                        }
                    }
                }
            }
            if (info == null) writeInt(0) else {
                writeInt(1)
                info.apply {
                    writeInt(size)
                    forEach { i: com.dordatia.operator.smart_link.ui.fg.model.Info? ->
                        if (i == null) writeInt(0) else {
                            writeInt(1)
                            i.writeToParcel(p, f)
                        }
                    }
                }
            }
            if (jsonUp == null) writeInt(0) else {
                writeInt(1)
                writeInt(jsonUp)
            }
            if (pId == null) writeInt(0) else {
                writeInt(1)
                writeInt(pId)
            }
            if (pTs == null) writeInt(0) else {
                writeInt(1)
                writeInt(pTs)
            }
            if (rspT == null) writeInt(0) else {
                writeInt(1)
                writeInt(rspT)
            }
            if (sIntv == null) writeInt(0) else {
                writeInt(1)
                writeInt(sIntv)
            }
            // sn is a single nested object, not a list, so it has a flag but no size.
            if (sn == null) writeInt(0) else {
                writeInt(1)
                sn.writeToParcel(p, f)
            }
            if (type == null) writeInt(0) else {
                writeInt(1)
                writeInt(type)
            }
        }
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<ConfigInfoItem> {
        override fun createFromParcel(p: Parcel) = ConfigInfoItem(p)
        /**
         * Returns an array of the requested length filled with nulls, for Parcel to populate.
         */
        override fun newArray(s: Int) = arrayOfNulls<ConfigInfoItem?>(s)
    }
}

/*
 * Carries four nullable Int values that Gson reads from JSON, and passes them through an Android
 * Parcel. writeToParcel and the Parcel constructor handle a, c, f and m in that order, each as a 0
 * flag for null or as a 1 flag followed by the value.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Biz(
    @SerializedName("a") val a: Int?,
    @SerializedName("c") val c: Int?,
    @SerializedName("f") val f: Int?,
    @SerializedName("m") val m: Int?
) : Parcelable {
    constructor(p: Parcel) : this(
        if (p.readInt() == 0) null else p.readInt(),
        if (p.readInt() == 0) null else p.readInt(),
        if (p.readInt() == 0) null else p.readInt(),
        if (p.readInt() == 0) null else p.readInt()
    )

    /**
     * Example: a = 7 with the rest null writes 1, 7, 0, 0, 0, which the constructor reads back as
     * Biz(7, null, null, null).
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.apply {
            if (a == null) writeInt(0) else {
                writeInt(1)
                writeInt(a)
            }
            if (c == null) writeInt(0) else {
                writeInt(1)
                writeInt(c)
            }
            if (f == null) writeInt(0) else {
                writeInt(1)
                writeInt(f)
            }
            if (m == null) writeInt(0) else {
                writeInt(1)
                writeInt(m)
            }
        }
    }

    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<Biz> {
        override fun createFromParcel(p: Parcel) = Biz(p)
        override fun newArray(s: Int) = arrayOfNulls<Biz?>(s)
    }
}

/*
 * Carries four optional notification settings, each a nullable Boolean read by Gson from the
 * annotated keys, and passes them between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order and encoding, because the parcel holds
 * only bare ints.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Summary(

    @SerializedName("dailyNotification")
    val dailyNotification: Boolean?,

    @SerializedName("generation")
    val generation: Boolean?,

    @SerializedName("income")
    val income: Boolean?,

    @SerializedName("siteStatus")
    val siteStatus: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written as a presence flag followed, only when present, by its value. A null
     * writes just 0, true writes 1 then 1, and false writes 1 then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (dailyNotification == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (dailyNotification) 1 else 0)
        }
        if (generation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (generation) 1 else 0)
        }

        if (income == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (income) 1 else 0)
        }

        if (siteStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (siteStatus) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel): Summary {
            // A flag of 0 means null, and no value int follows it. Otherwise the next int gives
            // the Boolean, which keeps the reads aligned with writeToParcel.
            val dailyNotification = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val generation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val income = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val siteStatus = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return Summary(
                dailyNotification,
                generation,
                income,
                siteStatus
            )
        }

        override fun newArray(size: Int): Array<Summary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Summary> = Creator()
    }
}

/*
 * Carries four nullable Boolean flags for inverters, filled by Gson from the JSON keys named in
 * SerializedName and able to travel in an Android Parcel. writeToParcel writes each field as a
 * presence int, 0 for null or 1 otherwise, followed by 1 or 0 for the value when present. The
 * Parcel constructor reads those ints back in the same field order, so adding, removing or
 * reordering a field means changing both sides together. CREATOR rebuilds instances through that
 * constructor.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Inverters(
        @SerializedName("dailyNotification")
        val dailyNotification: Boolean?,
        @SerializedName("inverterStatus")
        val inverterStatus: Boolean?,
        @SerializedName("todayYield")
        val todayYield: Boolean?,
        @SerializedName("totalIncome")
        val totalIncome: Boolean?
):Parcelable{
    // Each nullable Boolean is stored as a presence flag followed by its value
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, todayYield = false writes 1 then 0, while a null todayYield writes only 0, so
     * the reader skips the second readInt for it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if(dailyNotification == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(dailyNotification) 1 else 0)
        }
        if(inverterStatus == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(inverterStatus) 1 else 0)
        }
        if(todayYield == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(todayYield) 1 else 0)
        }
        if(totalIncome == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(totalIncome) 1 else 0)
        }
    }

    /**
     * The Parcelable framework looks the creator up under the name CREATOR, so the companion keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<Inverters> {
        override fun createFromParcel(parcel: Parcel): Inverters {
            return Inverters(parcel)
        }

        override fun newArray(size: Int): Array<Inverters?> {
            return arrayOfNulls(size)
        }
    }
}

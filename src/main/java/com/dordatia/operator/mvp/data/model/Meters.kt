/*
 * Holds four nullable Boolean flags for meters, mapped by Gson from the SerializedName keys and
 * writable to an Android Parcel. Each field goes into the Parcel as a presence int, 0 meaning null
 * and 1 meaning set, followed by the value as 1 or 0 when it is set. The Parcel constructor
 * consumes those ints in exactly the order writeToParcel produces them, so any change to the
 * fields must be made on both sides.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Meters(
        @SerializedName("dailyNotification")
        val dailyNotification: Boolean?,
        @SerializedName("meterStatus")
        val meterStatus: Boolean?,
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
     * For example, meterStatus = true writes 1 and then 1, while a null meterStatus writes a
     * single 0 and takes one int instead of two.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if(dailyNotification == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(dailyNotification) 1 else 0)
        }
        if(meterStatus == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if(meterStatus) 1 else 0)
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
     * Named CREATOR because the Parcelable framework finds the creator by that name; newArray only
     * allocates empty slots.
     */
    companion object CREATOR : Parcelable.Creator<Meters> {
        override fun createFromParcel(parcel: Parcel): Meters {
            return Meters(parcel)
        }

        override fun newArray(size: Int): Array<Meters?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds seven nullable fields that Gson reads from the annotated JSON keys, and makes them
 * Parcelable so an Id can pass between Android components. Numbers are written as a presence int
 * followed by the value, while date relies on Parcel's own null handling for strings.
 * createFromParcel must read in the same order and with the same types that writeToParcel writes.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Id(
        @SerializedName("counter")
        val counter: Int?,
        @SerializedName("date")
        val date: String?,
        @SerializedName("machineIdentifier")
        val machineIdentifier: Int?,
        @SerializedName("processIdentifier")
        val processIdentifier: Int?,
        @SerializedName("time")
        val time: Long?,
        @SerializedName("timeSecond")
        val timeSecond: Int?,
        @SerializedName("timestamp")
        val timestamp: Int?
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, counter = 7 writes 1 then 7, while null writes only 0, so the reader sees 0
        // and returns null without reading a value int.
        if(counter==null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(counter)}
        parcel.writeString(date)
        if(machineIdentifier==null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(machineIdentifier)}
        if(processIdentifier==null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(processIdentifier)}
        // time is a Long, so it is written with writeLong and must be matched by readLong, since
        // an int read here would misalign every later field.
        if(time==null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeLong(time!!)}
        if(timeSecond==null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(timeSecond)}
        if(timestamp==null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(timestamp)}
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the creator through this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Id> {
        override fun createFromParcel(parcel: Parcel): Id {
            return Id(
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Id?> {
            return arrayOfNulls(size)
        }
    }
}

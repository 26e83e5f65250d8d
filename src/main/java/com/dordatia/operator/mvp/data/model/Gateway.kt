/*
 * Holds four nullable flags that Gson reads from the annotated JSON keys, and passes them between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel work as a pair:
 * the reader takes ints in exactly the order the writer emits them, so adding, removing or
 * reordering a field means changing both together.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Gateway(
        @SerializedName("cellularNotification")
        val cellularNotification: Boolean?,
        @SerializedName("firmware")
        val firmware: Boolean?,
        @SerializedName("gatewayStatus")
        val gatewayStatus: Boolean?,
        @SerializedName("type")
        val type: Boolean?
) : Parcelable {

    // Each nullable value is written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, cellularNotification = true writes 1, 1, false writes 1, 0, and null writes
        // a lone 0 with no value int after it.
        if (cellularNotification == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (cellularNotification) 1 else 0) }
        if (firmware == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (firmware) 1 else 0) }
        if (gatewayStatus == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (gatewayStatus) 1 else 0) }
        if (type == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (type) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gateway> {
        override fun createFromParcel(parcel: Parcel): Gateway {
            // Kotlin evaluates arguments left to right, so each flag read is followed by that
            // field's value read, and a 0 flag skips the value.
            return Gateway(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Gateway?> {
            return arrayOfNulls(size)
        }
    }
}

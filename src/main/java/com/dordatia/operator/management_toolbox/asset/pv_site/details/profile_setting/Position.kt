/*
 * Stores an optional latitude and longitude parsed from JSON and makes the pair Parcelable. Each
 * coordinate is written as an int presence flag, followed by the double only when the value is
 * present. createFromParcel reads the flags and values back in the same order, latitude first and
 * then longitude.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

//位置相关
data class Position(
    @SerializedName("latitude")
    val latitude:Double?,
    @SerializedName("longitude")
    val longitude:Double?
):Parcelable {
    companion object {
        @JvmField
        val CREATOR = object :Parcelable.Creator<Position> {
            override fun createFromParcel(parcel: Parcel): Position {
                // For example, a null latitude with a longitude of 12.5 is written as 0, 1, 12.5.
                // The reader sees 0 and returns null without reading a double, then reads 1 and
                // 12.5 for longitude.
                val latitude = if(parcel.readInt() == 0){
                    null
                }else{
                    parcel.readDouble()
                }
                val longitude = if(parcel.readInt() == 0){
                    null
                }else{
                    parcel.readDouble()
                }
                return Position(latitude,longitude)
            }

            override fun newArray(size: Int): Array<Position?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (latitude == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
    }
}

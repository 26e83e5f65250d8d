/*
 * Carries a chart of Double values keyed by string and two update-time strings, parsed from JSON
 * by Gson and passed between components as a Parcelable. writeToParcel writes a presence flag,
 * then the map size and its entries, then updatedAt and updatedAtStr. createFromParcel must
 * consume exactly that sequence, because Parcel fields are read by position.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.LinkedHashMap

data class MonthEnergyChart1(
    @SerializedName("chart")
    val chart:Map<String,Double>?,
    @SerializedName("updatedAt")
    val updatedAt:String?,
    @SerializedName("updatedAtStr")
    val updatedAtStr:String?
):Parcelable {
    companion object {
        @JvmField
        val CREATOR = object :Parcelable.Creator<MonthEnergyChart1>{
            override fun createFromParcel(parcel: Parcel): MonthEnergyChart1 {
                // A leading 0 marks a null map; otherwise the size follows, then key/value pairs
                val chart = if(parcel.readInt() == 0){
                    null
                }else{
                    val size = parcel.readInt()
                    // A LinkedHashMap presized to the entry count keeps entries in the order they
                    // were written, so the rebuilt chart iterates in the same order as the
                    // original map.
                    val result = LinkedHashMap<String?, Double>(size)
                    for(i in 0 until size){
                        result[parcel.readString()] = parcel.readDouble()
                    }
                    result
                }
                // The map is built with nullable keys because readString returns String?, and the
                // cast only restates the declared property type.
                @Suppress("UNCHECKED_CAST")
                return MonthEnergyChart1(chart as Map<String, Double>?,parcel.readString(),parcel.readString())
            }

            override fun newArray(size: Int): Array<MonthEnergyChart1?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (chart == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(chart.size)
            chart.forEach {
                parcel.writeString(it.key)
                parcel.writeDouble(it.value)
            }
        }
        parcel.writeString(updatedAt)
        parcel.writeString(updatedAtStr)
    }

}

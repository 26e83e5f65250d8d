/*
 * Flattens a scan time and an ordered map from group keys to ModbusDev lists into a Parcel, and
 * rebuilds it. writeToParcel writes the date as a Serializable, then the map size, then each key
 * with its list size and devices; Creator reads the same fields in the same order, so the two must
 * change together.
 */
package com.dordatia.operator.smart_link.ui.fg.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * 扫描结果
 */
data class ModbusScanResult(
    val scanTime: Date,
    val result: LinkedHashMap<String, MutableList<ModbusDev>>
) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(scanTime)
        parcel.writeInt(result.size)
        // Entries are written in LinkedHashMap order and read back into a new LinkedHashMap, so
        // order survives: keys with 3 and 1 devices write key, 3, three devices, key, 1, one
        // device.
        for (r in result) {
            parcel.writeString(r.key)
            parcel.writeInt(r.value.size)
            r.value.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ModbusScanResult> {
        override fun createFromParcel(parcel: Parcel): ModbusScanResult {
            val scanTime = parcel.readSerializable() as Date
            val count = parcel.readInt()
            // The written count presizes the map, and each key gets a fresh ArrayList.
            val map = LinkedHashMap<String, MutableList<ModbusDev>>(count)
            for (i in 0 until count) {
                val key = parcel.readString()!!
                val size = parcel.readInt()
                val devs = ArrayList<ModbusDev>(size)
                for (j in 0 until size) {
                    devs.add(ModbusDev.CREATOR.createFromParcel(parcel))
                }
                map[key] = devs
            }
            return ModbusScanResult(scanTime, map)
        }

        override fun newArray(size: Int): Array<ModbusScanResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModbusScanResult> = Creator()
    }

}

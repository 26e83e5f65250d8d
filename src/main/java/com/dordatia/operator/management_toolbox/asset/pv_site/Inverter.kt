/*
 * Describes an inverter record received as JSON and lets it travel between Android components as a
 * Parcelable. Gson fills the constructor properties by their serialized names, and writeToParcel
 * and CREATOR.createFromParcel turn the object into a flat parcel stream and back. Both sides must
 * handle the fields in exactly the same order, because the parcel holds bare values with no keys.
 * Nullable numbers and the module list are written behind an int flag, and each module element is
 * parceled by ModuleInfo itself.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a JSON key that is missing or null leaves its property null
 * rather than failing the whole object; the property order here is also the positional order
 * createFromParcel relies on.
 */
data class Inverter(
        @SerializedName("id")                    val id: String?,
        @SerializedName("name")                  val name: String?,
        @SerializedName("sn")                    val sn: String?,
        @SerializedName("versionNumber")         val versionNumber: String?,
        @SerializedName("createdAt")             val createdAt: String?,
        @SerializedName("createdAtStr")          val createdAtStr: String?,
        @SerializedName("updatedAt")             val updatedAt: String?,
        @SerializedName("updatedAtStr")          val updatedAtStr: String?,
        @SerializedName("status")                val status: Int?,
        @SerializedName("statusDesc")            val statusDesc: String?,
        @SerializedName("statusColor")           val statusColor: String?,
        @SerializedName("locationId")            val locationId: String?,
        @SerializedName("modId")                 val modId: String?,
        @SerializedName("connected")             val connected: String?,
        @SerializedName("siteId")                val siteId: String?,
        @SerializedName("siteName")              val siteName: String?,
        @SerializedName("model")                 val model: String?,
        @SerializedName("communicationStatus")   val communicationStatus: String?,
        @SerializedName("type")                  val type: String?,
        @SerializedName("portalAdminId")         val portalAdminId: String?,
        @SerializedName("customerAdminId")       val customerAdminId: String?,
        @SerializedName("customerId")            val customerId: String?,
        @SerializedName("endUserId")             val endUserId: String?,
        @SerializedName("portalAdminName")       val portalAdminName: String?,
        @SerializedName("customerAdminName")     val customerAdminName: String?,
        @SerializedName("customerName")          val customerName: String?,
        @SerializedName("endUserName")           val endUserName: String?,
        @SerializedName("eToday")                val eToday: Double?,
        @SerializedName("eTodayWithUnit")        val eTodayWithUnit: String?,
        @SerializedName("eTotal")                val eTotal: Double?,
        @SerializedName("eTotalWithUnit")        val eTotalWithUnit: String?,
        @SerializedName("monthEToday")           val monthEToday: Double?,
        @SerializedName("monthETodayWithUnit")   val monthETodayWithUnit: String?,
        @SerializedName("yearETotal")            val yearETotal: Double?,
        @SerializedName("yearETotalWithUnit")    val yearETotalWithUnit: String?,
        @SerializedName("moduleInfo")            val moduleInfo: List<ModuleInfo?>?,
        @SerializedName("thirdParty")            val thirdParty: Int?,
        @SerializedName("productBrandType")      val productBrandType: String?
): Parcelable  {

    // Writes each property in constructor order; any field added, removed or moved here must
    // change the same way in createFromParcel, or every later value is read from the wrong
    // position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(sn)
        parcel.writeString(versionNumber)
        parcel.writeString(createdAt)
        parcel.writeString(createdAtStr)
        parcel.writeString(updatedAt)
        parcel.writeString(updatedAtStr)
        // A nullable Int takes a presence flag first: status 3 writes 1 then 3, while null writes
        // only 0, so the reader knows whether a second int follows.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(statusDesc)
        parcel.writeString(statusColor)
        parcel.writeString(locationId)
        parcel.writeString(modId)
        parcel.writeString(connected)
        parcel.writeString(siteId)
        parcel.writeString(siteName)
        parcel.writeString(model)
        parcel.writeString(communicationStatus)
        parcel.writeString(type)
        parcel.writeString(portalAdminId)
        parcel.writeString(customerAdminId)
        parcel.writeString(customerId)
        parcel.writeString(endUserId)
        parcel.writeString(portalAdminName)
        parcel.writeString(customerAdminName)
        parcel.writeString(customerName)
        parcel.writeString(endUserName)
        // Each nullable Double uses the same flag scheme: eToday 2.5 writes 1 then 2.5, while null
        // writes a single 0 and no double at all.
        if (eToday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(eToday)
        }
        parcel.writeString(eTodayWithUnit)
        if (eTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(eTotal)
        }
        parcel.writeString(eTotalWithUnit)
        if (monthEToday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(monthEToday)
        }
        parcel.writeString(monthETodayWithUnit)
        if (yearETotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(yearETotal)
        }
        parcel.writeString(yearETotalWithUnit)
        // The list uses two levels of flags, one for the list and one for each element. For
        // example, [a, null] writes 1, 2, 1, then a's own fields, then 0. A null list writes just
        // 0, so it stays distinct from an empty list, which writes 1 then 0.
        if (moduleInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(moduleInfo.size)
            for (element in moduleInfo) {
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The nested fields go straight into the same parcel, so this relies on
                    // ModuleInfo.CREATOR.createFromParcel, called from readModuleInfoList, reading
                    // back exactly what ModuleInfo.writeToParcel writes.
                    element.writeToParcel(parcel, flags)
                }
            }
        }
        // thirdParty uses the same flag-then-int layout as status.
        if (thirdParty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(thirdParty)
        }
        // The last value in the stream; a new field can be added after it only if createFromParcel
        // reads it at the same position.
        parcel.writeString(productBrandType)
    }

    // Returns 0 because the parcel carries no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Because the companion object is named CREATOR, Android can find it as the static CREATOR
    // field it uses to rebuild Inverter instances and arrays.
    companion object CREATOR : Parcelable.Creator<Inverter> {
        /**
         * Reads the values in the order writeToParcel wrote them and passes them positionally to
         * the constructor; each flag is read before deciding whether to read a value, mirroring
         * every nullable branch on the write side.
         */
        override fun createFromParcel(parcel: Parcel): Inverter {
            return Inverter(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else  parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else  parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else  parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else  parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else  readModuleInfoList(parcel),
                    if (parcel.readInt() == 0) null else  parcel.readInt(),
                    parcel.readString())
        }

        // Reads the element count, then each element behind its own null flag
        private fun readModuleInfoList(parcel: Parcel): List<ModuleInfo?> {
            // A count of 0 yields an empty list, which the caller keeps separate from the null
            // case it already handled through the outer flag.
            val size = parcel.readInt()
            val list = ArrayList<ModuleInfo?>(size)
            for (index in 0 until size) {
                // A 0 flag puts a null entry in the list, which keeps the element positions the
                // same as in the written list.
                list.add(if (parcel.readInt() == 0) null else ModuleInfo.CREATOR.createFromParcel(parcel))
            }
            return list
        }

        /**
         * Used by the framework when it unparcels Inverter arrays; every slot starts out null and
         * is filled in afterwards.
         */
        override fun newArray(size: Int): Array<Inverter?> {
            return arrayOfNulls(size)
        }
    }

}

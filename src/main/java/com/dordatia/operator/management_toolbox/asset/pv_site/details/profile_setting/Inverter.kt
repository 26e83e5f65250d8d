/*
 * Carries one inverter record as Gson deserializes it from JSON and moves it between Android
 * components as a Parcelable. Every property is nullable. writeToParcel encodes each nullable
 * number or boolean as an int presence flag (0 for null, or 1 followed by the value), while
 * strings go straight through writeString and the module list is written as flag, count and then
 * each element. CREATOR.createFromParcel reads the same fields in exactly the same order, so a
 * property that is added, removed or reordered must change both methods together or every later
 * field is misread.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key matches its property except the last, where the JSON key
 * firmwareUpdateCode fills productCode. Because all fields are nullable, keys absent from the JSON
 * leave their properties null.
 */
data class Inverter(
    @SerializedName("communicationStatus")
    val communicationStatus: Int?,
    @SerializedName("connected")
    val connected: Boolean?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("createdAtStr")
    val createdAtStr: String?,
    @SerializedName("currentPower")
    val currentPower: Double?,
    @SerializedName("currentPowerWithUnit")
    val currentPowerWithUnit: String?,
    @SerializedName("eToday")
    val eToday: Double?,
    @SerializedName("eTodayWithUnit")
    val eTodayWithUnit: String?,
    @SerializedName("endUserId")
    val endUserId: String?,
    @SerializedName("endUserName")
    val endUserName: String?,
    @SerializedName("gatewaySn")
    val gatewaySn: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("locationId")
    val locationId: String?,
    @SerializedName("modId")
    val modId: Int?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("siteId")
    val siteId: String?,
    @SerializedName("siteName")
    val siteName: String?,
    @SerializedName("sn")
    val sn: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("statusColor")
    val statusColor: String?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("updatedAtStr")
    val updatedAtStr: String?,
    @SerializedName("versionNumber")
    val versionNumber: String?,
    @SerializedName("moduleInfo")
    val moduleInfo: List<ModuleInfo>?,
    @SerializedName("productBrandType")
    val productBrandType: Int?,
    @SerializedName("statusDesc")
    val statusDesc: String?,
    @SerializedName("thirdParty")
    val thirdParty: Int?,
    @SerializedName("firmwareUpdateCode")
    val productCode: String?
) : Parcelable {
    // Zero declares that the parcel holds no file descriptors or other special objects.
    override fun describeContents() = 0

    // Writes fields in declaration order. For example, communicationStatus = 3 writes the ints 1
    // and 3, while null writes only 0, which is why the reader checks the flag before reading a
    // value.
    override fun writeToParcel(parcel: Parcel, flags: Int){
        if (communicationStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communicationStatus)
        }
        // The boolean is stored as a flag plus 1 or 0, so false becomes the ints 1, 0 and stays
        // distinct from null, which is just 0.
        if (connected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (connected) 1 else 0)
        }
        // writeString accepts null itself, so strings need no presence flag.
        parcel.writeString(createdAt)
        parcel.writeString(createdAtStr)
        if (currentPower == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(currentPower)
        }
        parcel.writeString(currentPowerWithUnit)
        if (eToday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(eToday)
        }
        parcel.writeString(eTodayWithUnit)
        parcel.writeString(endUserId)
        parcel.writeString(endUserName)
        parcel.writeString(gatewaySn)
        parcel.writeString(id)
        parcel.writeString(locationId)
        if (modId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modId)
        }
        parcel.writeString(model)
        parcel.writeString(name)
        parcel.writeString(siteId)
        parcel.writeString(siteName)
        parcel.writeString(sn)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(statusColor)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(updatedAt)
        parcel.writeString(updatedAtStr)
        parcel.writeString(versionNumber)
        // A list of two modules writes 1, then 2, then both module payloads in list order. An
        // empty list writes 1, 0 and comes back empty rather than null.
        if ((moduleInfo == null)) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(moduleInfo.size)
            moduleInfo.forEach {
                // Each ModuleInfo writes inline into the same parcel, so its own write and read
                // must consume the same number of values or every field after the list shifts.
                it.writeToParcel(parcel, flags)
            }
        }
        if (productBrandType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productBrandType)
        }
        parcel.writeString(statusDesc)
        if (thirdParty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(thirdParty)
        }
        parcel.writeString(productCode)
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android uses to
    // rebuild Parcelable objects.
    companion object CREATOR : Parcelable.Creator<Inverter> {
        /**
         * Reads values in the same order writeToParcel wrote them and passes them positionally to
         * the constructor, whose parameter order must match these locals.
         */
        override fun createFromParcel(parcel: Parcel): Inverter {
            // A zero flag yields null without reading a value; otherwise the next int is the value
            // itself.
            val communicationStatus = if (parcel?.readInt() == 0) null else parcel?.readInt()
            // Any non-zero stored int reads back as true.
            val connected = if (parcel?.readInt() == 0) null else (parcel?.readInt() != 0)
            val createdAt = parcel?.readString()
            val createdAtStr = parcel?.readString()
            val currentPower = if (parcel?.readInt() == 0) null else parcel?.readDouble()
            val currentPowerWithUnit = parcel?.readString()
            val eToday = if (parcel?.readInt() == 0) null else parcel?.readDouble()
            val eTodayWithUnit = parcel?.readString()
            val endUserId = parcel?.readString()
            val endUserName = parcel?.readString()
            val gatewaySn = parcel?.readString()
            val id = parcel?.readString()
            val locationId = parcel?.readString()
            val modId = if (parcel?.readInt() == 0) null else parcel?.readInt()
            val model = parcel?.readString()
            val name = parcel?.readString()
            val siteId = parcel?.readString()
            val siteName = parcel?.readString()
            val sn = parcel?.readString()
            val status = if (parcel?.readInt() == 0) null else parcel?.readInt()
            val statusColor = parcel?.readString()
            val type = if (parcel?.readInt() == 0) null else parcel?.readInt()
            val updatedAt = parcel?.readString()
            val updatedAtStr = parcel?.readString()
            val versionNumber = parcel?.readString()
            // The list is built with ModuleInfo.CREATOR, reading size elements one after another
            // from the current parcel position.
            val moduleInfo: MutableList<ModuleInfo?>? = if (parcel?.readInt() == 0) {
                null
            } else {
                val size: Int = parcel?.readInt() ?: 0
                MutableList<ModuleInfo?>(size) {
                    ModuleInfo.CREATOR.createFromParcel(parcel)
                }
            }
            val productBrandType = if (parcel?.readInt() == 0) null else parcel?.readInt()
            val statusDesc = parcel?.readString()
            val thirdParty = if (parcel?.readInt() == 0) null else parcel?.readInt()
            val productCode = parcel?.readString()
            // requireNoNulls turns the list into List<ModuleInfo> and throws
            // IllegalArgumentException if any element came back null.
            return Inverter(
                communicationStatus,
                connected,
                createdAt,
                createdAtStr,
                currentPower,
                currentPowerWithUnit,
                eToday,
                eTodayWithUnit,
                endUserId,
                endUserName,
                gatewaySn,
                id,
                locationId,
                modId,
                model,
                name,
                siteId,
                siteName,
                sn,
                status,
                statusColor,
                type,
                updatedAt,
                updatedAtStr,
                versionNumber,
                moduleInfo?.requireNoNulls(),
                productBrandType,
                statusDesc,
                thirdParty,
                productCode
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework populates
         * when unparceling arrays of this type.
         */
        override fun newArray(size: Int): Array<Inverter?> = arrayOfNulls(size)
    }
}

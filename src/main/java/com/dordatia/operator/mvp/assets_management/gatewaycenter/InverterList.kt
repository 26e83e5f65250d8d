/*
 * Holds one inverter record that Gson fills from JSON using the SerializedName keys, and lets that
 * record pass between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must stay in step. Both handle fields in constructor-parameter order. Strings are written
 * directly, while nullable numbers, the Boolean and the module list each carry a leading int flag.
 * Any added, removed or reordered field must change both sides the same way, or every later field
 * is read from the wrong bytes.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * isChecked is the only var and the only non-null field, defaulting to false, so it can be toggled
 * after parsing. The property productCode is bound to the JSON key firmwareUpdateCode, so the
 * Kotlin name and the wire key differ.
 */
data class InverterList(
        @SerializedName("activePowerWithUnit") val activePowerWithUnit: String?,
        @SerializedName("assetAlias") val assetAlias: String?,
        @SerializedName("assetType") val assetType: Long?,
        @SerializedName("eTodayWithUnit") val eTodayWithUnit: String?,
        @SerializedName("eTotalWithUnit") val eTotalWithUnit: String?,
        @SerializedName("modbusId") val modbusId: Int?,
        @SerializedName("model") val model: String?,
        @SerializedName("moduleVersion") val moduleVersion: List<ModuleVersion?>?,
        @SerializedName("status") val status: Int?,
        @SerializedName("statusColor") val statusColor: String?,
        @SerializedName("statusEn") val statusEn: String?,
        @SerializedName("statusDesc") val statusDesc: String?,
        @SerializedName("sn") val sn: String?,
        @SerializedName("thirdParty") val thirdParty: Int?,
        @SerializedName("id") val id: String?,
        @SerializedName("gatewayLocationId") val gatewayLocationId: String?,
        @SerializedName("createdAt") val createdAt: String?,
        @SerializedName("updatedAt") val updatedAt: String?,
        @SerializedName("siteId") val siteId: String?,
        @SerializedName("siteName") val siteName: String?,
        @SerializedName("connected") val connected: Boolean?,
        @SerializedName("versionNumber") val versionNumber: String?,
        @SerializedName("productBrandType") val productBrandType: String?,
        @SerializedName("isChecked") var isChecked: Boolean = false,
        @SerializedName("firmwareUpdateCode") val productCode: String?
) : Parcelable {
    // Nullable values are stored behind an int presence flag (0 = null)
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // The list is rebuilt element by element: size comes first, then a per-slot flag
                // decides whether ModuleVersion.CREATOR reads a nested object or null is stored;
                // size 2 with flags 1 then 0 yields [module, null].
                val size = parcel.readInt()
                ArrayList<ModuleVersion?>(size).apply {
                    repeat(size) {
                        this.add(if (parcel.readInt() != 0) ModuleVersion.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt(),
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
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(), parcel.readInt() != 0,
            parcel.readString()
    )

    // Must write in exactly the order the Parcel constructor reads.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activePowerWithUnit)
        parcel.writeString(assetAlias)
        if (assetType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(assetType)
        }
        parcel.writeString(eTodayWithUnit)
        parcel.writeString(eTotalWithUnit)
        if (modbusId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(modbusId)
        }
        parcel.writeString(model)
        // A null list writes a single 0 and nothing more. Otherwise the layout is flag 1, then the
        // size, then per element a flag followed by that element's own data.
        if (moduleVersion == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(moduleVersion.size)
            moduleVersion.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    // ModuleVersion's writer must produce exactly what its CREATOR consumes, or
                    // every field after the list is misaligned.
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(statusColor)
        parcel.writeString(statusEn)
        parcel.writeString(statusDesc)
        parcel.writeString(sn)
        if (thirdParty == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(thirdParty)
        }
        parcel.writeString(id)
        parcel.writeString(gatewayLocationId)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(siteId)
        parcel.writeString(siteName)
        if (connected == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // A Boolean? takes two ints, a presence flag then 1 or 0; null takes one int.
            parcel.writeInt(if (connected) 1 else 0)
        }
        parcel.writeString(versionNumber)
        parcel.writeString(productBrandType)
        // Being non-null, isChecked gets no presence flag; the constructor reads one int and
        // treats any nonzero value as true, so selection state survives parceling.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(productCode)
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so Android finds the static creator that Parcelable requires;
    // each parcel is decoded by the secondary constructor.
    companion object CREATOR : Parcelable.Creator<InverterList> {
        override fun createFromParcel(parcel: Parcel): InverterList {
            return InverterList(parcel)
        }

        /**
         * Returns an array of the requested size holding only nulls.
         */
        override fun newArray(size: Int): Array<InverterList?> {
            return arrayOfNulls(size)
        }
    }
}

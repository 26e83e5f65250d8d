/*
 * Holds one gateway record decoded from JSON by Gson through the @SerializedName keys, and lets it
 * move between Android components as a Parcelable. writeToParcel and the Parcel constructor form a
 * matched pair: the writer emits fields in declaration order and the constructor reads them back
 * in that same order, so the two must always change together. Nullable numbers, booleans and
 * nested objects are preceded by an int presence flag, while strings carry their own null through
 * writeString/readString. The CREATOR companion rebuilds instances by delegating to the Parcel
 * constructor.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key absent from the JSON leaves its property null instead of
 * failing. The JSON key "firmwareUpdateCode" fills the property named productCode.
 */
data class Gateway(
    @SerializedName("attributes")
    val attributes: Attributes?,
    @SerializedName("communicationStatus")
    val communicationStatus: Int?,
    @SerializedName("connected")
    val connected: Boolean?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("createdAtStr")
    val createdAtStr: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("inverters")
    val inverters: List<Inverter?>?,
    @SerializedName("locationId")
    val locationId: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("networkInfo")
    val networkInfo: NetworkInfo?,
    @SerializedName("signalStrength")
    val signalStrength: Int?,
    @SerializedName("signalStrengthLevel")
    val signalStrengthLevel: Int?,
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
    @SerializedName("thirdParty")
    val thirdParty: Int?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("updatedAtStr")
    val updatedAtStr: String?,
    @SerializedName("assetType")
    val assetType: Int?,
    @SerializedName("customerAdminId")
    val customerAdminId: String?,
    @SerializedName("customerId")
    val customerId: String?,
    @SerializedName("endUserId")
    val endUserId: String?,
    @SerializedName("gatewayLocationId")
    val gatewayLocationId: String?,
    @SerializedName("iccid")
    val iccid: String?,
    @SerializedName("latestUpgradeTime")
    val latestUpgradeTime: String?,
    @SerializedName("portalAdminId")
    val portalAdminId: String?,
    @SerializedName("sitePinyinName")
    val sitePinyinName: String?,
    @SerializedName("statusEn")
    val statusEn: String?,
    @SerializedName("statusZh")
    val statusZh: String?,
    @SerializedName("firmwareUpdateCode")
    val productCode: String?,
) : Parcelable {
    // Each argument consumes exactly what the matching step in writeToParcel wrote; reading one
    // value too many or too few shifts every later field onto the wrong bytes. The Attributes
    // instance is rebuilt by looking up its static CREATOR field through reflection.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else (Attributes::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as Attributes,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // A Boolean travels as an int, so connected=true is read back from the pair 1,1 and
            // false from 1,0, while null is the single 0.
            parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // A list of inverters [a, null] arrives as 1, 2, 1, <fields of a>, 0: the presence
            // flag, the size, then a per-element flag with the element's data only when that flag
            // is 1.
            mutableListOf<Inverter?>().apply {
                // The range end is evaluated once, so the size int is read a single time before
                // the loop, and the loop variable is unused.
                for (i in 0 until parcel.readInt()) {
                    val nullCheck = parcel.readInt()
                    if (nullCheck == 0) {
                        add(null)
                    } else {
                        // Element nulls survive the trip because each slot gets its own flag.
                        add(Inverter.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else NetworkInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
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
        parcel.readString()
    )

    // Zero declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag pattern: 0 alone means null; 1 is followed by the value, which the
        // constructor reads only after seeing the 1.
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object appends its own fields right after the flag, and the constructor
            // hands the parcel to the Attributes creator at that same spot.
            attributes.writeToParcel(parcel, flags)
        }
        if (communicationStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communicationStatus)
        }
        if (connected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (connected) 1 else 0)
        }
        // writeString encodes null itself, so strings need no presence flag.
        parcel.writeString(createdAt)
        parcel.writeString(createdAtStr)
        parcel.writeString(id)
        if (inverters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes ahead of the elements so the reader knows how many per-element flags
            // to expect.
            parcel.writeInt(inverters.size)
            inverters.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(locationId)
        parcel.writeString(model)
        parcel.writeString(name)
        if (networkInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Same flag-then-payload layout as attributes; the reader uses NetworkInfo.CREATOR
            // directly.
            networkInfo.writeToParcel(parcel, flags)
        }
        if (signalStrength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(signalStrength)
        }
        if (signalStrengthLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(signalStrengthLevel)
        }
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
        if (thirdParty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(thirdParty)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(updatedAt)
        parcel.writeString(updatedAtStr)
        if (assetType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assetType)
        }
        parcel.writeString(customerAdminId)
        parcel.writeString(customerId)
        parcel.writeString(endUserId)
        parcel.writeString(gatewayLocationId)
        parcel.writeString(iccid)
        parcel.writeString(latestUpgradeTime)
        parcel.writeString(portalAdminId)
        parcel.writeString(sitePinyinName)
        parcel.writeString(statusEn)
        parcel.writeString(statusZh)
        // productCode is the last value written and pairs with the constructor's final readString;
        // fields added later must be appended on both sides at matching positions.
        parcel.writeString(productCode)
    }

    // Naming the companion CREATOR gives Gateway the static CREATOR field that Parcelable
    // rebuilding looks for.
    companion object CREATOR : Parcelable.Creator<Gateway> {
        override fun createFromParcel(parcel: Parcel): Gateway {
            return Gateway(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<Gateway?> {
            return arrayOfNulls(size)
        }
    }
}

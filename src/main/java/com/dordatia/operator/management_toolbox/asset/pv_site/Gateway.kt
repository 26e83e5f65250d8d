/*
 * Holds a gateway record that Gson fills from the JSON keys named in each @SerializedName, and
 * flattens it into an Android Parcel so it can be passed between components. writeToParcel emits
 * every field in declaration order, and Creator.createFromParcel reads them back in that same
 * order, so the two methods must always change together. Nullable Int and object fields are
 * preceded by an int presence flag. Nested Attributes, NetworkInfo and Inverter values are written
 * and read by their own parcel code. The companion's CREATOR is the entry point used to rebuild
 * instances.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON can be held as null rather than
 * needing a default.
 */
data class Gateway(
    @SerializedName("id") val id: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("sn") val sn: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("locationId") val locationId: String?,
    @SerializedName("type") val type: Int?,
    @SerializedName("status") val status: Int?,
    @SerializedName("connected") val connected: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("createdAtStr") val createdAtStr: String?,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("updatedAtStr") val updatedAtStr: String?,
    @SerializedName("portalAdminId") val portalAdminId: String?,
    @SerializedName("customerAdminId") val customerAdminId: String?,
    @SerializedName("customerId") val customerId: String?,
    @SerializedName("endUserId") val endUserId: String?,
    @SerializedName("thirdParty") val thirdParty: String?,
    @SerializedName("portalAdminName") val portalAdminName: String?,
    @SerializedName("customerAdminName") val customerAdminName: String?,
    @SerializedName("customerName") val customerName: String?,
    @SerializedName("endUserName") val endUserName: String?,
    @SerializedName("statusColor") val statusColor: String?,
    @SerializedName("signalStrength") val signalStrength: String?,
    @SerializedName("signalStrengthLevel") val signalStrengthLevel: String?,
    @SerializedName("siteId") val siteId: String?,
    @SerializedName("siteName") val siteName: String?,
    @SerializedName("attributes") val attributes: Attributes?,
    @SerializedName("communicationStatus") val communicationStatus: String?,
    @SerializedName("networkInfo") val networkInfo: NetworkInfo?,
    @SerializedName("inverters") val inverters: List<Inverter?>?
) : Parcelable {

    override fun describeContents(): Int = 0

    // writeString accepts null by itself, so only the Int and object fields need explicit flags;
    // the order of calls here is the wire format the Creator expects.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(model)
        dest.writeString(sn)
        dest.writeString(name)
        dest.writeString(locationId)
        // With type = 5 this writes 1 then 5, while null writes a single 0, so the reader takes
        // one int for null and two otherwise.
        if (type == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(type) }
        if (status == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(status) }
        dest.writeString(connected)
        dest.writeString(createdAt)
        dest.writeString(createdAtStr)
        dest.writeString(updatedAt)
        dest.writeString(updatedAtStr)
        dest.writeString(portalAdminId)
        dest.writeString(customerAdminId)
        dest.writeString(customerId)
        dest.writeString(endUserId)
        dest.writeString(thirdParty)
        dest.writeString(portalAdminName)
        dest.writeString(customerAdminName)
        dest.writeString(customerName)
        dest.writeString(endUserName)
        dest.writeString(statusColor)
        dest.writeString(signalStrength)
        dest.writeString(signalStrengthLevel)
        dest.writeString(siteId)
        dest.writeString(siteName)
        // After the flag, Attributes appends its own fields directly into the same parcel and
        // receives the caller's flags unchanged.
        if (attributes == null) dest.writeInt(0) else { dest.writeInt(1); attributes.writeToParcel(dest, flags) }
        dest.writeString(communicationStatus)
        if (networkInfo == null) dest.writeInt(0) else { dest.writeInt(1); networkInfo.writeToParcel(dest, flags) }
        // The list is encoded as a flag, the size, then a per-element flag plus that element's
        // data, so null entries keep their positions; [a, null] writes 1, 2, 1, a's data, 0.
        if (inverters == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(inverters.size)
            inverters.forEach { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        }
    }

    // Reads are positional, so adding, removing or reordering a write in writeToParcel shifts
    // every later read and corrupts the rebuilt object.
    class Creator : Parcelable.Creator<Gateway> {
        override fun createFromParcel(parcel: Parcel): Gateway {
            // Constructor arguments are evaluated left to right, which is what keeps the reads
            // aligned with the write order. NetworkInfo's creator is obtained by reflectively
            // reading its static CREATOR field and casting the result. The inverter list is
            // rebuilt as an ArrayList sized to the written count, with Inverter.CREATOR called
            // only for elements whose flag is non-zero.
            return Gateway(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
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
                parcel.readString(),
                if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (NetworkInfo::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as NetworkInfo,
            if (parcel.readInt() == 0) null else parcel.readInt().let { ArrayList<Inverter?>(it).apply { repeat(it) { add( if (parcel.readInt() == 0) null else Inverter.CREATOR.createFromParcel(parcel)) } } }
            )
        }

        /**
         * Returns an array of the requested length in which every slot is null.
         */
        override fun newArray(size: Int): Array<Gateway?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gateway> = Creator()
    }
}

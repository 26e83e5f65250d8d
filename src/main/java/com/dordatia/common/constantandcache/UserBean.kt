/*
 * Holds a user record parsed from JSON with Gson, where each property maps to the key named in its
 * SerializedName annotation, and lets it travel between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel are a matched pair. The writer emits the fields in
 * constructor order, and the reader must consume them in exactly that order. Adding, removing or
 * reordering a property therefore needs the same change in both. Nullable Int and nested-object
 * fields are preceded by a 0/1 presence flag, while String fields are written and read directly.
 */
package com.dordatia.common.constantandcache

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent JSON key or a null read back from the parcel has a
 * place to go. The constructor order here is the order in which createFromParcel passes values
 * positionally.
 */
data class UserBean(

    @SerializedName("companyAddress")
    val companyAddress: String?,

    @SerializedName("companyName")
    val companyName: String?,

    @SerializedName("createdAt")
    val createdAt: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("fullScreenDataType")
    val fullScreenDataType: Int?,

    @SerializedName("gatewayListShowPart")
    val gatewayListShowPart: GatewayListShowPart?,

    @SerializedName("id")
    val id: Id?,

    @SerializedName("inverterListShowPart")
    val inverterListShowPart: InverterListShowPart?,

    @SerializedName("inverterShowPart")
    val inverterShowPart: InverterShowPart?,

    @SerializedName("mobile")
    val mobile: String?,

    @SerializedName("rateCountry")
    val rateCountry: String?,

    @SerializedName("registerType")
    val registerType: Int?,

    @SerializedName("parentRole")
    val parentRole: String?,

    @SerializedName("role")
    val role: String?,

    @SerializedName("showPart")
    val showPart: ShowPart?,

    @SerializedName("siteDetailShowPart")
    val siteDetailShowPart: SiteDetailShowPart?,

    @SerializedName("siteListShowPart")
    val siteListShowPart: SiteListShowPart?,

    @SerializedName("summeryListShowPart")
    val summeryListShowPart: SummeryListShowPart?,

    @SerializedName("token")
    val token: String?,

    @SerializedName("updatedAt")
    val updatedAt: String?,

    @SerializedName("userId")
    val userId: String?,

    @SerializedName("userName")
    val userName: String?,

    @SerializedName("userPrivileges")
    val userPrivileges: UserPrivileges?,

    @SerializedName("internationalCode")
    val internationalCode: String?,
):Parcelable{
    // The Android framework looks up a static field named CREATOR to unparcel this type. JvmField
    // exposes it as a plain static field rather than a getter on the companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBean> = Creator()
    }

    class Creator : Parcelable.Creator<UserBean> {
        /**
         * Arguments are evaluated left to right, matching the write order. For each flagged field,
         * the first readInt consumes the presence flag, and the value read or the nested CREATOR
         * runs only when that flag is non-zero. For example, fullScreenDataType = 3 was written as
         * 1 then 3, so it reads back as 3. A null was written as a lone 0, so nothing more is read
         * for it.
         */
        override fun createFromParcel(parcel: Parcel): UserBean {
            return UserBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else  GatewayListShowPart.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else  Id.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else  InverterListShowPart.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else  InverterShowPart.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0) null else  ShowPart.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else  SiteDetailShowPart.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else  SiteListShowPart.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else SummeryListShowPart.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0) null else UserPrivileges.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UserBean?> {
            return arrayOfNulls(size)
        }

    }

    // Returns 0, declaring no special contents such as file descriptors for this object.
    override fun describeContents(): Int {
        return 0
    }

    // The flags argument is passed unchanged into each nested writeToParcel call.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyAddress)
        parcel.writeString(companyName)
        parcel.writeString(createdAt)
        parcel.writeString(email)
        // A null value writes a lone 0; otherwise 1 is written, then the value. A real value of 0
        // still gets flag 1, so it is never mistaken for null.
        if(fullScreenDataType==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(fullScreenDataType)
        }
        // Nested objects use the same flag scheme. Their own field layout comes from their
        // writeToParcel and must match their CREATOR.
        if(gatewayListShowPart==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            gatewayListShowPart.writeToParcel(parcel, flags)
        }
        if(id==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            id.writeToParcel(parcel, flags)
        }
        if(inverterListShowPart==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            inverterListShowPart.writeToParcel(parcel, flags)
        }
        if(inverterShowPart==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            inverterShowPart.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString returns it, so strings need no flag.
        parcel.writeString(mobile)
        parcel.writeString(rateCountry)
        // Uses the same scheme as fullScreenDataType and is read back as the twelfth constructor
        // argument.
        if(registerType==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(registerType)
        }
        parcel.writeString(parentRole)
        parcel.writeString(role)
        if(showPart==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            showPart.writeToParcel(parcel, flags)
        }
        if(siteDetailShowPart==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            siteDetailShowPart.writeToParcel(parcel, flags)
        }
        if(siteListShowPart==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            siteListShowPart.writeToParcel(parcel, flags)
        }
        if(summeryListShowPart==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            summeryListShowPart.writeToParcel(parcel, flags)
        }
        parcel.writeString(token)
        parcel.writeString(updatedAt)
        parcel.writeString(userId)
        parcel.writeString(userName)
        if(userPrivileges==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            userPrivileges.writeToParcel(parcel, flags)
        }
        // This is written last to match the final readString. A new property appended here must
        // also be appended at the end of the createFromParcel argument list.
        parcel.writeString(internationalCode)
    }
}

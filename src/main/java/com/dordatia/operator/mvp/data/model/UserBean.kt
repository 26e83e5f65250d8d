/*
 * Holds a user record mapped from JSON by Gson through the SerializedName keys, and lets it pass
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel in
 * declaration order. CREATOR.createFromParcel rebuilds a UserBean by reading the same sequence
 * back and passing the values positionally to the constructor. Nested objects go through their own
 * writeToParcel and CREATOR, so each nested type must read exactly what it writes, or every later
 * field shifts. Adding, removing or reordering a property means changing the constructor, the
 * writer and the reader together.
 */
package com.dordatia.operator.mvp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so the parcel code has to encode absence for each one, either
 * through writeString or an explicit presence flag.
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
    val userPrivileges: UserPrivileges?
) : Parcelable {

    // Zero declares that the flattened form carries no file descriptors needing special handling.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable fields are prefixed with a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no flag because Parcel.writeString records null itself and readString gives
        // it back as null.
        parcel.writeString(companyAddress)
        parcel.writeString(companyName)
        parcel.writeString(createdAt)
        parcel.writeString(email)
        // For example, fullScreenDataType = 3 writes the ints 1 then 3, while null writes only 0.
        // The reader always consumes one int, and a second only when the first is nonzero.
        if (fullScreenDataType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fullScreenDataType)
        }
        if (gatewayListShowPart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The caller's flags are passed on unchanged to the nested object, which appends its
            // own data right after the presence flag.
            gatewayListShowPart.writeToParcel(parcel, flags)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            id.writeToParcel(parcel, flags)
        }

        if (inverterListShowPart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inverterListShowPart.writeToParcel(parcel, flags)
        }

        if (inverterShowPart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inverterShowPart.writeToParcel(parcel, flags)
        }

        // mobile and rateCountry follow inverterShowPart's data directly, so the reader must
        // finish the nested object before reading them.
        parcel.writeString(mobile)
        parcel.writeString(rateCountry)
        if (registerType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(registerType)
        }
        parcel.writeString(role)
        if (showPart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            showPart.writeToParcel(parcel, flags)
        }

        if (siteDetailShowPart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            siteDetailShowPart.writeToParcel(parcel, flags)
        }

        if (siteListShowPart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            siteListShowPart.writeToParcel(parcel, flags)
        }

        if (summeryListShowPart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            summeryListShowPart.writeToParcel(parcel, flags)
        }

        // The four trailing strings are read back in this same order: token, updatedAt, userId,
        // userName. Swapping two of them here would silently exchange their values on the
        // receiving side.
        parcel.writeString(token)
        parcel.writeString(updatedAt)
        parcel.writeString(userId)
        parcel.writeString(userName)
        if (userPrivileges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userPrivileges.writeToParcel(parcel, flags)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field on UserBean, which is where the
         * Android framework looks for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserBean> = object : Parcelable.Creator<UserBean> {
            override fun createFromParcel(parcel: Parcel): UserBean {
                // Kotlin evaluates the arguments left to right, so each readInt or readString here
                // consumes the next value in the order writeToParcel produced it. Each argument
                // position must also match the constructor's property order.
                return UserBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else GatewayListShowPart.CREATOR.createFromParcel(
                        parcel
                    ),

                    if (parcel.readInt() == 0) null else Id.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else InverterListShowPart.CREATOR.createFromParcel(
                        parcel
                    ),

                    if (parcel.readInt() == 0) null else InverterShowPart.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ShowPart.CREATOR.createFromParcel(parcel),

                    if (parcel.readInt() == 0) null else SiteDetailShowPart.CREATOR.createFromParcel(
                        parcel
                    ),

                    if (parcel.readInt() == 0) null else SiteListShowPart.CREATOR.createFromParcel(
                        parcel
                    ),

                    if (parcel.readInt() == 0) null else SummeryListShowPart.CREATOR.createFromParcel(
                        parcel
                    ),

                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),

                    if (parcel.readInt() == 0) null else UserPrivileges.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            // Used when unparcelling arrays of UserBean; it returns a null-filled array of the
            // requested size for the framework to populate.
            override fun newArray(size: Int): Array<UserBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

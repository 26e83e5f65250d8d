/*
 * Gson-mapped result of an email check carrying company, email, id, name and token strings, made
 * Parcelable by hand so it can travel in a Parcel. describeContents returns 0 because no file
 * descriptors are written.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CheckEmailResult(
    @SerializedName("company")
    val company: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("token")
    val token: String?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(company)
        parcel.writeString(email)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(token)
    }

    class Creator:Parcelable.Creator<CheckEmailResult>{
        override fun createFromParcel(parcel: Parcel): CheckEmailResult {
            // The five reads are evaluated in argument order, rebuilding the fields in the
            // sequence writeToParcel wrote them; null strings round-trip as null because
            // writeString and readString both handle null.
            return CheckEmailResult(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<CheckEmailResult?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckEmailResult> = Creator()
    }
}

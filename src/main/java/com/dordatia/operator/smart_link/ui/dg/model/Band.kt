/*
 * A band record read by Gson and passed as a Parcelable, holding a key, a name and a list of freq
 * values that may each be null.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Band(

    @SerializedName("freq")
    val freq: List<Double?>?,

    @SerializedName("key")
    val key: String?,

    @SerializedName("name")
    val name: String?

) : Parcelable

/*
 * Gson fills this version-check response wrapper by the SerializedName keys; every field is
 * nullable, so a missing key leaves null.
 */
package com.dordatia.operator.mvp.spalash

import com.google.gson.annotations.SerializedName

data class CheckAppVerBean(
    @SerializedName("data")
    val checkAppVerData: CheckAppVerData?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("success")
    val success: Boolean?,
)

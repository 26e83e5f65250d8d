/*
 * Gson model of APN settings carried inside SaveApn; each field binds to the identically named
 * JSON key, so any absent key leaves its field null.
 */
package com.dordatia.operator.mvp.dongle_gateway

import com.google.gson.annotations.SerializedName

data class SetApn(
    @SerializedName("autoApn")
    val autoApn: Int?,
    @SerializedName("sApna")
    val sApna: Int?,
    @SerializedName("sApnn")
    val sApnn: String?,
    @SerializedName("sApnp")
    val sApnp: String?,
    @SerializedName("sApnu")
    val sApnu: String?
)

/*
 * Holds APN settings read from or written to JSON under the annotated keys; a key absent from the
 * JSON leaves its field null.
 */
package com.dordatia.operator.smart_link.ui.dg.model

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

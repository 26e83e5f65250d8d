/*
 * Holds one protocol entry from JSON with every field nullable, so a key missing from the input is
 * left null rather than given a default.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class DgGwProtocolInfoItem(
    @SerializedName("dIntv")
    val dIntv: Int?,
    @SerializedName("idL")
    val idL: List<IdL>?,
    @SerializedName("jsonUp")
    val jsonUp: Int?,
    @SerializedName("pId")
    val pId: Int?,
    @SerializedName("pTs")
    val pTs: Int?,
    @SerializedName("rspT")
    val rspT: Int?,
    @SerializedName("sIntv")
    val sIntv: Int?,
    @SerializedName("type")
    val type: Int?
)

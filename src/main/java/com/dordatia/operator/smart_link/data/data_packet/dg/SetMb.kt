/*
 * Carries the same register, function, slave ID and size keys as GetMb, plus v, the value held as
 * a String; by default Gson omits null fields.
 */
package com.dordatia.operator.smart_link.data.data_packet.dg

import com.google.gson.annotations.SerializedName

data class SetMb(

    /* register */
    @SerializedName("c") val c: Int?,
    /* function process */
    @SerializedName("f") val f: Int?,
    /* slave ID */
    @SerializedName("id") val id: Int?,
    /* size */
    @SerializedName("s") val s: Int?,
    /* value */
    @SerializedName("v") val v: String?
)

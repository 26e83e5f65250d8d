/*
 * Describes a modbus register read that Gson writes under the short keys c, f, id and s; by
 * default Gson leaves null fields out.
 */
package com.dordatia.operator.smart_link.data.data_packet.dg

import com.google.gson.annotations.SerializedName

data class GetMb (

    /* register */
    @SerializedName("c") val c: Int?,
    /* function process */
    @SerializedName("f") val f: Int?,
    /* slave ID */
    @SerializedName("id") val id: Int?,
    /* size */
    @SerializedName("s") val s: Int?
)

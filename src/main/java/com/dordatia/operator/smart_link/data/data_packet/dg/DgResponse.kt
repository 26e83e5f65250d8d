/*
 * Gson maps the single reply key r into this nullable Int.
 */
package com.dordatia.operator.smart_link.data.data_packet.dg

import com.google.gson.annotations.SerializedName

data class DgResponse (

    @SerializedName("r") val r: Int?
)

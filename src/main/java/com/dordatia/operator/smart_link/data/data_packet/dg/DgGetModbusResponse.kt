package com.dordatia.operator.smart_link.data.data_packet.dg

import com.google.gson.annotations.SerializedName

/**
 * Keys must match the device's short JSON names; absent keys read as null.
 */
data class DgGetModbusResponse(
    @SerializedName("r") val r: Int?,

    /* value of modbus register */
    @SerializedName("v") val v: String?,

    /* modbus error (if any) */
    @SerializedName("mbe") val mbe: Int?
)

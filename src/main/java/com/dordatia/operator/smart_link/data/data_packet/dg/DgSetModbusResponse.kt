package com.dordatia.operator.smart_link.data.data_packet.dg

import com.google.gson.annotations.SerializedName

/**
 * Absent "mbe" or "r" reads as null, never zero, so check null separately.
 */
data class DgSetModbusResponse(

    /* modbus error (if any) */
    @SerializedName("mbe") val mbe: Int?,

    /* is success */
    @SerializedName("r") val r: Int?
)

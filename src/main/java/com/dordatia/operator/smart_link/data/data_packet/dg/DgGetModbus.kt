/*
 * Wraps a GetMb request so that Gson nests it under the JSON key getMb.
 */
package com.dordatia.operator.smart_link.data.data_packet.dg

import com.google.gson.annotations.SerializedName

data class DgGetModbus(
    @SerializedName("getMb") val getMb: GetMb?
)

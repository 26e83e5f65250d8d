/*
 * Wraps a SetMb request so that Gson nests it under the JSON key setMb.
 */
package com.dordatia.operator.smart_link.data.data_packet.dg

import com.google.gson.annotations.SerializedName

data class DgSetModbus(
    @SerializedName("setMb") val setMb: SetMb?
)

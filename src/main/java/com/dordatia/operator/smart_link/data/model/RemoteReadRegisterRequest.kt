/*
 * Request body naming a location, a Modbus id and register ids to read remotely.
 */
package com.dordatia.operator.smart_link.data.model

import com.google.gson.annotations.SerializedName

data class RemoteReadRegisterRequest(
    @SerializedName("locationId")
    val locationId: String?,
    @SerializedName("modbusId")
    val modbusId: Int?, // 1
    @SerializedName("registerIds")
    val registerIds: List<String>?
)

/*
 * One remote register read result: id, name and value, all nullable strings mapped by Gson.
 */
package com.dordatia.operator.smart_link.data.model

import com.google.gson.annotations.SerializedName

data class RemoteReadRegisterResponse(
    @SerializedName("id")
    val id: String?, // 0x0000
    @SerializedName("name")
    val name: String?, // Misc System State
    @SerializedName("value")
    val value: String? // 2307
)

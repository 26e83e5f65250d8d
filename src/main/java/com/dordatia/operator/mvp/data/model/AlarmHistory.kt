/*
 * Gson model of an alarm history group, with its address given both as a number and as a hex
 * string.
 */
package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

data class AlarmHistory(
    @SerializedName("alarmType") val alarmType: Int?,
    @SerializedName("alarm") val alarm: List<Alarm>?,
    @SerializedName("address") val address: Int?,
    @SerializedName("addressHex") val addressHex: String?,
    @SerializedName("size") val size: Int?
)

/*
 * Describes one firmware upgrade task as Gson-mapped fields: device id and type, firmware version,
 * model, module, template id and a reservation flag.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade.bean

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable and stays null when its key is missing from the JSON.
 */
data class OnlineUpgradeTaskBean (
        @SerializedName("deviceId")
        val deviceId: String?,
        @SerializedName("deviceType")
        val deviceType: Int?,
        @SerializedName("firmwareVersion")
        val firmwareVersion: String?,
        @SerializedName("model")
        val model: String?,
        @SerializedName("module")
        val module: String?,
        @SerializedName("reservation")
        val reservation: Boolean?,
        @SerializedName("templateId")
        val templateId: String?
)

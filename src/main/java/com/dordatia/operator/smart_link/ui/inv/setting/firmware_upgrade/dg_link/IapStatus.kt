/*
 * Gson model of one entry in the gateway's iap status list: a device's mb_id and its progress
 * value.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

import com.google.gson.annotations.SerializedName

data class IapStatus(
    @SerializedName("mb_id")
    val mbId: Int?,
    @SerializedName("progress")
    val progress: Int?
)

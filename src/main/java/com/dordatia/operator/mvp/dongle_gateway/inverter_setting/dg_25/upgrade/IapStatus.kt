/*
 * Holds one Gson-mapped entry of mb_id and progress; UpgradeQueryResult carries a list of these.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import com.google.gson.annotations.SerializedName

data class IapStatus(
    @SerializedName(value = "mb_id")
    val mbId: Int?,
    @SerializedName(value = "progress")
    val progress: Int?
)

/*
 * Gson-mapped result holding firmwareTaskId, which is null when the JSON lacks it.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade.bean

import com.google.gson.annotations.SerializedName

data class AddUpgradeTaskResultBean(
        @SerializedName("firmwareTaskId")
        val firmwareTaskId: String?
)

/*
 * Wraps a nullable list of UserFirmwareInfo that Gson fills from the JSON field firmwareInfo.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade.bean

import com.dordatia.operator.mvp.data.model.UserFirmwareInfo
import com.google.gson.annotations.SerializedName

data class OnlineUpgradeFirmwareInfoBean(
        @SerializedName("firmwareInfo")
        val firmwareInfo: List<UserFirmwareInfo>?
)

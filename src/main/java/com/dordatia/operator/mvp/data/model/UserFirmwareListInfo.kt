package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 功能描述：固件列表信息
 */
data class UserFirmwareListInfo(
    @SerializedName("firmwareInfo")
    val firmwareInfo: List<UserFirmwareInfo>?
)

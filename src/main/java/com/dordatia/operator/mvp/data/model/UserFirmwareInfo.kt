package com.dordatia.operator.mvp.data.model

import com.dordatia.operator.db.dao.FirmwareInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 功能描述：固件信息类
 */
data class UserFirmwareInfo(
    @SerializedName("firmwareVersion")
    val firmwareVersion: String?,
    @SerializedName("hardwareModel")
    val hardwareModel: String?,
    @SerializedName("module")
    val module: String?,
    @SerializedName("uploadAt")
    val uploadAt: String?,
    @SerializedName("sameTypeFirmware")
    val sameTypeFirmware : List<FirmwareInfo>?
) : Serializable

package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import com.dordatia.operator.mvp.assets_management.powercenter.DeviceBean
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Wraps the list of DeviceBean objects read from the JSON key devices; the list is null when that
 * key is absent.
 */
data class DeviceSubBean(
        @field:SerializedName("devices")
        val devices: ArrayList<DeviceBean>?
)

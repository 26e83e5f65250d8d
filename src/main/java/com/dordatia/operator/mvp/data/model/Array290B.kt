/*
 * Holds one Gson-parsed record that pairs a model name and MCU type with dip switch values and
 * grid information.
 */
package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing JSON key leaves null.
 */
data class Array290B(
    @SerializedName("dipSwitchValue")
    val dipSwitchValue: List<DipSwitchValue>?,
    @SerializedName("gridInfos")
    val gridInfos: GridInfos?,
    @SerializedName("gridSettingInfoId")
    val gridSettingInfoId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("modelMcuType")
    val modelMcuType: String?,
    @SerializedName("modelName")
    val modelName: String?,
    @SerializedName("subdivision")
    val subdivision: Boolean?,
    @SerializedName("value")
    val value: String?
)

/*
 * Gson-mapped record with a device model string, id, machine type and sub-device flag, plus lists
 * of Array290B and Grid entries and a GridInfos under error_290B; any field may be null.
 */
package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

data class ModelAnaly(
    @SerializedName("array_290B")
    val array290B: List<Array290B>?,
    @SerializedName("deviceModel")
    val deviceModel: String?,
    @SerializedName("error_290B")
    val error290B: GridInfos?,

    @SerializedName("gridArray")
    val gridArray: List<Grid>?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("machineType")
    val machineType: String?,
    @SerializedName("subDevice")
    val subDevice: Boolean?
)

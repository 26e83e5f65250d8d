/*
 * Gson model of one module name and its version value, listed inside Inverter.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

data class ModuleVersion(
    @SerializedName("module")
    val module: String?,
    @SerializedName("value")
    val value: String?
)

/*
 * Gson model of one inverter: identifiers, readings, a numeric status and its module version
 * pairs.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves a property null when its JSON key is absent.
 */
data class Inverter(
    @SerializedName("activePower")
    val activePower: String?,
    @SerializedName("assetAlias")
    val assetAlias: String?,
    @SerializedName("eToday")
    val eToday: String?,
    @SerializedName("gatewayLocationId")
    val gatewayLocationId: String?,
    @SerializedName("modbusId")
    val modbusId: Long?,
    @SerializedName("moduleVersion")
    val moduleVersion: List<ModuleVersion>?,
    @SerializedName("sn")
    val sn: String?,
    @SerializedName("status")
    val status: Long?
)

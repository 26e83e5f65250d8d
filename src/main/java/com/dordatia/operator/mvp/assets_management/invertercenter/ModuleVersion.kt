/*
 * Pairs a module string with its value string and is Serializable, so instances can go through
 * Java object serialization.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ModuleVersion(
    @SerializedName("module")
    val module: String?,
    @SerializedName("value")
    val value: String?
) : Serializable

/*
 * Pairs a module string with a value string, one per moduleVersion entry.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import com.google.gson.annotations.SerializedName

data class ModuleVersion(
    @SerializedName("module")
    val module: String?,
    @SerializedName("value")
    val value: String?
)

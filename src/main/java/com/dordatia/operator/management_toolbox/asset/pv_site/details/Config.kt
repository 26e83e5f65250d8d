/*
 * A Gson-mapped site config whose description and picture are null when their JSON keys are
 * absent.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details

import com.google.gson.annotations.SerializedName

data class Config (
    @SerializedName("description")
    val description : String?,

    @SerializedName("picture")
    val picture : String?
)

/*
 * A Gson-mapped monthly energy chart: two update-time strings and a String-to-Double map, each
 * null if its key is absent.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details

import com.google.gson.annotations.SerializedName

data class MonthEnergyChart (
    @SerializedName("updatedAt")
    val updatedAt : String?,

    @SerializedName("updatedAtStr")
    val updatedAtStr : String?,

    @SerializedName("chart")
    val chart : Map<String, Double>?
)

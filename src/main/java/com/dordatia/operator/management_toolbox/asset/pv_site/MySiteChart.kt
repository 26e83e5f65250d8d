/*
 * Gson wrapper around the object under the "monthEnergyChart" key; unlike that object, it is not
 * Parcelable.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import com.google.gson.annotations.SerializedName

data class MySiteChart(
    @SerializedName("monthEnergyChart") val monthEnergyChart: MonthEnergyChart?
)

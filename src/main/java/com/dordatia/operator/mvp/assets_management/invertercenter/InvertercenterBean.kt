/*
 * Holds the eventNumber, statusNumber and sumData sections of a Gson-mapped response, each
 * nullable when the JSON omits it.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import com.google.gson.annotations.SerializedName

data class InvertercenterBean(
    @SerializedName("eventNumber")
    val eventNumber: EventNumber?,
    @SerializedName("statusNumber")
    val statusNumber: StatusNumber?,
    @SerializedName("sumData")
    val sumData: SumData?
)

/*
 * Gson maps the response onto these fields: information items, paging, summary and top-three data.
 * All fields are nullable, so missing JSON keys become null.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

data class GatewayCenterBean(
    @SerializedName("Informations")
    val informations: List<Information>?,
    @SerializedName("pageInfo")
    val pageInfo: PageInfo?,
    @SerializedName("sumData")
    val sumData: SumData?,
    @SerializedName("topThreeData")
    val topThreeData: TopThreeData?
)

/*
 * Wraps one page of device records from the JSON key Informations, with optional paging data.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import com.google.gson.annotations.SerializedName

data class InverterBean(
    @SerializedName("Informations") val information: List<Information>,
    @SerializedName("pageInfo") val pageInfo: PageInfo?,
)

package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

//事件告警
data class EventAlarmlBean(
    @SerializedName("dateInfo")
    val dateInfo: List<DateInfo?>?,
    @SerializedName("pageInfo")
    val pageInfo: PageInfo?
)

/*
 * Holds one protocol's content as Gson maps it from JSON keys: a config item, register groups,
 * status language entries, and three alarm history lists keyed PCS, BMS and alarmHistory. Every
 * field is nullable, so absent keys become null.
 */
package com.dordatia.operator.smart_link.data.model

import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.mvp.data.model.AlarmHistory
import com.dordatia.operator.mvp.data.model.AlarmStatus
import com.dordatia.operator.smart_link.ui.fg.model.ConfigInfoItem
import com.google.gson.annotations.SerializedName

data class ProtocolInfo(
    @SerializedName("config")
    val config: ConfigInfoItem?,
    @SerializedName("list")
    val list: List<RegisterGroup>?,
    @SerializedName("statusLanguageSet")
    val statusLanguageSet: List<AlarmStatus>?,
    @SerializedName("PCS")
    val pcs: List<AlarmHistory>?,
    @SerializedName("BMS")
    val bms: List<AlarmHistory>?,
    @SerializedName("alarmHistory")
    val alarmHistoryList: List<AlarmHistory>?
)

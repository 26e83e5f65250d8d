/*
 * Holds the result of an upgrade query as a JSON model whose snake_case keys map to camelCase
 * properties through Gson's SerializedName.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null.
 */
data class UpgradeQueryResult(
    @SerializedName("iap_mtu")
    val iapMtu: Int?,
    @SerializedName("is_exec")
    val isExec: Boolean?,
    @SerializedName("source")
    val source: Int?,
    @SerializedName("step")
    val step: Int?,
    @SerializedName("dev_type")
    val devType: Int?,
    @SerializedName("iap_status")
    val iapStatus: List<IapStatus>?,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("backup_info")
    val backupInfo: String?
)

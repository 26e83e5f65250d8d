/*
 * Gson reads an upgrade query reply into this holder: execution flag, step, source, device type,
 * iap_mtu, message and backup info, plus an overall mb_id/progress pair.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import com.google.gson.annotations.SerializedName

/**
 * Per-device progress arrives separately as IapStatus entries; all fields are nullable, so readers
 * must handle keys the reply omits.
 */
data class UpgradeQueryResult(
    @SerializedName(value = "iap_mtu")
    val iapMtu: Int?,
    @SerializedName(value = "is_exec")
    val isExec: Boolean?,
    @SerializedName(value = "source")
    val source: Int?,
    @SerializedName(value = "step")
    val step: Int?,
    @SerializedName(value = "dev_type")
    val devType: Int?,
    @SerializedName(value = "iap_status")
    val iapStatus: List<IapStatus>?,
    @SerializedName(value = "mb_id")
    val mbId: Int?,
    @SerializedName(value = "progress")
    val progress: Int?,
    @SerializedName(value = "msg")
    val msg: String?,
    @SerializedName(value = "backup_info")
    val backupInfo: String?
)

/*
 * Models one firmware upgrade task's progress record as Gson reads it from JSON, with each
 * property bound to a key of the same name through its SerializedName annotation. Every property
 * is nullable, so a key missing from the payload leaves that property null rather than failing the
 * parse. Callers therefore null-check each value before use.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade.bean

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals, hashCode and copy cover all properties, including the upgradeLogs
 * list, which is compared element by element. Two records with the same task id but different
 * progress or updatedAt values are therefore unequal. Gson fills the fields by reflection and
 * ignores Kotlin's constructor null checks.
 */
data class UpgradeTaskProgressBean(
    @SerializedName("brandId")
    val brandId: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("currentVersion")
    val currentVersion: String?,
    @SerializedName("deviceName")
    val deviceName: String?,
    @SerializedName("deviceSn")
    val deviceSn: String?,
    @SerializedName("downloadProcess")
    val downloadProcess: Int?,
    @SerializedName("firmwareId")
    val firmwareId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("locationId")
    val locationId: String?,
    @SerializedName("modbusId")
    val modbusId: Int?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("module")
    val module: String?,
    @SerializedName("reservation")
    val reservation: Boolean?,
    @SerializedName("sendEmail")
    val sendEmail: Boolean?,
    @SerializedName("siteId")
    val siteId: String?,
    @SerializedName("siteName")
    val siteName: String?,
    @SerializedName("targetVersion")
    val targetVersion: String?,
    @SerializedName("taskId")
    val taskId: String?,
    @SerializedName("taskType")
    val taskType: Int?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("upgradeLogs")
    val upgradeLogs: List<UpgradeLog>?,
    @SerializedName("upgradeProcess")
    val upgradeProcess: Int?,
    @SerializedName("upgradeResult")
    val upgradeResult: String?,
    @SerializedName("upgradeStatus")
    val upgradeStatus: String?,
    @SerializedName("upgradeStep")
    val upgradeStep: String?,
    @SerializedName("upgradeStepDesc")
    val upgradeStepDesc: String?,
    @SerializedName("upgradeStepDescEn")
    val upgradeStepDescEn: String?,
    @SerializedName("upgradeStepEn")
    val upgradeStepEn: String?,
    @SerializedName("upgradeSuccess")
    val upgradeSuccess: Boolean?,
    @SerializedName("upgraded")
    val upgraded: Boolean?,
    @SerializedName("userId")
    val userId: String?
)

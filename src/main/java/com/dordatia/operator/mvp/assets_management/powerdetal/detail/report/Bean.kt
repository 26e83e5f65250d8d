/*
 * Holds one report record parsed from JSON by Gson, with its ids, name, status texts and user
 * fields.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.report

import com.google.gson.annotations.SerializedName

/**
 * createdAt and updatedAt read keys ending in Str and stay strings, and every field is nullable.
 */
data class Bean(
    @SerializedName("id")
    val id: String?,
    @SerializedName("createdAtStr")
    val createdAt: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("statusDesc")
    val statusDesc: String?,
    @SerializedName("statusDescCh")
    val statusDescCh: String?,
    @SerializedName("taskId")
    val taskId: String?,
    @SerializedName("updatedAtStr")
    val updatedAt: String?,
    @SerializedName("userEmail")
    val userEmail: String?,
    @SerializedName("userId")
    val userId: String?
)

/*
 * Holds one notification record deserialized by Gson, with each property bound to the JSON key
 * named in its SerializedName annotation.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so an absent key stays null; notificationType and sendTime arrive
 * as JSON arrays.
 */
data class Notification (
  @SerializedName("createdAt") val createdAt: String?,
  @SerializedName("createdAtStr") val createdAtStr: String?,
  @SerializedName("email") val email: String?,
  @SerializedName("id") val id: String?,
  @SerializedName("mobile") val mobile: String?,
  @SerializedName("notificationType") val notificationType: List<Int>?,
  @SerializedName("sendTime") val sendTime: List<String>?,
  @SerializedName("sendType") val sendType: String?,
  @SerializedName("sendTypeForApp") val sendTypeForApp: String?,
  @SerializedName("updatedAt") val updatedAt: String?
)

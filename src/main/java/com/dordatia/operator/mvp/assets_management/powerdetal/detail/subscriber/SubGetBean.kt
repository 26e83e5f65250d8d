/*
 * Carries a subscriber record deserialized by Gson, with the same contact, type and send-time
 * fields as Notification plus notificationIds, timeZone, userId and a list of Assets.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so keys missing from the JSON stay null instead of failing
 * deserialization.
 */
data class SubGetBean (
  @SerializedName("createdAt") val createdAt: String?,
  @SerializedName("email") val email: String?,
  @SerializedName("id") val id: String?,
  @SerializedName("mobile") val mobile: String?,
  @SerializedName("notificationIds") val notificationIds: List<String>?,
  @SerializedName("notificationType") val notificationType: List<Int>?,
  @SerializedName("sendTime") val sendTime: List<String>?,
  @SerializedName("sendType") val sendType: String?,
  @SerializedName("timeZone") val timeZone: String?,
  @SerializedName("updatedAt") val updatedAt: String?,
  @SerializedName("userId") val userId: String?,
  @SerializedName("assets") val assets: List<com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber.Assets>?
)

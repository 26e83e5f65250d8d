/*
 * Groups request values where email, notificationIds and notificationType must be given, while the
 * other four fields default to null when omitted.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

data class CreatSub(
        val email: String,
        val mobile: String? = null,
        val notificationId: String? = null,
        val timeZone: Int? = null,
        val receiveTime: List<String>? = null,
        val notificationIds: List<String>,
        val notificationType: List<Int>
)

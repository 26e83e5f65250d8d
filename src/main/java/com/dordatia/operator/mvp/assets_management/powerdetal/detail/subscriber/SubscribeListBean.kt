/*
 * Gson model for a subscriber list response that maps the notificationList and pageInfo JSON keys;
 * either field may be null.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import com.dordatia.operator.mvp.assets_management.powerdetal.detail.report.PageInfo
import com.google.gson.annotations.SerializedName

data class SubscribeListBean(
    @SerializedName("notificationList") val notificationList: List<Notification>?,
    @SerializedName("pageInfo") val pageInfo: PageInfo?
)

/*
 * Gson model of a status value with descriptions in two languages.
 */
package com.dordatia.operator.mvp.data.model

import com.dordatia.operator.common.CommonUtil
import com.google.gson.annotations.SerializedName

data class AlarmStatus(
    @SerializedName("statusDescEn") val statusDescEn: String?,
    @SerializedName("statusDescZh") val statusDescZh: String?,
    @SerializedName("value") val value: String?
) {
    /**
     * Never null, because a missing description for the current language becomes an empty string
     * instead of the other language's text.
     */
    val statusDescValue: String get() {
        return if (CommonUtil.languageIsChinese()) {
            statusDescZh ?: ""
        } else {
            statusDescEn ?: ""
        }
    }
}

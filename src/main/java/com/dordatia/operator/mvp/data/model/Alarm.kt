/*
 * Gson model of one alarm with Chinese and English texts, where the computed properties pick the
 * text for the current language.
 */
package com.dordatia.operator.mvp.data.model

import com.dordatia.operator.common.CommonUtil
import com.google.gson.annotations.SerializedName

data class Alarm(
    @SerializedName("bitLocation") val bitLocation: Int?,
    @SerializedName("alarmCN") val alarmCN: String?,
    @SerializedName("alarmDesCN") val alarmDesCN: String?,
    @SerializedName("alarmDesEN") val alarmDesEN: String?,
    @SerializedName("alarmEN") val alarmEN: String?
) {
    /**
     * Every non-Chinese language gets the English text.
     */
    val alarmDesValue: String? get() = if (CommonUtil.languageIsChinese()) alarmDesCN else alarmDesEN

    val alarmValue: String? get() = if (CommonUtil.languageIsChinese()) alarmCN else alarmEN
}

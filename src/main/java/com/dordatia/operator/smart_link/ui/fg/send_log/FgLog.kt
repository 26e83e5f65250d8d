package com.dordatia.operator.smart_link.ui.fg.send_log

import android.os.Parcelable
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FgLog(
    @SerializedName("hardware")
    val hardware: String?,
    @SerializedName("mac")
    val mac: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("sn")
    val sn: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("testInfoArray")
    val testInfoArray: List<TestInfoArray?>?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("userName")
    val userName: String?
) : Parcelable {
    /**
     * Declared outside the constructor, so Parcelize does not write it and equals, hashCode and
     * copy ignore it. Every new instance, including one read from a Parcel, sets it again.
     */
    @SerializedName("appType")
    val appType = "Android"

    @SerializedName("appVersion")
    val appVersion = "V1.1.31.21(260)"

    @SerializedName("osVersion")
    val osVersion: String = DeviceUtils.getSDKVersionName()
}

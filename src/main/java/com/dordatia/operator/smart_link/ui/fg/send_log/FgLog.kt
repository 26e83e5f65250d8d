package com.dordatia.operator.smart_link.ui.fg.send_log

import android.os.Parcelable
import com.blankj.utilcode.util.DeviceUtils
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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
    val userName: String?,
    /** The FG's log text, then the registers of the console lines sendLog was given. */
    var variable: String = "",
    var running: String? = null,
    var info: String? = null,
    var system: String? = null,
    var errCode: String? = null,
    var errMsg: String? = null
) : Parcelable {
    /**
     * A log taken at date, with what the FG reported about itself; its log text starts with the
     * date.
     */
    constructor(date: Date) : this(
        FgInfo.hardwareVer,
        FgInfo.getOtherInfoByKey(String::class, "eth0.mac"),
        FgInfo.model,
        FgInfo.getOtherInfoByKey(String::class, "SN"),
        null,
        null,
        FgInfo.getOtherInfoByKey(String::class, "time.zone"),
        StaticCache.username,
        variable = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault()).format(date) + "\n"
    )

    /** A log that holds only why it could not be taken. */
    constructor(errMsg: String?) : this(null, null, null, null, null, null, null, null, errMsg = errMsg)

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

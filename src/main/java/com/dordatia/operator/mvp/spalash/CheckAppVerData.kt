/*
 * Gson fills this nested data payload of the version-check response from the JSON keys named in
 * SerializedName, not from the property names.
 */
package com.dordatia.operator.mvp.spalash

import com.google.gson.annotations.SerializedName

data class CheckAppVerData(
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("downLoadUrl")
    val downLoadUrl: String?,
    @SerializedName("update")
    val update: Int?,
    @SerializedName("versionCode")
    val versionCode: Int?,
    @SerializedName("versionName")
    val versionName: String?,
    @SerializedName("wifiUrl")
    val wifiUrl: String?,
)

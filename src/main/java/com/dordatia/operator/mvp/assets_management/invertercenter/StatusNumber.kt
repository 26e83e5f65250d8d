/*
 * Holds integer counts for all, fault, offline, other and running; each is nullable, and nothing
 * here checks that the parts add up to allNumber.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import com.google.gson.annotations.SerializedName

data class StatusNumber(
    @SerializedName("allNumber")
    val allNumber: Int?,
    @SerializedName("faultNumber")
    val faultNumber: Int?,
    @SerializedName("offLineNumber")
    val offLineNumber: Int?,
    @SerializedName("otherNumber")
    val otherNumber: Int?,
    @SerializedName("runningNumber")
    val runningNumber: Int?
)

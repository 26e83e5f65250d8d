/*
 * Maps one asset record from JSON through Gson, binding each property to the key named in its
 * SerializedName annotation and parsing the ipInfo object into a nested IpInfo.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import com.google.gson.annotations.SerializedName

data class Assets(

        @field:SerializedName("assetAlias")
        val assetAlias: String?,
        @field:SerializedName("assetType")
        val assetType: Int?,
        @field:SerializedName("communicationStatus")
        val communicationStatus: Int?,
        @field:SerializedName("connected")
        val connected: Boolean?,
        @field:SerializedName("createdAt")
        val createdAt: String?,
        @field:SerializedName("gatewayLocationId")
        val gatewayLocationId: String?,
        @field:SerializedName("id")
        val id: String?,
        @field:SerializedName("ipInfo")
        val ipInfo: IpInfo?,
        @field:SerializedName("latestUpgradeTime")
        val latestUpgradeTime: String?,
        @field:SerializedName("model")
        val model: String?,
        @field:SerializedName("siteId")
        val siteId: String?,
        @field:SerializedName("siteName")
        val siteName: String?,
        @field:SerializedName("sitePinyinName")
        val sitePinyinName: String?,
        @field:SerializedName("sn")
        val sn: String?,
        @field:SerializedName("status")
        val status: Int?,
        @field:SerializedName("statusEn")
        val statusEn: String?,
        @field:SerializedName("thirdParty")
        val thirdParty: Int?,
        @field:SerializedName("updatedAt")
        val updatedAt: String?
)

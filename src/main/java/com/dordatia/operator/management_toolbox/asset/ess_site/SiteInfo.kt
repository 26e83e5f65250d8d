package com.dordatia.operator.management_toolbox.asset.ess_site

import com.google.gson.annotations.SerializedName

/**
 * Site information
 */
data class SiteInfo(
    /**
     * Site address
     */
    @SerializedName("address")
    val address: String?,
    
    /**
     * Creation time
     */
    @SerializedName("createdAt")
    val createdAt: String?,
    
    /**
     * Creation time (string)
     */
    @SerializedName("createdStr")
    val createdStr: String?,
    
    /**
     * Current power
     */
    @SerializedName("currentPower")
    val currentPower: Double?,
    @SerializedName("dayEventCount")
    val dayEventCount: Int?,
    
    @SerializedName("electricityPrice")
    val electricityPrice: Double?,
    
    /**
     * Today's power generation
     */
    @SerializedName("etoday")
    val etoday: Double?,
    
    /**
     * Total power generation
     */
    @SerializedName("etotal")
    val etotal: Double?,
    
    /**
     * Number of faults
     */
    @SerializedName("faultNumber")
    val faultNumber: Int?,
    
    @SerializedName("installedCapacity")
    val installedCapacity: Double?,
    
    /**
     * Kw peak
     */
    @SerializedName("kwp")
    val kwp: Double?,
    @SerializedName("monthEventCount")
    val monthEventCount: Int?,
    
    /**
     * Site name
     */
    @SerializedName("siteName")
    val siteName: String?,
    
    /**
     * Timezone ID
     */
    @SerializedName("timeZone")
    val timeZone: String?,
    
    /**
     * Timezone name
     */
    @SerializedName("timeZoneName")
    val timeZoneName: String?,
    
    /**
     * Timezone offset value
     */
    @SerializedName("timeZoneOffsetValue")
    val timeZoneOffsetValue: Double?,
    
    /**
     * Today's income
     */
    @SerializedName("todayIncom")
    val todayIncom: Double?,
    
    /**
     * Total electricity
     */
    @SerializedName("totalEle")
    val totalEle: Double?,
    
    /**
     * Total event logs
     */
    @SerializedName("totalEventLog")
    val totalEventLog: Int?,
    
    /**
     * Total income
     */
    @SerializedName("totalIncome")
    val totalIncome: Double?,
    
    /**
     * Update time
     */
    @SerializedName("updatedAt")
    val updatedAt: String?,
    
    /**
     * Update time (string)
     */
    @SerializedName("updatedStr")
    val updatedStr: String?,
    
    /**
     * Number of warnings
     */
    @SerializedName("warningNumber")
    val warningNumber: Int?,
    @SerializedName("yearEventCount")
    val yearEventCount: Int?,
    
    /**
     * Gateway interval
     */
    @SerializedName("gatewayInterval")
    val gatewayInterval: Int?,
)

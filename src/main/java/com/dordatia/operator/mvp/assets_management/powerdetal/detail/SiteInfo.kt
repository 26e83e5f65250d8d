/*
 * Gson model for a site's settings and metadata, with each JSON key bound to a property by
 * @SerializedName.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.dordatia.operator.mvp.assets_management.homepage.LatitudeLongitude
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that field null and readers
 * must handle it. Gson matches the annotated key, so renaming a Kotlin property does not change
 * the JSON it reads.
 */
data class SiteInfo(
    @SerializedName("address")val address: String?,
    @SerializedName("config")val config: Config?,
    @SerializedName("createdAt")val createdAt: String?,
    @SerializedName("siteName")val siteName: String?,
    @SerializedName("latitudeLongitude")val latitudeLongitude: LatitudeLongitude?,
    @SerializedName("timeZone")val timeZone: String?,
    @SerializedName("uploadPoint")val uploadPoint: String?,
    @SerializedName("gatewayInterval")val gatewayInterval: Int?,
    @SerializedName("updatedStr")val updatedStr: String?,
    @SerializedName("timeZoneName")val timeZoneName: String?,
    @SerializedName("electricityPrice")val electricityPrice: Double?,
    @SerializedName("rateUnit")val rateUnit: String?,
    @SerializedName("temperatureUnit")val temperatureUnit: String?,
    @SerializedName("createdStr")val createdStr: String?
)

/*
 * A site's settings as nullable strings, numbers like capacity and price included; being
 * Serializable, it can be passed in Intent or Bundle extras.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal

import java.io.Serializable

data class SiteSetting(
    val id: String?,
    val siteName: String?,
    val country: String?,
    val timeZone: String?,
    val address: String?,
    val siteType: String?,
    val gridType: String?,
    val installedCapacity: String?,
    val electricityPrice: String?,
    val contactMobile: String?,
    val gatewayInterval: String?,
    val temperatureUnit: String?,
    val remarks:String?,
    val rateUnit:String?,
) : Serializable

/*
 * Contract for location status checks, settings and permission prompts, and a locationOK callback.
 */
package com.dordatia.operator.mvp.linkit

interface INeedLocation {
    fun isLocationEnabled(): Boolean

    fun showGotoLocationPermissionSettingTips()

    fun showEnableLocationTips()

    fun needLocationPermission()

    fun needLocation(locationOK: () -> Unit)
}

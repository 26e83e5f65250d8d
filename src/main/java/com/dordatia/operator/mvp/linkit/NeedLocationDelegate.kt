/*
 * Gates an action on location access for a host activity. Location must be switched on and both
 * coarse and fine permissions held before the caller's callback runs; otherwise tips are shown or
 * EasyPermissions requests the permissions. The host forwards its permission results into
 * onRequestPermissionsResult.
 */
package com.dordatia.operator.mvp.linkit

import android.Manifest
import android.app.Activity
import com.dordatia.MyApplication
import com.dordatia.operator.R
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class NeedLocationDelegate(val activity : Activity?) : INeedLocation, EasyPermissions.PermissionCallbacks {

    override fun needLocation(locationOK : () -> Unit) {
        // With no activity there is nothing to check against, so the callback is silently dropped.
        activity ?: return
        if (!isLocationEnabled()) {
            showEnableLocationTips()
        } else {
            // Both permissions must be held; holding only coarse location still leads to a
            // request.
            if (EasyPermissions.hasPermissions(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) locationOK.invoke()
            else needLocationPermission()
        }
    }

    override fun isLocationEnabled() : Boolean {
        TODO("Not yet implemented")
    }

    override fun showEnableLocationTips() {
        TODO("Not yet implemented")
    }

    /**
     * Once every permission asked for with RC_LOCATION comes back granted, EasyPermissions calls
     * this annotated method on this object again.
     */
    @AfterPermissionGranted(RC_LOCATION)
    override fun needLocationPermission() {
        activity ?: return
        EasyPermissions.requestPermissions(
            activity,
            StringBuilder(MyApplication.getInstance().getString(R.string.sl_location_permission_not_granted))
                .toString(),
                RC_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun showGotoLocationPermissionSettingTips() {
        TODO("Not yet implemented")
    }

    override fun onPermissionsDenied(requestCode : Int, perms : MutableList<String>) {
        TODO("Not yet implemented")
    }

    override fun onPermissionsGranted(requestCode : Int, perms : MutableList<String>) {
        TODO("Not yet implemented")
    }

    override fun onRequestPermissionsResult(requestCode : Int, permissions: Array<String>, grantResults: IntArray) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    companion object {
        /**
         * Request code that ties the permission request to its result.
         */
        const val RC_LOCATION = 1000
    }

}

/*
 * Checks the camera permission and opens the camera when it is granted. When it is not granted, a
 * dialog explains the missing permission and cannot be dismissed by tapping outside it. Its OK
 * button opens the app's system settings page if any permission in perms is permanently denied.
 * Otherwise it runs the in-app camera permission check again.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.IntentUtils
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import pub.devrel.easypermissions.EasyPermissions

internal suspend fun ProfileSettingsFragment.requestCameraPermission(activity: FragmentActivity, perms: Array<String>) {
    if (requestPermissionLifecycleObserver.requestPermission(Manifest.permission.CAMERA)) {
        openCameraActivity()
    } else {
        CupertinoDialog(activity).apply {
            setCanceledOnTouchOutside(false)
            setIconResource(R.drawable.ic_login_error_hint)
            setMessage(getString(R.string.sl_no_camera_permissions))
            setLeftButton(getString(R.string.common_cancel))
            setRightButton(getString(R.string.common_ok)) {
                // The app cannot request a permanently denied permission again, so the settings
                // screen is the only way to grant it.
                if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms.toList())) {
                    IntentUtils.getLaunchAppDetailsSettingsIntent("com.zeninfor.operator.YaskawaPro").also {
                        gotoAppDetailsSettingsOpenCameraPermission.launch(it)
                    }
                } else {
                    checkCameraPermission()
                }
            }
            show()
        }
    }
}

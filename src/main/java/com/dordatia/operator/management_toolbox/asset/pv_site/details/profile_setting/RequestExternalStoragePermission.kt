/*
 * Checks read access to external storage and opens the photo album when it is granted. When it is
 * refused, a dialog that cannot be closed by tapping outside it offers a cancel button and an OK
 * button. OK goes to the app's system settings page if any permission in perms is permanently
 * denied, and otherwise runs the storage permission check again.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.IntentUtils
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import pub.devrel.easypermissions.EasyPermissions

internal suspend fun ProfileSettingsFragment.requestExternalStoragePermission(activity: FragmentActivity, perms: Array<String>) {
    if (requestPermissionLifecycleObserver.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
        openPhotoAlbum()
    } else {
        CupertinoDialog(activity).apply {
            setCanceledOnTouchOutside(false)
            setIconResource(R.drawable.ic_login_error_hint)
            setMessage(getString(R.string.sl_no_storage_permissions))
            setLeftButton(getString(R.string.common_cancel))
            setRightButton(getString(R.string.common_ok)) {
                // Only perms is checked here, not the single permission requested above, so the
                // settings route depends on what the caller passes in.
                if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms.toList())) {
                    IntentUtils.getLaunchAppDetailsSettingsIntent("com.zeninfor.operator.YaskawaPro").also {
                        gotoAppDetailsSettingsOpenExternalStoragePermission.launch(it)
                    }
                } else {
                    checkExternalStoragePermission()
                }
            }
            show()
        }
    }
}

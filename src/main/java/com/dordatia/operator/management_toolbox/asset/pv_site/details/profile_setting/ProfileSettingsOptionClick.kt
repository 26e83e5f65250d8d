/*
 * Handles a pick in the bottom list dialog: "Shoot" starts the camera permission check,
 * "PHOTO_ALBUM" the storage check, and any other key does nothing.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog2

class ProfileSettingsOptionClick(
    private val fragment: ProfileSettingsFragment,
    private val dialog: BottomListDialog2,
) : (OptionItem<String>?, Int) -> Unit {
    override fun invoke(s: OptionItem<String>?, pos: Int) {
        when (s?.key) {
            "Shoot" -> {
                fragment.checkCameraPermission()
            }
            "PHOTO_ALBUM" -> {
                fragment.checkExternalStoragePermission()
            }
        }
        // Runs for every pick, including a null item.
        dialog.dismiss()
    }
}

/*
 * Shows the installer firmware list by hosting an InstallerFirmwareListFragment in the layout's
 * container.
 */
package com.dordatia.operator.mvp.installer_upgrade_firmware

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity

const val USER_FIRMWARE_INFO = "USER_FIRMWARE_INFO"

class InstallerFirmwareActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.firmware_activity)
        // After recreation the fragment manager has already restored the fragment, so it is put in
        // place only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, InstallerFirmwareListFragment.newInstance())
                    .commit()
        }
    }
}

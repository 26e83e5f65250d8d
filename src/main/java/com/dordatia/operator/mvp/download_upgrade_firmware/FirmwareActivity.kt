/*
 * Hosts the firmware list by placing a FirmwareListFragment in the container. The fragment is
 * added only on first creation, because after recreation the fragment manager restores the
 * existing one.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity

const val USER_FIRMWARE_INFO = "USER_FIRMWARE_INFO"

class FirmwareActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.firmware_activity)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, FirmwareListFragment.newInstance())
                .commit()
        }
    }
}

/*
 * Hosts UpgradeStatusFragment and passes it the FirmwareInfo and device id that came in the
 * starting intent. The fragment is added only on first creation. After recreation, the fragment
 * manager restores the existing one.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.smart_link.ui.BaseActivity

class UpgradeStatusActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_status_activity)
        if (savedInstanceState == null) {
            // The extra is cast with as? later on, so a missing extra or one of another type
            // reaches the fragment as null instead of throwing.
            val firmwareInfo = intent.getSerializableExtra(FIRMWARE_INFO)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container, UpgradeStatusFragment.newInstance(
                        firmwareInfo as? FirmwareInfo,
                        intent.getStringExtra("DEVICE_ID")
                    )
                )
                .commitNow()
        }
    }
}

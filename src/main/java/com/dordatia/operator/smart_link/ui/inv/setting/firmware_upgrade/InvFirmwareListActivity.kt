/*
 * Inflates activity_inv_firmware_list as its content view on top of KeepScreenOnActivity, after
 * letting the base onCreate run first.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity

class InvFirmwareListActivity: KeepScreenOnActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_firmware_list)
    }
}

/*
 * Shows the firmware choices for one hardware entry picked on the previous screen. On first
 * creation, it reads the UserFirmwareInfo extra and uses it to set the title and the
 * FirmwareViewModel's currentFirmwareInfo. It then adds the list fragment with the DEVICE_ID
 * extra, so the model is filled before commitNow attaches the fragment.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.UserFirmwareInfo
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareViewModel
import com.dordatia.operator.smart_link.ui.BaseActivity

class OnlineUpgradeFirmwareListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_upgrade_firmware_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.fbufToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        findViewById<Toolbar>(R.id.fbufToolbar).setNavigationOnClickListener { finish() }
        val viewModel = ViewModelProviders.of(this).get(FirmwareViewModel::class.java)
        // After recreation this whole block is skipped. The title is not set again, and
        // currentFirmwareInfo is kept only for as long as the ViewModel survives.
        if (savedInstanceState == null) {
            // A missing extra gives null, which skips both the title and the model update. An
            // extra of another type makes the cast throw.
            val userFirmwareInfo = intent
                .getSerializableExtra("USER_FIRMWARE_INFO") as UserFirmwareInfo?
            userFirmwareInfo?.let {
                findViewById<TextView>(R.id.titleTv).text = it.hardwareModel
                viewModel.currentFirmwareInfo = it
            }
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    OnlineUpgradeFirmwareListFragment.newInstance(intent.getStringExtra("DEVICE_ID"))
                )
                .commitNow()
        }
    }
}

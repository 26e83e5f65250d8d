/*
 * Hosts the firmware info list screen. It sets up a toolbar whose back arrow finishes the
 * activity, then places the list fragment in the container and passes it the DEVICE_ID extra,
 * which may be null.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity

class FirmwareOnlineUpgradeFirmwareInfoListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.firmware_online_upgrade_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.fbufToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        findViewById<Toolbar>(R.id.fbufToolbar).setNavigationOnClickListener { finish() }
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the one already added and a second replace would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, FirmwareOnlineUpgradeFirmwareInfoListFragment.newInstance(intent.getStringExtra("DEVICE_ID")))
                .commitNow()
        }
    }
}

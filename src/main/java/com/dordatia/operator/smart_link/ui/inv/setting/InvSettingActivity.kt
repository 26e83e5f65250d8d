/*
 * Builds the inverter settings menu with three entries: parameter settings, firmware upgrade and
 * register read/write. Which entries show, and where a tap leads, depends on the current protocol
 * number and on the concrete type of the shared InvRepository.repository. For the network
 * repository only, it also depends on the permissions cached in StaticCache. Everything is wired
 * once in onCreate, and the click handlers read the repository again at tap time instead of
 * capturing it.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.mvp.firmware_online_upgrade.FirmwareOnlineUpgradeFirmwareInfoListActivity
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.DgLinkInvAsciiRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.DgLinkInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.FlexGwInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.select_firmware.SelectFirmwareActivity
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.select_firmware.FirmwareUpdateListActivity
import com.dordatia.operator.smart_link.ui.inv.setting.rw_register.RegisterGroupActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.android.synthetic.main.activity_inv_setting.*

class InvSettingActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_setting)
        setSupportActionBar(findViewById(R.id.titleBar))
        // The connection status view is registered as a lifecycle observer so it follows this
        // activity's lifecycle.
        lifecycle.addObserver(connectStatusLayout)
        // For this one protocol number, the parameter entry and its divider are hidden and get no
        // click listener.
        if (ProtocolManager.currentProtocolNumber == 19043360L) {
            invParamTv.visibility = View.GONE
            line1.visibility = View.GONE
        } else {
            invParamTv.visibility = View.VISIBLE
            line1.visibility = View.VISIBLE
            invParamTv.setOnClickListener {
                // Network-connected inverters need expert read or expert read/write permission,
                // while any other repository type opens the screen without a check. A null
                // permission object fails both comparisons, so access is refused.
                if (InvRepository.repository is NetworkInvRepository) {
                    if (StaticCache.userPermissions?.expertReadDevice == true || StaticCache.userPermissions?.expertRWDevice == true) {
                        startActivity(Intent(this, InvParamSettingActivity::class.java))
                    } else {
                        showTipsWillUserClose(getString(R.string.cm_inverter_no_access))
                    }
                } else {
                    startActivity(Intent(this, InvParamSettingActivity::class.java))
                }
            }
        }

        // The upgrade entry is hidden only for a network repository whose upgradeFirmware flag is
        // not true, null included. For every other repository type it stays visible.
        if (InvRepository.repository is NetworkInvRepository && StaticCache.userPermissions?.upgradeFirmware != true) {
            firmwareUpgradeTv.visibility = View.GONE
            line3.visibility = View.GONE
        } else {
            firmwareUpgradeTv.visibility = View.VISIBLE
            line3.visibility = View.VISIBLE
            firmwareUpgradeTv.setOnClickListener {
                // Both DG link repository types and the FlexGw repository open the same firmware
                // list. Network devices use the online upgrade list, and any other type falls back
                // to SelectFirmwareActivity.
                when (InvRepository.repository) {
                    is DgLinkInvAsciiRepository, is DgLinkInvRepository -> {
                        startActivity(Intent(this, FirmwareUpdateListActivity::class.java))
                    }
                    is FlexGwInvRepository -> {
                        startActivity(Intent(this, FirmwareUpdateListActivity::class.java))
                    }
                    is NetworkInvRepository -> {
                        val intent =
                            Intent(this, FirmwareOnlineUpgradeFirmwareInfoListActivity::class.java)
                        // The online upgrade list receives the device to upgrade through the
                        // DEVICE_ID extra.
                        intent.putExtra(
                            "DEVICE_ID",
                            (InvRepository.repository as NetworkInvRepository).deviceId
                        )
                        startActivity(intent)
                    }
                    else -> {
                        SelectFirmwareActivity.start(this)
                    }
                }
            }
        }
        // Register read/write is always visible and applies the same permission rule as the
        // parameter entry.
        rwRegisterTv.setOnClickListener {
            if (InvRepository.repository is NetworkInvRepository) {
                if (StaticCache.userPermissions?.expertReadDevice == true || StaticCache.userPermissions?.expertRWDevice == true) {
                    startActivity(Intent(this, RegisterGroupActivity::class.java))
                } else {
                    showTipsWillUserClose(getString(R.string.cm_inverter_no_access))
                }
            } else {
                startActivity(Intent(this, RegisterGroupActivity::class.java))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button closes the screen, and the call still falls through to the
            // superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Lets the user pick an inverter firmware file and start the upgrade. On creation it gets an
 * activity-scoped view model and asks it for the current versions and model. Each LiveData result
 * is copied into its TextView. Two fragment pages, LCD at position 0 and DSP at position 1, sit
 * behind matching tabs. The start button reads the firmware id held by the view model and the
 * version shown for the current page, then opens the gateway upgrade screen or
 * StartUpgradeActivity, depending on which repository class is active.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.select_firmware

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.data.repository.inv_repository.FlexGwInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.fg.more.upgrade.FgStartUpgradeActivity
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.StartUpgradeActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FirmwareUpdateListActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_firmware_upgrade_select_firmware)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar).apply {
        })
        // The instance is also stored in the field so the click listener can read
        // currentSelectFirmwareId.
        val viewModel = ViewModelProviders.of(this).get(FirmwareUpdateListViewModel::class.java).apply {
            this@FirmwareUpdateListActivity.viewModel = this
        }
        viewModel.run {
            // The observers are attached after these requests, but LiveData hands an observer its
            // latest value when it starts observing, so an early result is still shown.
            getVer()
            getModel()
            lcdBootVerLiveData.observe(this@FirmwareUpdateListActivity) {
                findViewById<TextView>(R.id.app_lcd_boot_tv).apply {
                    // A null value clears the text instead of leaving the old version on screen.
                    text = it ?: ""
                }
            }
            lcdVerLiveData.observe(this@FirmwareUpdateListActivity) {
                findViewById<TextView>(R.id.app_ver_tv).apply {
                    text = it ?: ""
                }
            }

            dspVerLiveData.observe(this@FirmwareUpdateListActivity) {
                findViewById<TextView>(R.id.dspVerTv).apply {
                    text = it ?: ""
                }
            }

            modelLiveData.observe(this@FirmwareUpdateListActivity) {
                findViewById<TextView>(R.id.model_info_tv).apply {
                    text = it ?: ""
                }
            }
        }
        findViewById<ViewPager2>(R.id.firmwareListViewPager2).adapter = InvFirmwareListViewPager2Adapter(this)
        // The tab labels must follow the adapter's page order, or a tab would name the wrong
        // firmware type.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), findViewById<ViewPager2>(R.id.firmwareListViewPager2)) { tab, position ->
            when(position) {
                0 -> {
                    tab.text = "LCD"
                }
                1 -> {
                    tab.text = "DSP"
                }
            }
        }.attach()
        findViewById<MaterialButton>(R.id.start_upgrade_tv).setOnClickListener {

            // isNullOrBlank also accepts a null receiver, so a missing view model, a null id or a
            // blank id all show the prompt and stop here.
            if (viewModel?.currentSelectFirmwareId.isNullOrBlank()) {
                showTipsByDialog(
                    getString(R.string.please_select_the_firmware_to_upgrade))
                return@setOnClickListener
            }

            // Inverters reached through a FlexGw use the gateway upgrade screen
            if (InvRepository.repository is FlexGwInvRepository) {
                // The first argument is the target type, chosen from the visible page. The second
                // is the selected id and the third is the version text for that page. The last is
                // the modbus id as a one-element string array. If the id or the modbus id is null,
                // the click returns without starting anything.
                FgStartUpgradeActivity.start(
                    this,
                    if (findViewById<ViewPager2>(R.id.firmwareListViewPager2).currentItem == 0) {
                        "InvLCD"
                    } else {
                        "InvDSP"
                    },
                    viewModel?.currentSelectFirmwareId ?: return@setOnClickListener,
                    if (findViewById<ViewPager2>(R.id.firmwareListViewPager2).currentItem == 0) {
                        findViewById<TextView>(R.id.app_ver_tv)?.text?.toString()
                    } else {
                        findViewById<TextView>(R.id.dspVerTv)?.text?.toString()
                    },
                    arrayOf(InvRepository.repository?.modbusId?.toString() ?: return@setOnClickListener)
                )

                // Without this return, the direct upgrade below would also start.
                return@setOnClickListener
            }


            val that = this
            Intent(that, StartUpgradeActivity::class.java).apply {
                putExtra("FIRMWARE_ID", viewModel?.currentSelectFirmwareId)
                putExtra("MODEBUS_ID_LIST",
                    intArrayOf(InvRepository.repository?.modbusId ?: 1)
                )
                putExtra(
                    "CURRENT_VER",
                    if (findViewById<ViewPager2>(R.id.firmwareListViewPager2).currentItem == 0) {
                        findViewById<TextView>(R.id.app_ver_tv)?.text?.toString()
                    } else {
                        findViewById<TextView>(R.id.dspVerTv)?.text?.toString()
                    }
                )
            }.let { intent ->
                that.startActivity(intent)
            }

        }
    }

    /**
     * Position 0 builds the LCD list and position 1 the DSP list; any other position throws, but
     * getItemCount keeps ViewPager2 inside 0..1.
     */
    class InvFirmwareListViewPager2Adapter(act: FragmentActivity) : FragmentStateAdapter(act) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> {
                    InvLcdFirmwareListFragment.newInstance()
                }
                1 -> {
                    InvDspFirmwareListFragment.newInstance()

                }
                else -> {
                    throw IndexOutOfBoundsException("一共只有两种")
                }
            }
        }

    }

    /**
     * Stays null until onCreate assigns it, so later code reads it with safe calls.
     */
    private var viewModel : FirmwareUpdateListViewModel? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes the screen; the event is still passed to super, whose
        // result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

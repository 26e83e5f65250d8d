/*
 * Shows the connected inverter's model and its LCD, LCD boot, DSP and, for one brand, ExHMI
 * firmware versions, and lets the user pick a firmware image from tabbed lists to start an
 * upgrade. onCreate creates the view model, starts observing the versions and fills a ViewPager2
 * with one list fragment per module. Each tab title comes from that fragment's getModule. The
 * upgrade button reads the selected firmware id from the shared view model. It opens
 * FgStartUpgradeActivity for a FlexGwInvRepository; otherwise it launches
 * DcCpsInvStartUpgradeActivity for a result, and the return re-runs getVer to refresh the shown
 * versions.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.select_firmware

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.data.repository.inv_repository.FlexGwInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.fg.more.upgrade.FgStartUpgradeActivity
import com.dordatia.operator.smart_link.ui.inv.ModelManager
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.DcCpsInvStartUpgradeActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.activity_inv_firmware_upgrade_select_firmware.*

class SelectFirmwareActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    private lateinit var viewModel: SelectFirmwareViewModel

    // The callback ignores the result code, so every return from the upgrade screen, including a
    // cancel, triggers getVer.
    private val gotoFgStartUpgrade =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            getVer()
        }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SelectFirmwareActivity::class.java))
        }
    }

    // Returns the same prebuilt fragment instances instead of creating new ones. Position order
    // must therefore match the currentItem-to-module mapping used by the upgrade button.
    class FirmwareListViewPager2Adapter(
        activity: FragmentActivity,
        private val list: List<Fragment>
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): Fragment {
            return list[position]
        }
    }

    // Each version is shown in its string form, or as "--" when its LiveData holds null. The ExHMI
    // row is made visible and observed only for INV_BRAND_HYUNDAI.
    private fun getVer() {
        lifecycleScope.launchWhenCreated {
            viewModel.getModel().observe(this@SelectFirmwareActivity) {
                model_info_tv.text = if (it == null) {
                    "--"
                } else {
                    "$it"
                }
            }
            viewModel.getLcdBootVer().observe(this@SelectFirmwareActivity) {
                app_lcd_boot_tv.text = if (it == null) {
                    "--"
                } else {
                    "$it"
                }
            }
            viewModel.getLcdVer().observe(this@SelectFirmwareActivity) {
                app_ver_tv.text = if (it == null) {
                    "--"
                } else {
                    "$it"
                }
            }
            viewModel.getDspVer().observe(this@SelectFirmwareActivity) {
                dspVerTv.text = if (it == null) {
                    "--"
                } else {
                    "$it"
                }
            }

            // Only inverter brand 4 has an ExHMI module
            if (ModelManager.invBrand == ModelManager.INV_BRAND_HYUNDAI) {
                exhmiGroup.visibility = View.VISIBLE
                viewModel.getExhmiVer().observe(this@SelectFirmwareActivity) {
                    exhmiValueTv.text = if (it == null) {
                        "--"
                    } else {
                        "$it"
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_firmware_upgrade_select_firmware)

        setSupportActionBar(titleBar)
        titleBar.setNavigationOnClickListener {
            finish()
        }

        // Must be assigned before getVer runs and before the button can be clicked, because both
        // read this lateinit field.
        viewModel = ViewModelProvider(this)[SelectFirmwareViewModel::class.java]
        getVer()

        // This order fixes the tab indices: 0 is LCD, 1 is DSP and 2 is ExHMI, which exists only
        // for INV_BRAND_HYUNDAI. The upgrade handler below relies on the same indices.
        val list = arrayListOf<Fragment>(
            LcdFirmwareListFragment.newInstance(),
            DspFirmwareListFragment.newInstance()
        )
        if (ModelManager.invBrand == ModelManager.INV_BRAND_HYUNDAI) {
            list.add(ExhmiFirmwareListFragment.newInstance())
        }
        firmwareListViewPager2.adapter = FirmwareListViewPager2Adapter(this, list)
        // Every fragment in list must be a FirmwareListFragment, or the cast in this lambda
        // throws.
        TabLayoutMediator(
            tabLayout,
            firmwareListViewPager2
        ) { tab, position ->
            tab.text = (list[position] as FirmwareListFragment).getModule()
        }.attach()

        start_upgrade_tv.setOnClickListener {
            viewModel.currentSelectFirmwareId.let {
                // A null or blank id shows a dialog instead of starting an upgrade.
                if (it.isNullOrBlank()) {
                    showTipsByDialog(getString(R.string.please_select_the_firmware_to_upgrade))
                } else {
                   if(InvRepository.getRepository() is FlexGwInvRepository){
                       // Any index outside 0..2 leaves type null.
                       var type = when(firmwareListViewPager2.currentItem){
                           0 -> "InvLCD"
                           1 -> "InvDSP"
                           2 -> "InvExHMI"
                           else -> null
                       }
                       // The version is read from the displayed text, so it can be "--". For
                       // example, on tab 1 with the DSP version not yet reported, "--" is passed
                       // on.
                       var version = if (firmwareListViewPager2.currentItem == 0) {
                           app_ver_tv?.text?.toString()

                       } else if (firmwareListViewPager2.currentItem == 2) {
                           exhmiValueTv?.text?.toString()
                       } else {
                           dspVerTv?.text?.toString()
                       }
                       // Nothing starts if getRepository returns null. The device is passed as a
                       // one-element array holding the modbusId as a string.
                       InvRepository.getRepository()?.let { repository ->
                           FgStartUpgradeActivity.start(
                               this,
                               type,
                               it,
                               version,
                               arrayOf(repository.modbusId.toString())
                           )
                       }
                   }else{
                       // For an index outside 0..2, version stays the empty string.
                       var version: String? = ""

                       when(firmwareListViewPager2.currentItem){
                           0 -> {
                               version = app_ver_tv?.text?.toString()
                           }
                           1 -> {
                               version = dspVerTv?.text?.toString()
                           }
                           2 -> {
                               version = exhmiValueTv.text?.toString()
                           }
                       }

                       // Launched for a result, unlike the FlexGw branch, so the versions are
                       // refreshed on return.
                       gotoFgStartUpgrade.launch(
                           DcCpsInvStartUpgradeActivity.getIntent(
                               this,
                               it, version
                           )
                       )
                   }
                }
            }
        }
    }


}

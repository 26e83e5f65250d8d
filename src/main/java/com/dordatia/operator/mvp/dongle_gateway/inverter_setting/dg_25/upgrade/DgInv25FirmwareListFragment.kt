/*
 * Shows the firmware upgrade screen for a device identified by a BLE MAC: a two-tab pager of LCD
 * and DSP firmware lists, text fields for model and versions, and a start button. onCreateView
 * builds the views and shows a loading indicator. onActivityCreated then gets a fragment-scoped
 * list view model and an activity-scoped upgrade view model, both built from the MAC passed
 * through newInstance. The list view model's LiveData fill the text fields, and the DSP version
 * update dismisses the loading indicator. Pressing the button hands the selected firmware id and
 * the current tab's version text to the upgrade view model.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.dordatia.operator.ui.widget.MyTextView
import com.dordatia.operator.ui.widget.MyToolBar
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DgInv25FirmwareListFragment : Fragment(), Tips by TipsDelegate() {
    /**
     * Comes from the activity's ViewModel store, so other fragments of the same activity share it;
     * it stays null when no MAC argument was given, and the button then does nothing.
     */
    private var parentActivityViewModel: DgFirmwareUpgradeViewModel? = null
    private var viewModel: DgInv25FirmwareListViewModel? = null

    private var modelTextView: TextView? = null
    private var lcdVerTextView: TextView? = null
    private var lcdBootVerTextView: TextView? = null
    private var dspVerTextView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dg_inv_25_firmware_list_fragment, container, false)

        // The loading indicator shown here is dismissed only by the DSP version observer in
        // onActivityCreated.
        activity?.apply {
            val message = getString(R.string.common_loading)
            showLoading(message)
        }

        view.findViewById<MyToolBar>(R.id.toolbar)?.run {
            setTvCenter(getString(R.string.common_upgrade_firware))
            setLeftText(getString(R.string.common_back))
            tvLeftIcon.setOnClickListener {
                activity?.finish()
            }
        }

        val firmwareListViewPager2 = view.findViewById<ViewPager2>(R.id.firmwareListViewPager2)
        firmwareListViewPager2.adapter = InvFirmwareListViewPager2Adapter(this)

        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)

        // Tab titles follow the adapter's page order (0 is the LCD list, 1 is the DSP list); the
        // adapter must be set before attach, or TabLayoutMediator throws.
        TabLayoutMediator(tabLayout, firmwareListViewPager2, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            // To customize the text of the tab
            when (position) {
                0 -> tab.setText("LCD")
                1 -> tab.setText("DSP")
            }
        })
            .attach()


        view.findViewById<MyTextView>(R.id.start_upgrade_tv).setOnClickListener {

            // A null or blank selection shows a prompt dialog instead of starting the upgrade.
            if (viewModel?.currentSelectFirmwareId.isNullOrBlank()) {
                activity?.run {
                    showTipsByDialog(getString(R.string.please_select_the_firmware_to_upgrade))
                }
            } else {
                // The version text is picked by the visible tab: with currentItem 0 the LCD
                // version field is sent, with any other page the DSP field.
                parentActivityViewModel?.gotoStartUpgrade(
                    viewModel?.currentSelectFirmwareId!!,
                    if (firmwareListViewPager2.currentItem == 0) {
                        lcdVerTextView?.text?.toString()
                    } else {
                        dspVerTextView?.text?.toString()
                    }!!
                )
            }

        }

        // These fields are assigned after the click listener is set, which works because the
        // listener reads them only when clicked.
        lcdBootVerTextView = view.findViewById(R.id.app_lcd_boot_tv)

        lcdVerTextView = view.findViewById(R.id.app_ver_tv)
        dspVerTextView = view.findViewById(R.id.boot_ver_tv)
        modelTextView = view.findViewById(R.id.model_info_tv)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.getString(ARG_BLE_MAC)?.also {

            // The factory receives the MAC; passing this scopes the view model to the fragment, so
            // it survives configuration changes and ends with the fragment.
            viewModel = ViewModelProviders
                .of(this, DgBleCommunicationViewModelFactory(it))
                .get(DgInv25FirmwareListViewModel::class.java)

            // getModel and getVer are called before the observers are added; LiveData hands an
            // observer the latest value on registration, so results that arrive first still reach
            // the views.
            viewModel?.run {
                getModel()
                getVer()

                lcdBootVerLiveData.observe(this@DgInv25FirmwareListFragment) {
                    lcdBootVerTextView?.text = it ?: ""
                }

                lcdVerLiveData.observe(this@DgInv25FirmwareListFragment) {
                    lcdVerTextView?.text = it ?: ""
                }

                dspVerLiveData.observe(this@DgInv25FirmwareListFragment) {
                    activity?.run {
                        cancelTips()
                    }
                    dspVerTextView?.text = it ?: ""
                }

                modelLiveData.observe(this@DgInv25FirmwareListFragment) {
                    modelTextView?.text = it ?: ""
                }
            }


            // Uses the same MAC but the activity as owner, which yields the shared upgrade view
            // model.
            activity?.also { fgActivity ->

                arguments?.getString(ARG_BLE_MAC)?.also { bleMac ->
                    parentActivityViewModel = ViewModelProviders
                        .of(fgActivity, DgBleCommunicationViewModelFactory(bleMac))
                        .get(DgFirmwareUpgradeViewModel::class.java)
                }

            }

        }
    }

    companion object {
        private const val ARG_BLE_MAC = "BLE_MAC"

        /**
         * Stores the MAC in the arguments; without it, onActivityCreated creates no view models
         * and the fields stay empty.
         */
        @JvmStatic
        fun newInstance(mac: String) =
            DgInv25FirmwareListFragment().apply {
                arguments = Bundle()
                    .apply {
                    putString(ARG_BLE_MAC, mac)
                }
            }
    }

    /**
     * Serves exactly two pages, and any other position throws IndexOutOfBoundsException.
     */
    class InvFirmwareListViewPager2Adapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 2;
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    DgInv25LcdFirmwareListFragment.newInstance()
                }
                1 -> DgInv25DspFirmwareListFragment.newInstance()
                else -> throw IndexOutOfBoundsException("一共只有两种")
            }
        }
    }


}

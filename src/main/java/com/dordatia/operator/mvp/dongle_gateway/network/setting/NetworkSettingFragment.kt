/*
 * Shows a screen for choosing between Wi-Fi and cellular networking for a device reached over BLE.
 * The NETS bit mask decides which rows appear and NETU decides which row starts ticked; tapping a
 * row only changes currentSelectNetu locally. Saving a different choice first asks for
 * confirmation and then calls NetworkSettingViewModel.saveNetu. Its success LiveData replaces the
 * saving tip with a restarting loader, and its error LiveData shows a tip the user closes. The
 * view model exists only when a BLE_MAC argument is present, so without one the confirm button
 * does nothing.
 */
package com.dordatia.operator.mvp.dongle_gateway.network.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.DgBleCommunicationViewModelFactory
import com.dordatia.operator.mvp.dongle_gateway.network.WiFiInfoFragment
import com.dordatia.operator.mvp.dongle_gateway.network.cellular.CellularInfoFragment
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.fragment.ble.ConfigRouteFragment

/**
 * 蓝牙配置网络设置(以太网、wifi、移动数据)
 */
class NetworkSettingFragment : BaseSupportFragment() {
    private var cupertinoDialog: CupertinoDialog? = null
    internal var viewModel: NetworkSettingViewModel? = null
    /**
     * Network in use as passed in NETU. It is -1 until onCreateView reads the arguments, after
     * which it serves as the baseline that the save button compares against.
     */
    private var netu: Int = -1
    /**
     * Choice made on screen. It starts equal to netu and is then set to 1 or 2 by the Wi-Fi or
     * cellular row tap handlers.
     */
    internal var currentSelectNetu: Int = -1
    /**
     * Runs after onCreateView, so viewLifecycleOwner is available for the observers below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
           val  mac=it.getString("BLE_MAC")
            mac?.let {
                // The factory receives the MAC, and ViewModelProviders.of(this) scopes the
                // instance to this fragment's ViewModelStore.
                viewModel = ViewModelProviders.of(
                    this,
                    DgBleCommunicationViewModelFactory(it)
                ).get(
                    NetworkSettingViewModel::class.java
                )
            }
        }
        viewModel?.let {
            // On success the saving tip is cleared first; a restarting loader is then shown only
            // if the host is a BaseActivity.
            it.saveSuccessLiveData.observe(viewLifecycleOwner, Observer { _ ->
                cancelTips()

                (activity as? BaseActivity)?.let{
                    it.showLoading(getString(R.string.dg_restarting))

                }

            })
            // errorMsg is a string resource id, which is resolved here before it is displayed.
            it.errorStringRes_2.observe(viewLifecycleOwner, Observer { errorMsg ->
                this.activity?.let {
                    it.showTipsWillUserClose(getString(errorMsg))
                }
            })
        }
    }

    /**
     * Clears any tip and closes the last confirmation dialog, so neither stays on screen after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        cupertinoDialog?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_new_config_internet_settings, container, false)
        view.findViewById<TextView>(R.id.backTV).setOnClickListener { pop() }
        // All three rows start hidden. Only the NETS bits below reveal the Wi-Fi and cellular
        // rows, and nothing in this class reveals the Ethernet row.
        view.findViewById<RelativeLayout>(R.id.ethernetRL).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.wifiRL).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.cellularRL).visibility = View.GONE
        view.findViewById<TextView>(R.id.saveTV).setOnClickListener click@{
            // A choice equal to the NETU value means there is nothing to save, so no dialog
            // appears.
            if (currentSelectNetu == netu) {
                return@click
            }
            // Returns without showing a dialog when the fragment has no activity.
            val dialog = activity?.let { CupertinoDialog(it) } ?: return@click
            dialog.let {
                it.setIconResource(R.drawable.ic_login_error_hint)
                it.setMessage(getString(R.string.dg_switch_network_need_restart_prompt))
                it.setLeftButton(getString(R.string.common_cancel))
                // Only the right button triggers the save, and only when the view model exists;
                // the success observer clears the saving tip shown here.
                it.setRightButton(getString(R.string.common_save)) {
                    viewModel?.let {
                        this.showLoading(this.getString(R.string.saving))
                        viewModel?.saveNetu(currentSelectNetu)
                    }
                }
                it.show()
            }
            // Each tap builds a new dialog, and only the latest one is kept for onDestroy to
            // dismiss.
            cupertinoDialog = dialog


        }

        arguments?.let {
            // Bit mask of the networks to offer: bit 1 shows the Wi-Fi row and bit 2 shows the
            // cellular row. For example, NETS = 3 shows both rows, NETS = 2 shows only cellular,
            // and a missing key (0) shows neither.
            val nets: Int = it.getInt("NETS", 0)
            if ((nets and 1) == 1) {
                // wifi
                view.findViewById<TextView>(R.id.wifiLine).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.wifiRL).setVisibility(View.VISIBLE)
                view.findViewById<RelativeLayout>(R.id.wifiRL).setOnClickListener {
                    // Tapping a row only moves the check mark and records the choice; nothing is
                    // sent until the user saves.
                    currentSelectNetu = 1
                    view.findViewById<ImageView>(R.id.wifiCheckIV).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.ethernetCheckIV).visibility = View.INVISIBLE
                    view.findViewById<ImageView>(R.id.cellularCheckIV).visibility = View.INVISIBLE
                }
            }
            if ((nets and 2) == 2) {
                view.findViewById<TextView>(R.id.cellularLine).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.cellularRL).setVisibility(View.VISIBLE)
                view.findViewById<RelativeLayout>(R.id.cellularRL).setOnClickListener {
                    currentSelectNetu = 2
                    view.findViewById<ImageView>(R.id.wifiCheckIV).visibility = View.INVISIBLE
                    view.findViewById<ImageView>(R.id.ethernetCheckIV).visibility = View.INVISIBLE
                    view.findViewById<ImageView>(R.id.cellularCheckIV).visibility = View.VISIBLE
                }
            }
            // Read after the row listeners are attached, which works because taps can only happen
            // later. A missing key gives 0.
            netu = it.getInt("NETU", 0)
            currentSelectNetu = netu

            // NETU 1 or 2 sets the initial check mark, the more-info button and the
            // current-network handle. Any other value leaves all of them untouched, and because
            // currentSelectNetu then equals it, save does nothing until a row is tapped.
            when (netu) {

                1 -> {
                    //wifi
                    view.findViewById<TextView>(R.id.moreBtn).apply {
                        setOnClickListener {
                            // The arguments are read again at click time, so the MAC passed on is
                            // whatever the bundle holds at that moment.
                            start(WiFiInfoFragment.newInstance(arguments?.getString("BLE_MAC")))
                        }
                        // The label is the more-info text with the network name in parentheses,
                        // for example "...(Wi-Fi)" in this case.
                        text = "${getString(R.string.firmwarelist_more_info)}(Wi-Fi)"
                    }
                    view.findViewById<TextView>(R.id.ethernetHandleTV).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.wifiHandleTV).apply {
                        visibility = View.VISIBLE
                        setText(R.string.fg_invsetting_current)
                        // The current-network handle opens that network's own setup screen:
                        // ConfigRouteFragment for Wi-Fi here, and CellularSettingFragment in the
                        // cellular case.
                        setOnClickListener { start(ConfigRouteFragment.newInstance()) }
                    }
                    view.findViewById<TextView>(R.id.cellularHandleTV).visibility = View.INVISIBLE
                    view.findViewById<ImageView>(R.id.wifiCheckIV).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.ethernetCheckIV).visibility = View.INVISIBLE
                    view.findViewById<ImageView>(R.id.cellularCheckIV).visibility = View.INVISIBLE

                }

                2 -> {
                    //cellular
                    view.findViewById<TextView>(R.id.moreBtn).apply {
                        setOnClickListener {
                            start(
                                CellularInfoFragment.newInstance(
                                    arguments?.getString(
                                        "BLE_MAC"
                                    )
                                )
                            );
                        }
                        text = "${getString(R.string.firmwarelist_more_info)}(${
                            getString(R.string.new_config_internet_setting_cellular)
                        })"
                    }
                    view.findViewById<TextView>(R.id.ethernetHandleTV).visibility = View.INVISIBLE
                    view.findViewById<TextView>(R.id.wifiHandleTV).visibility = View.INVISIBLE
                    view.findViewById<TextView>(R.id.cellularHandleTV).apply {
                        setText(R.string.fg_invsetting_current)
                        setOnClickListener { start(CellularSettingFragment.newInstance()) }
                        visibility = View.VISIBLE
                    }
                    view.findViewById<ImageView>(R.id.wifiCheckIV).visibility = View.INVISIBLE
                    view.findViewById<ImageView>(R.id.ethernetCheckIV).visibility = View.INVISIBLE
                    view.findViewById<ImageView>(R.id.cellularCheckIV).visibility = View.VISIBLE
                }

                else -> {}
            }


        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(mac: String?, nets: Int, netu: Int) = NetworkSettingFragment().apply {


            // These keys match the literal keys read in onActivityCreated and onCreateView; the
            // strings for NETS and NETU also equal the constants below.
            arguments = Bundle().apply {
                putString("BLE_MAC", mac)
                putInt("NETS", nets)
                putInt("NETU", netu)
            }
        }
    }
}

/**
 * Top-level constants whose values are the same strings as the literal argument keys used in this
 * file.
 */
const val NETU = "NETU"
const val NETS = "NETS"

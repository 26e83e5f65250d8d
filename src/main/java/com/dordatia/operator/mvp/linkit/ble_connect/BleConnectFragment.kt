/*
 * Reuses the WiFi connection screen from WIfiFragment to connect over Bluetooth LE to a device
 * whose MAC, name and type arrive in the fragment arguments. onCreateView hides the WiFi-only
 * widgets and shows a loading tip. onActivityCreated gets an activity-scoped LinKitBleViewModel,
 * observes its connection failure, status and incoming events, then calls gotoNext, the same
 * action as the Next button. connect() stops scanning, switches the view model to BLE and connects
 * to the stored MAC. failWait shows Next again, and the loading tip is cleared on failure or in
 * onDestroy.
 */
package com.dordatia.operator.mvp.linkit.ble_connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProviders

import com.dordatia.operator.Event.EventLinkitString
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.linkit.LinKitBleViewModel
import com.dordatia.operator.mvp.linkit.LinKitBleViewModelFactory
import com.dordatia.operator.ui.fragment.linkit.WIfiFragment
import com.dordatia.operator.ui.widget.LinkitDialog
import com.dordatia.operator.ui.widget.MyTextView

import java.util.ArrayList

class BleConnectFragment : WIfiFragment() {

    private var viewModel: LinKitBleViewModel? = null
    private var btnNext: MyTextView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_wifi, container, false)
        view.findViewById<MyTextView>(R.id.current_wifi).visibility = View.GONE
        view.findViewById<MyTextView>(R.id.passwordTipsTv).visibility = View.GONE
        view.findViewById<MyTextView>(R.id.btn_wifi).visibility = View.GONE
       // The loading tip appears before the view model exists and stays up until cancelTips runs
       // on failure or destroy.
       activity?.let {
            it.showLoading("")
        }
        btnNext = view.findViewById(R.id.btn_next)
        btnNext?.background = resources.getDrawable(R.drawable.button_green)
        btnNext?.setTextColor(resources.getColor(R.color.white))
        btnNext?.setTouchSprint(true)
        btnNext?.setOnClickListener {
            gotoNext()
        }
        view.findViewById<ImageView>(R.id.backTV).setOnClickListener {
            // Back only pops this fragment when exit() returns true.
            if (exit()){
                pop()
            }
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = this.activity?:return
        // Because the ViewModel is scoped to the activity, other fragments of that activity share
        // it. The factory and its TYPE argument only take effect if no instance exists yet.
        viewModel = ViewModelProviders.of(activity, LinKitBleViewModelFactory(arguments?.getString(TYPE))).get(LinKitBleViewModel::class.java)
        viewModel?.run {
            connectFail.observe(viewLifecycleOwner) { i ->
                i?.run {
                    this@BleConnectFragment.activity?.let {
                        it.cancelTips()
                        val dialog = LinkitDialog(it)
                        // The dialog cannot be dismissed, and both OK and cancel finish the whole
                        // activity, so a failed connection ends the flow.
                        dialog.setCancelAble(false)
                        dialog.setTitleIcon(it.getString(R.string.fa_dislink))
                        dialog.setContent(it.getString(this))
                        dialog.setOnOkClickListener(object : LinkitDialog.OkOnClickListener {
                           override fun onClick() {
                                it.finish()
                            }
                            override fun onCancel() {
                                it.finish()
                            }
                        })
                        dialog.showMyDialog()
                    }
                }
            }
            connectStatus.observe(viewLifecycleOwner) {
                // Only true shows the loading tip again; false or null does nothing here.
                if(it==true){
                    this@BleConnectFragment.activity?.let {
                        it.showLoading("")
                    }
                }
            }
            receiveEvent.observe(
                viewLifecycleOwner
            ) { o ->
                if (o is EventLinkitString) {
                    receiveEvent(o)
                }
            }
        }
       // Runs only when an activity exists, because of the early return above.
       gotoNext()
    }

    override fun failWait(time: Int) {
        super.failWait(time)
        btnNext?.visibility = View.VISIBLE
    }

    override fun getDeviceTitle(): String {
        // Falls back to an empty title when no DEVICE_NAME was given.
        return arguments?.getString(DEVICE_NAME) ?: ""
    }

    override fun connect() {
        // Next stays hidden while connecting and becomes visible again through failWait.
        btnNext?.visibility = View.GONE
        activity?.let {
            it.showLoading(getString(R.string.connect_connecting))
        }
        viewModel?.run {
            stopSearch()
            useBle()
            // Without a DEVICE_MAC argument, no connection is attempted and the loading tip stays
            // shown.
            arguments?.getString(DEVICE_MAC)?.let {
                connect(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.let {
            it.cancelTips()
        }
    }

    companion object {
        private const val DEVICE_MAC ="DEVICE_MAC"
        private const val DEVICE_NAME ="DEVICE_NAME"
        private const val TYPE ="TYPE"
        fun newInstance(deviceMac:String?,deviceName:String? , type: String?): BleConnectFragment {
            val fragment = BleConnectFragment()
            fragment.arguments = Bundle().apply {
                putString(DEVICE_MAC,deviceMac)
                putString(DEVICE_NAME,deviceName)
                putString(TYPE, type)
            }
            return fragment
        }

        /**
         * Same as the three-argument form, but it also stores the firmware list and the selected
         * firmware as Serializable extras under literal keys.
         */
        fun newInstance(deviceMac:String?,deviceName:String?,list:ArrayList<FirmwareInfo>?,firmwareBean:FirmwareInfo?, type: String?): BleConnectFragment {
            val fragment = BleConnectFragment()
            fragment.arguments = Bundle().apply {
                putString(DEVICE_MAC,deviceMac)
                putString(DEVICE_NAME,deviceName)
                putSerializable("FIRMWARE_RELEASED_TYPE_BEAN_LIST", list)
                putSerializable("FIRMWARE_RELEASED_TYPE_BEAN", firmwareBean)
                putString(TYPE, type)
            }
            return fragment
        }
    }


}

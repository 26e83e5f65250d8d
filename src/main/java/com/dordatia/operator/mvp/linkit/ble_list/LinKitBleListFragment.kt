/*
 * Shows the Bluetooth device list for the LinKit flow and passes the connection type and optional
 * firmware data from its arguments to the next screen. The factories store these values in a
 * Bundle. getViewModel builds an activity-scoped view model from the stored type and keeps it in
 * myViewModel for the toolbar's right button. Tapping a device opens BleConnectFragment, and the
 * right button opens WIfiFragment; both screens receive the same argument values.
 */
package com.dordatia.operator.mvp.linkit.ble_list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.data.model.BleDevice
import com.dordatia.operator.mvp.linkit.LinKitBleViewModel
import com.dordatia.operator.mvp.linkit.LinKitBleViewModelFactory
import com.dordatia.operator.mvp.linkit.ble_connect.BleConnectFragment
import com.dordatia.operator.ui.fragment.linkit.WIfiFragment
import com.dordatia.operator.ui.widget.MyToolBar

class LinKitBleListFragment : BleListFragment() {

    companion object {

        // 标识连接类型
        const val TYPE = "TYPE"

        /**
         * Only the type is stored, so the firmware keys stay absent and later getSerializable
         * reads pass null firmware data onward.
         */
        fun newInstance(type: String?): LinKitBleListFragment {
            val fragment = LinKitBleListFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(
            list: ArrayList<FirmwareInfo>,
            firmwareBean: FirmwareInfo,
            type: String?
        ): LinKitBleListFragment {
            val fragment = LinKitBleListFragment()
            val bundle = Bundle()
            // These keys must match the reads in initView and onItemClickListener exactly, or the
            // next screens get null.
            bundle.putSerializable("FIRMWARE_RELEASED_TYPE_BEAN_LIST", list)
            bundle.putSerializable("FIRMWARE_RELEASED_TYPE_BEAN", firmwareBean)
            bundle.putString(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * This is set only as a side effect of getViewModel; while it is null, the Wi-Fi button skips
     * the view model calls but still navigates.
     */
    private var myViewModel: LinKitBleViewModel? = null

    override fun initView(view: View) {
        // apply returns the toolbar, so the chained apply configures the same toolbar; both blocks
        // are skipped if the layout has no R.id.toolbar.
        view.findViewById<MyToolBar?>(R.id.toolbar)?.apply {
            setLeftText(getString(R.string.common_back))
            tvLeftIcon?.setOnClickListener {
                activity?.let {
                    it.finish()
                }
            }
        }?.apply {
            setTvCenter(getString(R.string.bluetooth_bluetooth_list))
            setRightText(getString(R.string.connect_linkit_by_wifi))
            tvRightIcon?.setOnClickListener {
                myViewModel?.apply {
                    // A live connection is dropped with disconnect(false); otherwise the scan is
                    // stopped before useWifi.
                    if (isConnected()) {
                        disconnect(false)
                    } else {
                        stopSearch()
                        useWifi()
                    }
                }
                // Fragments built by either newInstance always carry arguments, so navigation runs
                // for them.
                arguments?.let {
                    @Suppress("UNCHECKED_CAST")
                    start(
                        WIfiFragment.newInstance(
                            it.getSerializable("FIRMWARE_RELEASED_TYPE_BEAN_LIST") as ArrayList<FirmwareInfo>?,
                            it.getSerializable("FIRMWARE_RELEASED_TYPE_BEAN") as FirmwareInfo?
                        )
                    )
                }
            }
        }
    }

    override fun onItemClickListener(multiItemEntity: MultiItemEntity) {
        // Entries in the list that are not BleDevice are ignored.
        if (multiItemEntity is BleDevice) {
            val address = multiItemEntity.getAddress()
            val name = multiItemEntity.getName()
            stopSearch()
            arguments?.let {
                @Suppress("UNCHECKED_CAST")
                start(
                    BleConnectFragment.newInstance(
                        address,
                        name,
                        it.getSerializable("FIRMWARE_RELEASED_TYPE_BEAN_LIST") as ArrayList<FirmwareInfo>?,
                        it.getSerializable("FIRMWARE_RELEASED_TYPE_BEAN") as FirmwareInfo?,
                        it.getString(TYPE)
                    )
                )
            }
        }
    }

    /**
     * This returns null when the fragment is detached from an activity. The provider is scoped to
     * the activity, so the factory, and with it the type, is used only when no LinKitBleViewModel
     * exists there yet.
     */
    override fun getViewModel(): BleListViewModel? = activity?.let {
        val viewModelProvider = ViewModelProviders.of(
            it, LinKitBleViewModelFactory(arguments?.getString(TYPE))
        )
        (viewModelProvider[LinKitBleViewModel::class.java].also { viewModel ->
            myViewModel = viewModel
        })
    }

}

/*
 * Loading screen built on WIfiFragment. It keeps the device name in its arguments, takes the
 * portal value from the shared Analysis info list once the activity exists, and asks for all data
 * each time it becomes visible.
 */
package com.dordatia.operator.smart_link.ui.connect_dev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.ui.fragment.linkit.WIfiFragment
import com.dordatia.operator.util.linkitanalysis.Analysis

class ConnectToFgFragment : WIfiFragment() {

    companion object {

        private const val DEVICE_NAME = "DEVICE_NAME"

        @JvmStatic
        fun newInstance(deviceName: String?): ConnectToFgFragment {
            val fragment = ConnectToFgFragment()
            val bundle = Bundle()
            bundle.putString(DEVICE_NAME, deviceName)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(deviceName: String?, firmwareReleasedTypeBeanList: ArrayList<FirmwareInfo>?, firmwareReleasedTypeBean: FirmwareInfo?): ConnectToFgFragment {
            val fragment = ConnectToFgFragment()
            val bundle = Bundle()
            bundle.putString(DEVICE_NAME, deviceName)
            bundle.putSerializable("FIRMWARE_RELEASED_TYPE_BEAN_LIST", firmwareReleasedTypeBeanList)
            // The firmware list and the chosen entry go under literal keys; nothing in this class
            // reads them back.
            bundle.putSerializable("FIRMWARE_RELEASED_TYPE_BEAN", firmwareReleasedTypeBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.loading_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing "PORTAL" entry gives null.
        portal = Analysis.getInstance().infoList["PORTAL"]
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every visibility, so coming back to this fragment requests all data again.
        sendGetAll()
    }

    override fun getDeviceTitle(): String {
        // A missing argument bundle or name gives an empty title.
        return arguments?.getString(DEVICE_NAME) ?: ""
    }
}

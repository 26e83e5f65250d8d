/*
 * Configures NetworkInfoFragment to show a single int field keyed "rt" under the Wi-Fi module
 * title; newInstance puts the device MAC in the arguments under "BLE_MAC".
 */
package com.dordatia.operator.mvp.dongle_gateway.network

import android.os.Bundle
import com.dordatia.operator.R

class WiFiInfoFragment : NetworkInfoFragment() {
    private val basicInfoList = listOf(
        Triple(Int::class.javaPrimitiveType!! , "rt", R.string.dg_rt)
    )

    override fun getBasicInfoList() = basicInfoList

    override fun getTitle():String = getString(R.string.dg_wifi_module_info)

    companion object {
        @JvmStatic
        fun newInstance(mac: String?) =
            WiFiInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("BLE_MAC", mac)
                }
            }
    }
}

/*
 * Supplies the network info base screen with a one-entry list, only the "rt" key and its label,
 * and gives the screen the Wi-Fi title.
 */
package com.dordatia.operator.smart_link.ui.dg.network

import android.os.Bundle

import com.dordatia.operator.R

import kotlin.Pair

class WiFiInfoActivity : NetworkInfoActivity() {
    override fun getBasicInfoList(): List<Pair<String, Int>> = basicInfoList
    private val basicInfoList = listOf(
        Pair("rt", R.string.dg_rt)
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.dg_wifi_module_info)
    }
}

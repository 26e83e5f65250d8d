/*
 * Shows cellular module details by handing the NetworkInfoActivity base class a fixed list that
 * pairs each data key with the string resource used as its label, and sets the screen title.
 */
package com.dordatia.operator.smart_link.ui.dg.network

import android.os.Bundle

import com.dordatia.operator.R

import kotlin.Pair

class CellularInfoActivity : NetworkInfoActivity() {

    /**
     * Returns the list declared below, so the rows and their order come from that declaration.
     */
    override fun getBasicInfoList(): List<Pair<String, Any>> = basicInfoList

    /**
     * Each pair is a key string and a label resource, and the pairs reach the base class in the
     * order written here.
     */
    private val basicInfoList: List<Pair<String, Any>> = listOf(
        Pair("cus", R.string.dginfo_cellular_model_status),
        Pair("cusd", R.string.dg_cusd),
        Pair("cgmr", R.string.dginfo_cellular_model_version),
        Pair("simt", R.string.dginfo_cellular_sim_type),
        Pair("imei", R.string.dginfo_cellular_model_IMEI),
        Pair("iccid", R.string.dginfo_cellular_sim_iccid),
        Pair("imsi", R.string.dginfo_cellular_sim_imsi),
        Pair("act", R.string.dginfo_cellular_network_type),
        Pair("band", R.string.dginfo_cellular_band),
        Pair("oper", R.string.dginfo_cellular_oper),
        Pair("ip", R.string.dginfo_cellular_ip),
        Pair("rssi", R.string.dginfo_cellular_rssi),
        Pair("ber", R.string.dginfo_cellular_ber),
        Pair("css", R.string.dginfo_cellular_css),
        Pair("psgs", R.string.dginfo_cellular_psgs),
        Pair("pses", R.string.dginfo_cellular_pses),
        Pair("rt", R.string.dg_rt)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.dginfo_cellular_info)
    }
}

/*
 * Supplies NetworkInfoFragment with its title and a one-entry field list, so only "rt" is read, as
 * an Int labelled by a string resource; newInstance passes the BLE MAC through the fragment
 * arguments.
 */
package com.dordatia.operator.mvp.dongle_gateway.network

import android.os.Bundle
import com.dordatia.operator.R

class LANInfoFragment : NetworkInfoFragment() {
    /**
     * 需要显示的信息  key-value
     */
    @Suppress("SpellCheckingInspection")
    private val basicInfoList: List<Triple<Class<*>, String, Any>>  = listOf(
        Triple(Int::class.javaPrimitiveType!!, "rt", R.string.dg_rt)
    )

    override fun getTitle(): String {
        return "LAN 模组信息"
    }

    override fun getBasicInfoList(): List<Triple<Class<*>, String, Any>> {
        return basicInfoList
    }

    companion object {
        @JvmStatic
        fun newInstance(mac: String): LANInfoFragment{
            val extra = Bundle()
            // The key must match the one NetworkInfoFragment.onActivityCreated reads; without it
            // no view model is fetched and no status request is sent.
            extra.putString("BLE_MAC",mac)
            return LANInfoFragment().apply {
                arguments = extra
            }
        }
    }
}

/*
 * Supplies NetworkInfoFragment, through the two overrides, with a seventeen-entry field table and
 * a title string. newInstance stores the device MAC in the arguments under "BLE_MAC", the same key
 * that WiFiInfoFragment and NetworkSettingFragment write.
 */
package com.dordatia.operator.mvp.dongle_gateway.network.cellular

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.mvp.dongle_gateway.network.NetworkInfoFragment

class CellularInfoFragment : NetworkInfoFragment() {
    /**
     * Entries are (value type, key, label resource), kept in display order.
     * Int::class.javaPrimitiveType is int.class, so numeric fields carry the primitive type, not
     * java.lang.Integer.
     */
    private val basicInfoList = listOf(
        Triple(Int::class.javaPrimitiveType!! , "cus", R.string.dginfo_cellular_model_status),
        Triple(Int::class.javaPrimitiveType!! , "cusd", R.string.dg_cusd),
        Triple(String::class.java , "cgmr", R.string.dginfo_cellular_model_version),
        Triple(Int::class.javaPrimitiveType!! , "simt", R.string.dginfo_cellular_sim_type),
        Triple(String::class.java , "imei", R.string.dginfo_cellular_model_IMEI),
        Triple(String::class.java , "iccid", R.string.dginfo_cellular_sim_iccid),
        Triple(String::class.java , "imsi", R.string.dginfo_cellular_sim_imsi),
        Triple(String::class.java , "act", R.string.dginfo_cellular_network_type),
        Triple(String::class.java , "band", R.string.dginfo_cellular_band),
        Triple(String::class.java , "oper", R.string.dginfo_cellular_oper),
        Triple(String::class.java , "ip", R.string.dginfo_cellular_ip),
        Triple(Int::class.javaPrimitiveType!! , "rssi", R.string.dginfo_cellular_rssi),
        Triple(Int::class.javaPrimitiveType!! , "ber", R.string.dginfo_cellular_ber),
        Triple(Int::class.javaPrimitiveType!! , "css", R.string.dginfo_cellular_css),
        Triple(Int::class.javaPrimitiveType!! , "psgs", R.string.dginfo_cellular_psgs),
        Triple(Int::class.javaPrimitiveType!! , "pses", R.string.dginfo_cellular_pses),
        Triple(Int::class.javaPrimitiveType!! , "rt", R.string.dg_rt)
    )

    /**
     * Returns the same list instance on each call, built once per fragment instance, so its order
     * is the order given in the table above.
     */
    override fun getBasicInfoList() = basicInfoList

    /**
     * Fragment.getString needs the fragment to be attached to a context, so this should only be
     * called after attachment.
     */
    override fun getTitle(): String = getString(R.string.dginfo_cellular_info)

    companion object {
        @JvmStatic
        fun newInstance(mac: String?) =
            CellularInfoFragment().apply {
                arguments = Bundle().apply {
                    // A null mac is stored as a null string value, but the "BLE_MAC" key is still
                    // present in the bundle.
                    putString("BLE_MAC", mac)
                }
            }
    }
}

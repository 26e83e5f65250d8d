/*
 * Shows two labelled registers in a two-by-two first table and three MPPT rows, each pairing an
 * MPPT address with two PV addresses.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle

import com.dordatia.operator.R

class DcMPPT3PV6Fragment : PvLinkTableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DcMPPT3PV6Fragment = DcMPPT3PV6Fragment().apply { arguments = Bundle() }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    /**
     * 18 counts the entries after the first four: three rows of six, three labels and three
     * addresses each.
     */
    override var table2Size: Int = 18
        protected set

    override fun getRegisterAddressList(): Array<Any?> {
        return arrayOf(
            getRegisterName(33280, getString(R.string.lcd_pv_link_type)), 33280,
            getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281), 33281,
            "MPPT1", "PV1", "PV2", 33282, 33348, 33349,
            "MPPT2", "PV3", "PV4", 33284, 33350, 33351,
            "MPPT3", "PV5", "PV6", 33286, 33352, 33353,
            )
    }

}

/*
 * Shows two labelled registers in a two-by-two first table and four MPPT rows, each with an MPPT
 * address and two PV addresses.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle

import com.dordatia.operator.R

class DcMPPT4PV8Fragment : PvLinkTableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DcMPPT4PV8Fragment = DcMPPT4PV8Fragment().apply { arguments = Bundle() }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    /**
     * 24 counts the entries after the first four: four rows of six, three labels and three
     * addresses each. The PV addresses run from 33348 to 33355.
     */
    override var table2Size: Int = 24
        protected set

    override fun getRegisterAddressList(): Array<Any?> {
        return arrayOf(
            getRegisterName(33280, getString(R.string.lcd_pv_link_type)), 33280,
            getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281), 33281,
            "MPPT1", "PV1", "PV2", 33282, 33348, 33349,
            "MPPT2", "PV3", "PV4", 33284, 33350, 33351,
            "MPPT3", "PV5", "PV6", 33286, 33352, 33353,
            "MPPT4", "PV7", "PV8", 33330, 33354, 33355,
            )
    }

}

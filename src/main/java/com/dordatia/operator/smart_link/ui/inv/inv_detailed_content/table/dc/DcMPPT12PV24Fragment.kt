/*
 * Shows two labelled registers in a two-by-two first table, then twelve MPPT rows. Each row names
 * an MPPT and two PV inputs and gives three register addresses.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle

import com.dordatia.operator.R

class DcMPPT12PV24Fragment : PvLinkTableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DcMPPT12PV24Fragment = DcMPPT12PV24Fragment().apply { arguments = Bundle() }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    /**
     * 72 is the number of entries after the first four: twelve rows of six values, three labels
     * and three addresses. It must change whenever a row is added or removed.
     */
    override var table2Size: Int = 72
        protected set

    override fun getRegisterAddressList(): Array<Any?> {
        // PV addresses run in consecutive pairs from 33348 to 33371. MPPT addresses step by two
        // and jump from 33286 to 33330 at MPPT4.
        return arrayOf(
            getRegisterName(33280, getString(R.string.lcd_pv_link_type)), 33280,
            getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281), 33281,
            "MPPT1", "PV1", "PV2", 33282, 33348, 33349,
            "MPPT2", "PV3", "PV4", 33284, 33350, 33351,
            "MPPT3", "PV5", "PV6", 33286, 33352, 33353,
            "MPPT4", "PV7", "PV8", 33330, 33354, 33355,
            "MPPT5", "PV9", "PV10", 33332, 33356, 33357,
            "MPPT6", "PV11", "PV12", 33334, 33358, 33359,
            "MPPT7", "PV13", "PV14", 33336, 33360, 33361,
            "MPPT8", "PV15", "PV16", 33338, 33362, 33363,
            "MPPT9", "PV17", "PV18", 33340, 33364, 33365,
            "MPPT10", "PV19", "PV20", 33342, 33366, 33367,
            "MPPT11", "PV21", "PV22", 33344, 33368, 33369,
            "MPPT12", "PV23", "PV24", 33346, 33370, 33371,
            )
    }

}

/*
 * Supplies the labels and register numbers for a DC view of nine MPPT inputs, each with two PV
 * strings, on top of PvLinkTableFragment. This class only provides the entry list, the table2 size
 * and a 2 by 2 top table.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle
import com.dordatia.operator.R

class DcMPPT9PV18Fragment : PvLinkTableFragment() {
    companion object {
        @JvmStatic
        fun newInstance() =
            DcMPPT9PV18Fragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * 54 equals the entries after table1's four, nine groups of six. The protected setter limits
     * changes to this class and its subclasses.
     */
    override var table2Size = 54
        protected set

    /**
     * Each group is an MPPT label, two PV labels, then three Int entries that match the labels by
     * position. For example, MPPT1 lines up with 33282, PV1 with 33348 and PV2 with 33349.
     */
    override fun getRegisterAddressList(): Array<Any> {
        return arrayOf(
            getRegisterName(33280, getString(R.string.lcd_pv_link_type)),
            33280,
            getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281),
            33281,
            "MPPT1",
            "PV1",
            "PV2",
            33282,
            33348,
            33349,
            "MPPT2",
            "PV3",
            "PV4",
            33284,
            33350,
            33351,
            "MPPT3",
            "PV5",
            "PV6",
            33286,
            33352,
            33353,
            "MPPT4",
            "PV7",
            "PV8",
            33330,
            33354,
            33355,
            "MPPT5",
            "PV9",
            "PV10",
            33332,
            33356,
            33357,
            "MPPT6",
            "PV11",
            "PV12",
            33334,
            33358,
            33359,
            "MPPT7",
            "PV13",
            "PV14",
            33336,
            33360,
            33361,
            "MPPT8",
            "PV15",
            "PV16",
            33338,
            33362,
            33363,
            "MPPT9",
            "PV17",
            "PV18",
            33340,
            33364,
            33365
        )
    }

    /**
     * Only table1 is sized here. initTable2 is not overridden in this class.
     */
    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }
}

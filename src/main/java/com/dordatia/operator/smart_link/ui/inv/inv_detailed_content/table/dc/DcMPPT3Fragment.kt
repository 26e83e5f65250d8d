/*
 * Lays out the DC detail for three MPPT channels: two labelled registers in a two-by-two first
 * table and a four-by-three voltage and current grid below. The class is open for subclassing.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.ui.widget.MyExcelView

open class DcMPPT3Fragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DcMPPT3Fragment = DcMPPT3Fragment().apply { arguments = Bundle() }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    /**
     * The grid has four lines: one header row and one row per MPPT. The safe cast skips setup if
     * table2 is not a MyExcelView.
     */
    override fun initTable2() {
        (table2 as? MyExcelView)?.initByLineAndRow(4, 3)
    }

    override fun getRegisterAddressList(): Array<Any?> {
        return arrayOf(
            getRegisterName(33280, getString(R.string.lcd_pv_link_type)), 33280,
            getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281), 33281,
            "", getString(R.string.lcd_ac_v) + "(V)", getString(R.string.lcd_ac_a) + "(A)",
            "MPPT1", 33282, 33283,
            "MPPT2", 33284, 33285,
            "MPPT3", 33286, 33287,
        )
    }

}

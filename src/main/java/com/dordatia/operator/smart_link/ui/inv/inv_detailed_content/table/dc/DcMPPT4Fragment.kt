/*
 * Lays out the DC detail for four MPPT channels: two labelled registers in a two-by-two first
 * table and a five-by-three voltage and current grid. The class is open for subclassing.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.ui.widget.MyExcelView

open class DcMPPT4Fragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DcMPPT4Fragment = DcMPPT4Fragment().apply { arguments = Bundle() }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    override fun initTable2() {
        (table2 as? MyExcelView)?.initByLineAndRow(5, 3)
    }

    override fun getRegisterAddressList(): Array<Any?> {
        // After the four first-table entries come 15 grid entries: a header with a blank corner
        // cell, then MPPT1 to MPPT4 with two addresses each. MPPT4 reads 33330 and 33331.
        return arrayOf(
            getRegisterName(33280, getString(R.string.lcd_pv_link_type)), 33280,
            getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281), 33281,
            "", getString(R.string.lcd_ac_v) + "(V)",getString(R.string.lcd_ac_a) + "(A)",
            "MPPT1", 33282, 33283,
            "MPPT2", 33284, 33285,
            "MPPT3", 33286, 33287,
            "MPPT4", 33330, 33331,
        )
    }

}

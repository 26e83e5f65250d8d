/*
 * Lays out the DC detail for twelve MPPT channels: two labelled registers in a two-by-two first
 * table and a thirteen-by-three voltage and current grid below. The class is open, so other table
 * screens can extend it.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.ui.widget.MyExcelView

open class DcMPPT12Fragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DcMPPT12Fragment = DcMPPT12Fragment().apply { arguments = Bundle() }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    /**
     * The safe cast skips setup when table2 is null or is not a MyExcelView.
     */
    override fun initTable2() {
        (table2 as? MyExcelView)?.initByLineAndRow(13, 3)
    }

    override fun getRegisterAddressList(): Array<Any?> {
        // The first four entries are two label-address pairs. The other 39 are 13 rows of 3: a
        // header with a blank corner cell, then each MPPT name with two addresses. From MPPT4 on,
        // addresses continue at 33330 instead of after 33287.
        return arrayOf(
            getRegisterName(33280, getString(R.string.lcd_pv_link_type)), 33280,
            getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281), 33281,
            "", getString(R.string.lcd_ac_v) + "(V)", getString(R.string.lcd_ac_a) + "(A)",
            "MPPT1", 33282, 33283,
            "MPPT2", 33284, 33285,
            "MPPT3", 33286, 33287,
            "MPPT4", 33330, 33331,
            "MPPT5", 33332, 33333,
            "MPPT6", 33334, 33335,
            "MPPT7", 33336, 33337,
            "MPPT8", 33338, 33339,
            "MPPT9", 33340, 33341,
            "MPPT10", 33342, 33343,
            "MPPT11", 33344, 33345,
            "MPPT12", 33346, 33347,
        )
    }

}

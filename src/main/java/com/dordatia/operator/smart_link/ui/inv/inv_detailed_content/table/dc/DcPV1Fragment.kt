/*
 * Shows direct-current readings for one PV input as two grids filled from the list below: the top
 * grid holds the power register, and the lower grid holds the PV1 voltage and current.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.ui.widget.MyExcelView

/**
 * 直流PV1: 接线表格
 *
 */
class DcPV1Fragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DcPV1Fragment {
            return DcPV1Fragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(1, 2)
    }

    override fun initTable2() {
        (table2 as? MyExcelView)?.initByLineAndRow(2, 3)
    }

    /**
     * The eight entries fill the 1×2 grid and then the 2×3 grid in order, and the empty string is
     * the blank corner cell above the PV1 label.
     */
    override fun getRegisterAddressList(): Array<Any> = arrayOf(
        getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281),
        33281,
        "",
        getString(R.string.lcd_ac_v) + "(V)",
        getString(R.string.lcd_ac_a) + "(A)",
        "PV1",
        33282,
        33283
    )
}

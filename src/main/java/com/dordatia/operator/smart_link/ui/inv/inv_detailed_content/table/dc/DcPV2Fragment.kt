/*
 * Two-input version of the DC table: the top grid also shows the connection type register, and the
 * lower grid gains a PV2 row.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.ui.widget.MyExcelView

/**
 * 直流PV2: 接线表格
 */
class DcPV2Fragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DcPV2Fragment {
            return DcPV2Fragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    /**
     * The safe cast skips set-up when table2 holds another view type, as it does in the
     * RecyclerView-based PvLinkTableFragment.
     */
    override fun initTable2() {
        (table2 as? MyExcelView)?.initByLineAndRow(3, 3)
    }

    /**
     * Thirteen entries: four fill the 2×2 top grid, and nine fill the 3×3 grid as a header row
     * followed by one row per input.
     */
    override fun getRegisterAddressList(): Array<Any> = arrayOf(
        getRegisterName(33280, getString(R.string.lcd_pv_link_type)),
        33280,
        getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281),
        33281,
        "",
        getString(R.string.lcd_ac_v) + "(V)",
        getString(R.string.lcd_ac_a) + "(A)",
        "PV1",
        33282,
        33283,
        "PV2",
        33284,
        33285,
    )
}

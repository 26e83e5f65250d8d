/*
 * Supplies the labels and register numbers for a DC view of six MPPT inputs. They are laid out as
 * a 2 by 2 summary grid and a 7 by 3 grid, and the two init hooks size those grids.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.ui.widget.MyExcelView

open class DcMPPT6Fragment : TableFragment() {
    companion object {
        @JvmStatic
        fun newInstance() =
            DcMPPT6Fragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * Entries fill the cells in order. The first four fill table1's 2 by 2 grid. The other 21 fill
     * table2's 7 by 3 grid: a header row of a blank cell and two unit labels, then one row per
     * MPPT holding its label and two Int entries. MPPT4 to MPPT6 read from 33330 upward rather
     * than continuing after 33287.
     */
    override fun getRegisterAddressList(): Array<Any> = arrayOf(
        getRegisterName(33280, getString(R.string.lcd_pv_link_type)),
        33280,
        getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281),
        33281,
        "",
        getString(R.string.lcd_ac_v) + "(V)",
        getString(R.string.lcd_ac_a) + "(A)",
        "MPPT1",
        33282,
        33283,
        "MPPT2",
        33284,
        33285,
        "MPPT3",
        33286,
        33287,
        "MPPT4",
        33330,
        33331,
        "MPPT5",
        33332,
        33333,
        "MPPT6",
        33334,
        33335
    )

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    /**
     * The safe cast makes this a no-op when table2 is not a MyExcelView.
     */
    override fun initTable2() {
        (table2 as? MyExcelView)?.initByLineAndRow(7, 3)
    }
}

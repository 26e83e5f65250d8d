/*
 * Shows registers 0x0A19 through 0x0A1F in a single 7 by 2 table and hides table2. Each register
 * appears twice in a row: first inside a NameAndUtil cell built with the "%s(%s)" format, then as
 * a plain number. That gives 7 × 2 = 14 entries for 14 cells.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.ac

import android.os.Bundle
import android.view.View

import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil

class AcEsFragment : TableFragment() {

    override fun initTable1() {
        table1?.initByLineAndRow(7, 2)
    }

    override fun initTable2() {
        // GONE, not INVISIBLE, so the hidden second table also takes no layout space.
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any?> {
        return arrayOf(
            NameAndUtil("%s(%s)", 0x0A19), 0x0A19,
            NameAndUtil("%s(%s)", 0x0A1A), 0x0A1A,
            NameAndUtil("%s(%s)", 0x0A1B), 0x0A1B,
            NameAndUtil("%s(%s)", 0x0A1C), 0x0A1C,
            NameAndUtil("%s(%s)", 0x0A1D), 0x0A1D,
            NameAndUtil("%s(%s)", 0x0A1E), 0x0A1E,
            NameAndUtil("%s(%s)", 0x0A1F), 0x0A1F
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): AcEsFragment {
            // Leaves arguments as an empty Bundle.
            val args = Bundle()
            val fragment = AcEsFragment()
            fragment.arguments = args
            return fragment
        }
    }

}

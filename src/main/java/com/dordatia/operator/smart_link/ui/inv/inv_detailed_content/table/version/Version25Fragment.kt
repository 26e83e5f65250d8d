/*
 * Shows seven grid code and firmware version rows in one two-column table, and hides the second
 * table. It matches the nine-row layout without the two capacity rows, so the row count passed to
 * initByLineAndRow drops to seven.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.version

import android.os.Bundle
import android.view.View
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.DspVer
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.LcdVer
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.Ver
import kotlin.jvm.JvmStatic

open class Version25Fragment : TableFragment() {


    companion object {
        @JvmStatic
        fun newInstance(): Version25Fragment {
            val fragment = Version25Fragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initTable1() {
        // Seven rows, one for each label/value pair returned by getRegisterAddressList.
        table1?.initByLineAndRow(7, 2)
    }

    override fun initTable2() {
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any?> {
        // The version cells wrap their addresses: LcdVer takes two, DspVer three and Ver one.
        return arrayOf<Any?>(
                getString(R.string.common_gridcode), 0x290C,
                "LCD Ver", LcdVer(0x2B0D, 0x2B0B),
                "LCD Boot", Ver(0x2B0C),
                "DSP Ver", DspVer(0x2912, 0x2901, 0x2902),
                "DSP Boot", Ver(0x2903),
                "MiniMCU Ver", Ver(0x2910),
                "CPLD Ver", Ver(0x2905))
    }

}

/*
 * Extends the nine-row version table to eleven rows by appending two more registers. Each new row
 * takes its label from getRegisterName and its value from a Ver cell over the same address. Only
 * the first table is used: initTable2 hides the second, and newInstance passes an empty Bundle.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.version

import android.os.Bundle
import android.view.View
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.DspVer
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.LcdVer
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.Ver
import kotlin.jvm.JvmStatic

class VersionHyundaiFragment : TableFragment() {


    companion object {

        @JvmStatic
        fun newInstance(): VersionHyundaiFragment {
            val fragment = VersionHyundaiFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initTable1() {
        // Eleven rows: the nine shared entries plus the two appended register pairs.
        table1?.initByLineAndRow(11, 2)
    }

    override fun initTable2() {
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any?> {
        // Each pair is label then value. The last two reuse one address for both label and value,
        // as the capacity rows do with their NameAndUtil labels.
        return arrayOf<Any?>(
                getString(R.string.common_gridcode), 0x290C,
                NameAndUtil("%s(%s)", 0x46, getString(R.string.lcd_active_capacity)), 0x46,
                NameAndUtil("%s(%s)", 0x47, getString(R.string.lcd_apparent_capacity)), 0x47,
                "LCD Ver", LcdVer(0x2B0D, 0x2B0B),
                "LCD Boot", Ver(0x2B0C),
                "DSP Ver", DspVer(0x2912, 0x2901, 0x2902),
                "DSP Boot", Ver(0x2903),
                "MiniMCU Ver", Ver(0x2910),
                "CPLD Ver", Ver(0x2905),
                getRegisterName(0x2B27), Ver(0x2B27),
                getRegisterName(0x2B28), Ver(0x2B28))
    }

}

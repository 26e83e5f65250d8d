/*
 * Fills one two-column table with nine rows of grid code, capacity and firmware version readings,
 * and hides the second table. TableFragment sizes the grid through initTable1 and takes the row
 * contents from getRegisterAddressList. That list alternates a label with its value source, so its
 * pair count must stay equal to the row count.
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

class Version136And250Fragment : TableFragment() {


    companion object {

        @JvmStatic
        fun newInstance(): Version136And250Fragment {
            val fragment = Version136And250Fragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initTable1() {
        // Nine rows match the nine label/value pairs below, and the two columns hold label and
        // value.
        table1?.initByLineAndRow(9, 2)
    }

    override fun initTable2() {
        // GONE rather than INVISIBLE, so the unused table takes no layout space.
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any?> {
        // The pairs are label then value. A value is either a bare register address or a cell
        // object built from one to three addresses.
        return arrayOf<Any?>(
                getString(R.string.common_gridcode), 0x290C,
                NameAndUtil("%s(%s)", 0x46, getString(R.string.lcd_active_capacity)), 0x46,
                NameAndUtil("%s(%s)", 0x47, getString(R.string.lcd_apparent_capacity)), 0x47,
                "LCD Ver", LcdVer(0x2B0D, 0x2B0B),
                "LCD Boot", Ver(0x2B0C),
                "DSP Ver", DspVer(0x2912, 0x2901, 0x2902),
                "DSP Boot", Ver(0x2903),
                "MiniMCU Ver", Ver(0x2910),
                "CPLD Ver", Ver(0x2905))
    }

}

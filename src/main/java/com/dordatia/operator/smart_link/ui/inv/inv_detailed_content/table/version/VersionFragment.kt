/*
 * Builds the version screen's single table from nine pairs: the grid code, two capacity rows and
 * six firmware version rows, while initTable2 hides the second table. newInstance attaches an
 * empty Bundle, so no arguments are passed to the fragment. getRegisterAddressList alternates a
 * label with the address or cell that fills it.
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

open class VersionFragment : TableFragment() {


    companion object {

        @JvmStatic
        fun newInstance(): VersionFragment {
            val fragment = VersionFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initTable1() {
        // Nine rows by two columns, one row per label/value pair, so adding an entry below needs
        // this count raised.
        table1?.initByLineAndRow(9, 2)
    }

    override fun initTable2() {
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any?> {
        // The capacity labels are NameAndUtil cells formatted with "%s(%s)" from the same address
        // that supplies the value.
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

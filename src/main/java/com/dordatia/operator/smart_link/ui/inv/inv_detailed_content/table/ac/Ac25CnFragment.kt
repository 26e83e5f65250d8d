/*
 * Builds an AC readout from two tables: table1 is sized 4 by 4 and table2 2 by 2.
 * getRegisterAddressList returns one flat array. Its first 16 entries are a header group, then
 * voltage, current and frequency groups, each a label followed by three register numbers. Its last
 * 4 entries are the command cell with register 0x8112 and the reactive power regulation name and
 * value cells. The phase labels name line-to-line pairs.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.ac

import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.ReactivePowerRegulationName
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.ReactivePowerRegulationValue
import com.dordatia.operator.ui.widget.MyExcelView

open class Ac25CnFragment : TableFragment() {

    override fun initTable1() {
        table1?.initByLineAndRow(4, 4)
    }

    /**
     * The as? cast sizes table2 only when it is a MyExcelView; any other type is left as it is,
     * with no exception.
     */
    override fun initTable2() {
        (table2 as? MyExcelView)?.initByLineAndRow(2, 2)
    }

    override fun getRegisterAddressList(): Array<Any?> {
        // The leading empty string pads the header group to four entries, the same width as each
        // label-plus-three-registers group below it, so 4 groups × 4 = 16 entries line up with the
        // 4 by 4 table1.
        return arrayOf(
            "", "L1-L2", "L2-L3", "L3-L1",
            getString(R.string.lcd_ac_v) + "(V)", 0x8000, 0x8001, 0x8002,
            getString(R.string.lcd_ac_a) + "(A)", 0x8100, 0x8101, 0x8102,
            getString(R.string.lcd_ac_f) + "(Hz)", 0x8006, 0x8007, 0x8008,
            NameAndUtil("%s(%s)", 0x8112, getString(R.string.lcd_command_p) + "(%)"), 0x8112,
            ReactivePowerRegulationName(0x8113, 0x8114),
            ReactivePowerRegulationValue(0x8113, 0x8114)
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): Ac25CnFragment {
            // A fragment built here has a non-null arguments Bundle that carries no keys.
            val args = Bundle()
            val fragment = Ac25CnFragment()
            fragment.arguments = args
            return fragment
        }
    }

}

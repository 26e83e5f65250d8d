/*
 * Uses the six-group layout of AcFragment but labels phases against neutral. Its voltage group
 * reads 0x8003 to 0x8005, while current, frequency, both harmonics groups, the command cell and
 * the reactive power cells keep the same registers. table1 is 6 by 4 and table2 is 2 by 2, and the
 * 28 list entries split into 24 and 4 to match.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.ac

import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.ReactivePowerRegulationName
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.ReactivePowerRegulationValue
import com.dordatia.operator.ui.widget.MyExcelView

class AcNLineFragment : TableFragment() {

    override fun initTable1() {
        table1?.initByLineAndRow(6, 4)
    }

    /**
     * Only a MyExcelView table2 is sized; any other type is skipped quietly by the as? cast.
     */
    override fun initTable2() {
        (table2 as? MyExcelView)?.initByLineAndRow(2, 2)
    }

    override fun getRegisterAddressList(): Array<Any?> {
        // Each "L1-N"-style header entry sits above the three register columns. The empty string
        // fills the first position of the header group, so every group stays four entries wide.
        return arrayOf(
            "", "L1-N", "L2-N", "L3-N",
            getString(R.string.lcd_ac_v) + "(V)", 0x8003, 0x8004, 0x8005,
            getString(R.string.lcd_ac_a) + "(A)", 0x8100, 0x8101, 0x8102,
            getString(R.string.lcd_ac_f) + "(Hz)", 0x8006, 0x8007, 0x8008,
            getString(R.string.lcd_ac_vol_harmonics) + "(%)", 0x8013, 0x8014, 0x8015,
            getString(R.string.lcd_ac_cur_harmonics) + "(%)", 0x8016, 0x8017, 0x8018,
            NameAndUtil("%s(%s)", 0x8112, getString(R.string.lcd_command_p) + "(%)"), 0x8112,
            ReactivePowerRegulationName(0x8113, 0x8114),
            ReactivePowerRegulationValue(0x8113, 0x8114)
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): AcNLineFragment {
            // The Bundle is empty, so this factory passes no values to the fragment.
            val args = Bundle()
            val fragment = AcNLineFragment()
            fragment.arguments = args
            return fragment
        }
    }

}

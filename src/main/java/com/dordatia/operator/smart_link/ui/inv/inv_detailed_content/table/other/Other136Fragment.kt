/*
 * Shows a communication parameter and three temperatures as a four-row grid of name/value pairs,
 * with no lower table.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.other

import android.os.Bundle
import android.view.View

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.CommunicationParam
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil

class Other136Fragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): Other136Fragment {
            return Other136Fragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initTable1() {
        // Four rows of two cells match the eight entries returned by getRegisterAddressList.
        table1?.initByLineAndRow(4, 2)
    }

    override fun initTable2() {
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any> {
        // Each temperature label is a NameAndUtil built from a format string, the register address
        // and a label ending in °C, and the address after it fills the value cell.
        return arrayOf(
            getString(R.string.lcd_communication_par),
            CommunicationParam(11014, 11015),

            NameAndUtil("%s(%s)", 33538, getString(R.string.lcd_inv_model_temp) + "(°C)"),
            33538,

            NameAndUtil("%s(%s)", 33555, getString(R.string.lcd_boost_temp) + "(°C)"),
            33555,

            NameAndUtil("%s(%s)", 33539, getString(R.string.lcd_Inner_temp) + "(°C)"),
            33539,
        )
    }
}

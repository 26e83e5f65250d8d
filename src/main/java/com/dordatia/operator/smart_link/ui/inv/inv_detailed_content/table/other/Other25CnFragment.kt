/*
 * Shows the communication parameter with the module and internal temperatures as a three-row
 * name/value grid; the lower table is hidden.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.other

import android.os.Bundle
import android.view.View

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.CommunicationParam
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil

class Other25CnFragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): Other25CnFragment {
            return Other25CnFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initTable1() {
        // Three rows of two cells take the six entries of getRegisterAddressList in order.
        table1?.initByLineAndRow(3, 2)
    }

    override fun initTable2() {
        // Hidden because every entry fits in the top grid.
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any> {
        // Adding a pair here requires raising the row count in initTable1 to match.
        return arrayOf(
            getString(R.string.lcd_communication_par),
            CommunicationParam(11014, 11015),

            NameAndUtil("%s(%s)", 33538,
                getString(R.string.lcd_inv_model_temp) + "(°C)"
            ),
            33538,

            NameAndUtil("%s(%s)", 33539,
                getString(R.string.lcd_Inner_temp) + "(°C)"),
            33539,
        )
    }
}

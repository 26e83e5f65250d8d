/*
 * Shows three labelled register readings in a three-by-two first table and hides the second table;
 * each label joins a register name with a suffix formatted from the same address.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle
import android.view.View

import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment

class DcEsFragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DcEsFragment = DcEsFragment().apply { arguments = Bundle() }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(3, 2)
    }

    override fun initTable2() {
        table2?.visibility = View.GONE
    }

    /**
     * Six entries alternate label then address for 2594, 2595 and 2597, as many as three lines
     * times two rows.
     */
    override fun getRegisterAddressList(): Array<Any?> = arrayOf(
        getRegisterName(2594) + getRegisterUtil("(%s)", 2594), 2594,
        getRegisterName(2595) + getRegisterUtil("(%s)", 2595), 2595,
        getRegisterName(2597) + getRegisterUtil("(%s)", 2597), 2597
    )

}

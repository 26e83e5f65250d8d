/*
 * Configures a detail table with one visible grid of four rows by two columns and hides the second
 * grid. Its register list supplies the eight cells in order. First comes a label string beside a
 * CommunicationParam. Then come three pairs, each a NameAndUtil label followed by the raw register
 * address it describes.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.other

import android.os.Bundle
import android.view.View
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.CommunicationParam
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil
import kotlin.jvm.JvmStatic

/**
 * 其它界面
 *
 */

open class OtherFragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = OtherFragment().apply {
            // An empty Bundle is attached so that arguments is non-null, even though no values are
            // passed.
            arguments = Bundle()
        }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(4, 2)
    }

    override fun initTable2() {
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any> = arrayOf(
        getString(R.string.lcd_communication_par),
        CommunicationParam(0x2B06, 0x2B07),
        NameAndUtil("%s(%s)", 0x8302,
            getString(R.string.lcd_inv_model_temp) + "(°C)"),
        0x8302,
        NameAndUtil("%s(%s)", 0x8313, getString(R.string.lcd_boost_temp) + "(°C)"),
        0x8313,
        NameAndUtil("%s(%s)", 0x8303, getString(R.string.lcd_Inner_temp) + "(°C)"),
        0x8303
    )
}

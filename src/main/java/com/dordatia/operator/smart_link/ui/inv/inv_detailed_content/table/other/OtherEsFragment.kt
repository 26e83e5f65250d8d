/*
 * Shows eight register readings as a single name/value grid, with no lower table.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.other

import android.os.Bundle
import android.view.View

import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil

/**
 * es等其他协议
 */
class OtherEsFragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): OtherEsFragment {
            return OtherEsFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initTable1() {
        // Eight rows of two cells match the sixteen entries below, in listed order, so 2622
        // appears in the third row.
        table1?.initByLineAndRow(8, 2)
    }

    override fun initTable2() {
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any> {
        // Every row but the last builds its label with NameAndUtil from the format and address
        // alone; the last uses getRegisterName(2601) instead.
        return arrayOf(
            NameAndUtil("%s(%s)", 2592),
            2592,

            NameAndUtil("%s(%s)", 2593),
            2593,

            NameAndUtil("%s(%s)", 2622),
            2622,

            NameAndUtil("%s(%s)", 2596),
            2596,

            NameAndUtil("%s(%s)", 2598),
            2598,

            NameAndUtil("%s(%s)", 2599),
            2599,

            NameAndUtil("%s(%s)", 2600),
            2600,

            getRegisterName(2601),
            2601

        )
    }
}

/*
 * Lists six registers in a two-column table and hides the second table. Each label comes from
 * getRegisterName on the same address that supplies the value.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.version

import android.os.Bundle
import android.view.View
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import kotlin.jvm.JvmStatic

class VersionEsFragment : TableFragment() {


    companion object {

        @JvmStatic
        fun newInstance(): VersionEsFragment {
            val fragment = VersionEsFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initTable1() {
        // Six rows, one for each of the six address pairs below.
        table1?.initByLineAndRow(6, 2)
    }

    override fun initTable2() {
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any?> {
        // Unlike the other version tables, every value here is a bare address with no cell
        // wrapper, and no label comes from string resources.
        return arrayOf(
                getRegisterName(0x0004), 0x0004,
                getRegisterName(0x0A04), 0x0A04,
                getRegisterName(0x0A03), 0x0A03,
                getRegisterName(0x0A02), 0x0A02,
                getRegisterName(0x0A01), 0x0A01,
                getRegisterName(0x0A3D), 0x0A3D)
    }

}

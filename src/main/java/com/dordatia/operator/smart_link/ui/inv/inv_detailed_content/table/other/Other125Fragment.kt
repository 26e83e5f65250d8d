/*
 * Shows a communication parameter and temperature readings with one optional row. When the current
 * protocol's register map has an entry for 33537, both the grid size and the address list grow by
 * one name/value pair.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.other

import android.os.Bundle
import android.view.View

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.CommunicationParam
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil

class Other125Fragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): Other125Fragment {
            return Other125Fragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initTable1() {
        // Must test the same condition as getRegisterAddressList, so the 5×2 or 4×2 grid matches
        // the 10 or 8 entries supplied.
        if (ProtocolManager.getCurrentProtocolRegisterMap()?.get(33537) != null) {
            table1?.initByLineAndRow(5, 2)
        } else {
            table1?.initByLineAndRow(4, 2)
        }
    }

    override fun initTable2() {
        // This table has no lower grid, so table2 is hidden.
        table2?.visibility = View.GONE
    }

    override fun getRegisterAddressList(): Array<Any> {
        // Entries alternate a label cell and a value cell. CommunicationParam takes two addresses
        // in place of a single value address, and the NameAndUtil for 33553 gets only the format
        // and address.
        return if (ProtocolManager.getCurrentProtocolRegisterMap()?.get(33537) != null) arrayOf(
            getString(R.string.lcd_communication_par),
            CommunicationParam(11014, 11015),

            NameAndUtil("%s(%s)", 33538, getString(R.string.lcd_inv_model_temp) + "(°C)"),
            33538,

            NameAndUtil("%s(%s)", 33539, getString(R.string.lcd_Inner_temp) + "(°C)"),
            33539,

            NameAndUtil("%s(%s)", 33553),
            33553,

            getRegisterName(33537),
            33537
        ) else arrayOf(
            getString(R.string.lcd_communication_par),
            CommunicationParam(11014, 11015),

            NameAndUtil("%s(%s)", 33538, getString(R.string.lcd_inv_model_temp) + "(°C)"),
            33538,

            NameAndUtil("%s(%s)", 33539, getString(R.string.lcd_Inner_temp) + "(°C)"),
            33539,

            NameAndUtil("%s(%s)", 33553),
            33553,
        )
    }
}

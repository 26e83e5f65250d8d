/*
 * Fills the given pattern with a register's name and then its unit, or returns defaultValue when
 * the address is absent from the current protocol.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell

import com.dordatia.operator.smart_link.data.protocol.ProtocolManager

class NameAndUtil(private val format: String, private val address: Int, private val defaultValue: String = "") {
    override fun toString(): String {
        val registerBean = ProtocolManager.getCurrentProtocolRegisterMap()?.get(address) ?: return defaultValue
        // A null or blank unit, or one containing "N/A", becomes empty.
        val unit = registerBean.formattedUnit.takeIf { it?.isNotBlank() == true }?.takeIf { !it.contains("N/A") } ?: ""
        return String.format(format, registerBean.name ?: "", unit)
    }
}

/*
 * Declares a suspending source for a special table cell's display value.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell

interface SpecialRegisterCell {
    suspend fun getValue(): String

}

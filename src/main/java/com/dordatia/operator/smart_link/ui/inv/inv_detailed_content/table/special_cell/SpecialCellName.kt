/*
 * Declares a suspending source for a table cell's display name.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell

interface SpecialCellName {
    suspend fun getName(): String
}

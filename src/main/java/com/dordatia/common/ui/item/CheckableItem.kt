/*
 * Adds a mutable checked flag to list items for selection state.
 */
package com.dordatia.common.ui.item

interface CheckableItem : IItem {
    var isChecked: Boolean
}

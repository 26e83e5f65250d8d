/*
 * Adds a mutable checked flag to IItem, so list items can be toggled.
 */
package com.dordatia.operator.smart_link.ui.item

interface CheckableItem : IItem {
    var isChecked: Boolean
}

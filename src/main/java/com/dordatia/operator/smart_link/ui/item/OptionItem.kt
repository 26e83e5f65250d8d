/*
 * Holds one checkable option: a typed key, display name, optional value and item type.
 */
package com.dordatia.operator.smart_link.ui.item

/**
 * As a data class, equality and hash include the mutable name, value and isChecked.
 */
data class OptionItem<T>(val key: T,
                         override var name: CharSequence,
                         var value: CharSequence?,
                         override val itemType: Int,
                         val operable: Boolean = false,
                         override var isChecked: Boolean = false) : CheckableItem

/*
 * Checkable list row pairing a typed key with an editable name and value.
 */
package com.dordatia.common.ui.item

data class OptionItem<T>(
    val key: T,
    var name: String,
    var value: String?,
    override val itemType: Int,
    val operable: Boolean = false,
    override var isChecked: Boolean = false,
) : CheckableItem

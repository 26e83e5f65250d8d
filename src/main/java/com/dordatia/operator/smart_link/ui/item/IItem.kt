/*
 * Pairs the adapter library's MultiItemEntity item type with a mutable display name.
 */
package com.dordatia.operator.smart_link.ui.item

import com.chad.library.adapter.base.entity.MultiItemEntity

interface IItem : MultiItemEntity {
    var name: CharSequence
}

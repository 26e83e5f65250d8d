/*
 * Common list item type, exposing itemType for multi-type adapter rows.
 */
package com.dordatia.common.ui.item

import com.chad.library.adapter.base.entity.MultiItemEntity

interface IItem : MultiItemEntity

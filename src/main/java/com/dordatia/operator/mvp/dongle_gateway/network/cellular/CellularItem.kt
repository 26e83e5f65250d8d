/*
 * One keyed, labelled adapter row whose itemType chooses its layout; value is mutable, and
 * operable defaults to false.
 */
package com.dordatia.operator.mvp.dongle_gateway.network.cellular

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CellularItem(
    val key: String,
    val name: String,
    var value: String?,
    override val itemType: Int,
    val operable:Boolean=false
) : MultiItemEntity

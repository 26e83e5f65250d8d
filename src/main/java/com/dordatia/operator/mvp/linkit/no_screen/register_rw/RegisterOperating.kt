/*
 * Wraps one register row for a multi-type list: a key, a display name, an editable value and a
 * caller-chosen item type.
 */
package com.dordatia.operator.mvp.linkit.no_screen.register_rw

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 描述  寄存器运行状态
 */
class RegisterOperating<K>(
        val key: K,
        val name: String,
        var value: String, private val type: Int
) : MultiItemEntity {

    override val itemType: Int get() {
        return type
    }

    companion object {
        /**
         * Each flag is a single bit, so READ | WRITE gives 6.
         */
        const val NO_PERMISSION = 0x00000000
        const val EXECUTE = 0x00000001
        const val WRITE = 0x00000002
        const val READ = 0x00000004
        const val GROUP_BAR = Int.MAX_VALUE
    }

}

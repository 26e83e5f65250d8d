/*
 * List item that carries no data; its item type is always GROUP_BAR.
 */
package com.dordatia.operator.mvp.linkit.no_screen.register_rw

import com.chad.library.adapter.base.entity.MultiItemEntity

class RegisterGroupBar : MultiItemEntity {
    override val itemType: Int get() {
        return RegisterOperating.GROUP_BAR
    }
}

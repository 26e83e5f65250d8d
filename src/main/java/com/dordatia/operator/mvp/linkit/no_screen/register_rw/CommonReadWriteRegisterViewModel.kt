/*
 * Builds the recycler list as one section holding the group's template list, or no sections when
 * registerGroup is null.
 */
package com.dordatia.operator.mvp.linkit.no_screen.register_rw

import com.dordatia.operator.bean.protocol.RegisterBean

open class CommonReadWriteRegisterViewModel(groupId: String) : ReadWriteRegisterViewModel(groupId) {
    override val recycleListData: List<List<RegisterBean>>
        get() = arrayListOf<List<RegisterBean>>().apply {
            registerGroup?.apply {
                add(templateList)
            }
        }
}

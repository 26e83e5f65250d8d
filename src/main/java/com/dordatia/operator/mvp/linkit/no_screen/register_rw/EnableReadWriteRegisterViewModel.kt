/*
 * Builds the recycler list with one section per group template entry, each section holding that
 * entry's keys.
 */
package com.dordatia.operator.mvp.linkit.no_screen.register_rw

import com.dordatia.operator.bean.protocol.RegisterBean

class EnableReadWriteRegisterViewModel(groupId: String) : ReadWriteRegisterViewModel(groupId) {

    override val recycleListData: List<List<RegisterBean>>
        get() = arrayListOf<List<RegisterBean>>().apply {
            registerGroup?.groupTemplateList?.apply {
                for (item in this) {
                    // Entries whose keys are null add no section; null elements inside keys are
                    // dropped.
                    item.keys?.filterNotNull()?.let { add(it) }
                }
            }
        }


}

/*
 * Shows a Modbus address and a second value in the RS485 row of the settings list, after
 * dismissing the activity's tips.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class SetRs485ValueAction(
    private val activity: InvParamSettingActivity,
    private val modbusAddress: String?,
    private val secondValue: String?
) {
    operator fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) return
        with(activity) { cancelTips() }
        val index = activity.listAdapter.data.indexOfFirst { it.key == "RS485" }
        // indexOfFirst gives -1 when no row has key RS485, so nothing is updated then.
        if (index in 0..<activity.listAdapter.data.size) {
            activity.listAdapter.data[index].value =
                "${modbusAddress.orEmpty()} / ${secondValue.orEmpty()}"
            activity.listAdapter.notifyItemChanged(index)
        }
    }
}

/*
 * Applies a register write outcome to the settings screen by updating the list row and showing a
 * tip.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.applyWriteResult(
    success: Boolean?,
    activity: InvParamSettingActivity,
    position: Int,
    bean: RegisterBean
) {
    // Stops silently if the scope was cancelled.
    if (!isActive) return
    // Only true counts as success; false and null both show the failure tip.
    if (success == true) {
        activity.listAdapter.data[position].value = bean.value
        activity.listAdapter.notifyItemChanged(position)
        with(activity) { showTipsByDialog(activity.getString(R.string.set_successfully), R.drawable.ic_success_1) }
        // This runs on every successful write, whatever register the bean describes.
        AuthorityManagement.normalPassword = bean.value
    } else {
        with(activity) { showTipsWillUserClose(activity.getString(R.string.write_fail)) }
    }
}

/*
 * Applies a list-choice write result on the main thread: a true result copies the value into the
 * adapter row, refreshes it and shows a success dialog.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Context
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

fun CoroutineScope.listChooseSuccessTask(
    it: Boolean?,
    activity: InvParamSettingActivity,
    position: Int,
    bean: RegisterBean,
    context: Context
) {
    // Does no UI work if the scope has been cancelled by this point.
    if (isActive) {
        if (it == true) {
            activity.listAdapter.data[position].value = bean.value
            activity.listAdapter.notifyItemChanged(position)
            with(activity) { context.showTipsByDialog(context.getString(R.string.set_successfully), R.drawable.ic_success_1) }
        } else {
            with(activity) { context.showTipsWillUserClose(context.getString(R.string.write_fail)) }
        }
    }
}

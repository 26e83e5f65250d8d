/*
 * Applies a Boolean write result to the list, unless the scope is cancelled: true stores
 * bean.value in row position and confirms, other results show a failure tip.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend inline fun CoroutineScope.timePickerUpdate(
    activity: InvInitActivity,
    position: Int,
    bean: RegisterBean,
    b: Boolean?,
    dialogContext: Context
) {
    if (isActive) {
        // Null, as from a missing repository, is treated like false.
        if (b == true) {
            // The cast throws unless bean.value is a CharSequence.
            val optionItem = activity.listAdapter.data[position]
            optionItem.value = bean.value as CharSequence
            // Rebinds just this row so it shows the new value.
            activity.listAdapter.notifyItemChanged(position)
            with(activity) { dialogContext.showTipsByDialog(dialogContext.getString(R.string.set_successfully),
                R.drawable.ic_success_1
            ) }
        } else {
            with(activity) { dialogContext.showTipsWillUserClose(dialogContext.getString(R.string.write_fail)) }
        }
    }
}

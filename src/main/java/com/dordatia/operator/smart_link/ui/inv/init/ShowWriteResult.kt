/*
 * Reports a register write on the main thread. On true it updates the list row at position to the
 * register's value and shows a success dialog. On false or null it shows a failure tip.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.ui.item.OptionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Assumes the row at position holds an OptionItem of CharSequence.
 */
@Suppress("UNCHECKED_CAST")
internal fun CoroutineScope.showWriteResult(
        success: Boolean?,
        activity: InvInitActivity,
        position: Int,
        registerBean: RegisterBean,
        context: Context
) {
    if (isActive) {
        // A null result counts as failure, as happens when no repository is set.
        if (success == true) {
            (activity.listAdapter.data[position] as OptionItem<CharSequence>).value =
                    registerBean.value
            // Redraws only that row so the new value appears.
            activity.listAdapter.notifyItemChanged(position)
            with(activity) { context.showTipsByDialog(context.getString(R.string.set_successfully), R.drawable.ic_success_1) }
        } else {
            with(activity) { context.showTipsWillUserClose(context.getString(R.string.write_fail)) }
        }
    }
}

/*
 * Turns a write result into UI: true copies bean.value into the adapter row at position and shows
 * a success tip, anything else shows a failure tip the user closes.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend inline fun CoroutineScope.listChooseDialogUpdate(
    activity: InvInitActivity,
    position: Int,
    bean: RegisterBean,
    b: Boolean?,
    dialogContext: Context
) {
    if (isActive) {
        // False and null both fall to the failure tip; null arrives when no repository exists.
        if (b == true) {
            // bean.value must be a CharSequence, or this cast throws.
            val optionItem = activity.listAdapter.data[position]
            optionItem.value = bean.value as CharSequence
            activity.listAdapter.notifyItemChanged(position)
            with(activity) { dialogContext.showTipsByDialog(dialogContext.getString(R.string.set_successfully),
                R.drawable.ic_success_1
            ) }
        } else {
            with(activity) { dialogContext.showTipsWillUserClose(dialogContext.getString(R.string.write_fail)) }
        }
    }
}

/*
 * Shows a user-closed tip whose text is the string resource activity.getWriteErrorMsg picks for e.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context

internal suspend inline fun listChooseDialogError(
        activity: InvInitActivity,
        dialogContext: Context,
        e: Throwable
) {
    with(activity) { dialogContext.showTipsWillUserClose(dialogContext.getString(activity.getWriteErrorMsg(e))) }
}

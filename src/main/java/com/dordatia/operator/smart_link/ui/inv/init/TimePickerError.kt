/*
 * Shows e to the user as a tip they close, using the message resource from
 * activity.getWriteErrorMsg.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context

internal suspend inline fun timePickerError(
    activity: InvInitActivity,
    dialogContext: Context,
    e: Throwable
) {
    with(activity) { dialogContext.showTipsWillUserClose(dialogContext.getString(activity.getWriteErrorMsg(e))) }
}

/*
 * Shows a tip that the user must close, with the activity's message for the write failure e.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context

internal fun showWriteError(activity: InvInitActivity, context: Context, e: Throwable) {
    with(activity) { context.showTipsWillUserClose(context.getString(activity.getWriteErrorMsg(e))) }
}

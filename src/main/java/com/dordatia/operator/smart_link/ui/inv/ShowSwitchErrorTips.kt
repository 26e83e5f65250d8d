/*
 * Shows a user-closed tip carrying the activity's write-error message resource for the given
 * throwable.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.content.Context

internal fun showSwitchErrorTips(activity: InvMainActivity, context: Context, e: Throwable) {
    with(activity) { context.showTipsWillUserClose(context.getString(activity.getWriteErrorMsg(e))) }
}

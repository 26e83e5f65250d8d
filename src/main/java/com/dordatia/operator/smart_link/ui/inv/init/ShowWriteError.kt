package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context

/**
 * This tip stays until the user closes it.
 */
internal fun showWriteError(activity: InvInitActivity, context: Context, e: Throwable) {
    activity.showTipsWillUserClose(context, context.getString(activity.getWriteErrorMsg(e)))
}

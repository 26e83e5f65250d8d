/*
 * Shows a tip the user must close, with text the activity picks for the thrown error.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showWriteError(activity: InvParamSettingActivity, e: Throwable) {
    with(activity) { showTipsWillUserClose(activity.getString(activity.getWriteErrorMsg(e))) }
}

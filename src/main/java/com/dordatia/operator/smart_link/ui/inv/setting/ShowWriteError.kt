package com.dordatia.operator.smart_link.ui.inv.setting

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showWriteError(activity: InvParamSettingActivity, e: Throwable) {
    // getWriteErrorMsg maps the throwable to a string resource id.
    activity.showTipsWillUserClose(activity, activity.getString(activity.getWriteErrorMsg(e)))
}

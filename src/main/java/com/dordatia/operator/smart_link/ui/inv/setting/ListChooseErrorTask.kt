/*
 * Shows a tip the user must close, using the string resource the activity maps the error to.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Context

fun listChooseErrorTask(activity: InvParamSettingActivity, context: Context, it: Throwable) {
    with(activity) { context.showTipsWillUserClose(context.getString(activity.getWriteErrorMsg(it))) }
}

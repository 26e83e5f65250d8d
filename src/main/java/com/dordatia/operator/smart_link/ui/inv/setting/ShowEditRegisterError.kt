/*
 * Turns a write failure into the activity's error-message resource and shows it as a tip that the
 * user closes.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Context

internal fun InvParamSettingActivity.showEditRegisterError(context: Context, it: Throwable) {
    val string = context.getString(getWriteErrorMsg(it))
    context.showTipsWillUserClose(string)
}

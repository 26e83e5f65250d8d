/*
 * Shows a tip the user must close, with the message getWriteErrorMsg picks for the throwable.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context

fun showTimePickerError(
    rwRegisterActivity: RwRegisterActivity, context: Context, throwable: Throwable
) {
    with(rwRegisterActivity) { context.showTipsWillUserClose(context.getString(rwRegisterActivity.getWriteErrorMsg(throwable))
    ) }
}

package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context

fun showTimePickerError(
    rwRegisterActivity: RwRegisterActivity, context: Context, throwable: Throwable
) {
    // getWriteErrorMsg returns a string resource id for this throwable.
    rwRegisterActivity.showTipsWillUserClose(
        context, context.getString(rwRegisterActivity.getWriteErrorMsg(throwable))
    )
}

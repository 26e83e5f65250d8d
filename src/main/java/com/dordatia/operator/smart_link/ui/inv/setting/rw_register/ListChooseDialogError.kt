/*
 * Shows a closable tip on the given context with the write-error message the activity picks for
 * the thrown error.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context

internal class ListChooseDialogError(
    private val activity: RwRegisterActivity,
    private val context: Context,
    private val error: Throwable
){
    fun execute() {
        with(activity) { context.showTipsWillUserClose(context.getString(
                activity.getWriteErrorMsg(error)
            )
        ) }
    }
}

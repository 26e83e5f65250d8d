/*
 * Shows the activity's closable tip with the write-error message chosen for the given error.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

internal class IpEditDialogError(
    private val activity: RwRegisterActivity,
    private val error: Throwable
){
    fun execute() {
        with(activity) { showTipsWillUserClose(activity.getString(activity.getWriteErrorMsg(error))) }
    }

}

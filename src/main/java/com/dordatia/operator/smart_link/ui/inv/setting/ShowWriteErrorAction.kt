/*
 * Shows a write failure in a tip the user closes, its message picked from the error.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

class ShowWriteErrorAction(private val activity: InvParamSettingActivity, private val error: Throwable) {
    operator fun invoke() {
        with(activity) { showTipsWillUserClose(activity.getString(activity.getWriteErrorMsg(error))
        ) }
    }
}

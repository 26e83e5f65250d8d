/*
 * Maps a write failure to a message resource and shows it in a user-closed tip.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

internal fun RwRegisterActivity.showEditTextWriteError(error: Throwable) {
    showTipsWillUserClose(getString(getWriteErrorMsg(error)))
}

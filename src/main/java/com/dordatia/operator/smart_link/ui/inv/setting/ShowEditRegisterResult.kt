/*
 * Applies the outcome of a register write to the settings list. Only an explicit true copies the
 * bean's value into the row at position, refreshes that row and shows a success dialog; false or
 * null shows a write-failure tip instead.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Context
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean

internal fun InvParamSettingActivity.showEditRegisterResult(
    success: Boolean?,
    position: Int,
    registerBean: RegisterBean,
    context: Context
) {
    if (success == true) {
        listAdapter.data[position].value = registerBean.value
        listAdapter.notifyItemChanged(position)
        val string = context.getString(R.string.set_successfully)
        context.showTipsByDialog(string, R.drawable.ic_success_1)
    } else {
        val string = context.getString(R.string.write_fail)
        context.showTipsWillUserClose(string)
    }
}

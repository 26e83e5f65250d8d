/*
 * Shows the outcome of a time write. On true it copies the bean's value into the row at position,
 * redraws only that row and shows a success tip; false or null shows a write-failed tip.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterOperating

fun showTimePickerResult(
    writeVal: Boolean?,
    rwRegisterActivity: RwRegisterActivity,
    position: Int,
    registerBean: RegisterBean,
    context: Context
) {
    if (writeVal == true) {
        // 成功了才需要做这步
        val entity = rwRegisterActivity.myRvAdapter.data[position]
        if (entity is RegisterOperating<*>) {
            // The bean's raw value is shown, without the units that readItemValue appends.
            entity.value = registerBean.value
            rwRegisterActivity.myRvAdapter.notifyItemChanged(position)
        }
        with(rwRegisterActivity) { context.showTipsByDialog(context.getString(R.string.set_successfully), R.drawable.ic_success_1
        ) }
    } else {
        with(rwRegisterActivity) { context.showTipsWillUserClose(context.getString(R.string.write_fail)) }
    }
}

/*
 * Reports a register write result. On success it copies the written value into the adapter row and
 * refreshes it; otherwise it shows a failure tip.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterOperating

internal fun RwRegisterActivity.showEditTextWriteResult(
    result: Boolean?,
    position: Int,
    registerBean: RegisterBean
) {
    // A null result counts as a failure, the same as false.
    if (result == true) {//设置成功
        val register = myRvAdapter.data[position]
        // Rows that are not RegisterOperating are left unchanged, but the success tip still shows.
        if (register is RegisterOperating<*>) {
            register.value = registerBean.value
            myRvAdapter.notifyItemChanged(position)
        }
        showTipsByDialog(
            getString(R.string.set_successfully),
            R.drawable.ic_success_1
        )

    } else {
        showTipsWillUserClose(getString(R.string.write_fail))
    }
}

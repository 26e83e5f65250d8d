/*
 * Applies an IP dialog's write result: on success it copies the written value into the list row
 * and shows a success tip, else a closable failure tip.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterOperating

internal class IpEditDialogSuccess(
    private val success: Boolean?,
    private val activity: RwRegisterActivity,
    private val position: Int,
    private val register: RegisterBean
){
    fun execute() {
        // Null counts as failure; only true passes.
        if (success == true) { //写入成功
            // 更新RegisterOperating的value
            (activity.myRvAdapter.data[position] as? RegisterOperating<*>)
                ?.apply {
                    this.value = register.value
                    //刷新Rv
                    activity.myRvAdapter.notifyItemChanged(position)
                }

            with(activity) { showTipsByDialog(activity.getString(R.string.set_successfully),
                R.drawable.ic_success_1
            ) }
        } else { //写入失败
            with(activity) { showTipsWillUserClose(activity.getString(R.string.write_fail)
            ) }
        }
    }

}

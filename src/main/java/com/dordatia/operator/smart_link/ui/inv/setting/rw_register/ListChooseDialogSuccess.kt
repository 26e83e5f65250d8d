/*
 * Applies a list-choice write result: on success it copies the written value into the row,
 * refreshes it and shows a success tip on the given context, else a closable failure tip.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterOperating

internal class ListChooseDialogSuccess(
    private val success: Boolean?,
    private val activity: RwRegisterActivity,
    private val position: Int,
    private val registerBean: RegisterBean,
    private val context: Context
){
    fun execute() {
        // Only true passes; false or null shows the failure tip.
        if (success == true) { //写入成功
            // 更新RegisterOperating的value
            (activity.myRvAdapter.data[position] as? RegisterOperating<*>)
                ?.apply {
                    this.value = registerBean.value
                    //刷新Rv
                    activity.myRvAdapter.notifyItemChanged(position)
                }
            with(activity) { context.showTipsByDialog(context.getString(R.string.set_successfully),
                R.drawable.ic_success_1
            ) }
        } else { //写入失败
            with(activity) { context.showTipsWillUserClose(context.getString(R.string.write_fail)
            ) }
        }

    }

}

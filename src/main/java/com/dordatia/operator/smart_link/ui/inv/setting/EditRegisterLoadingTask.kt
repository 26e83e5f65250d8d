/*
 * Shows the activity's loading indicator, then runs the register write on the IO dispatcher inside
 * the receiving scope.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Context
import com.dordatia.operator.bean.protocol.RegisterBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.editRegisterLoadingTask(activity: InvParamSettingActivity, context: Context, bean: RegisterBean, value: String?, position: Int) {
    // Runs inside with(activity) so that the activity's showLoading can be called on context.
    with(activity) { context.showLoading() }
    launch(Dispatchers.IO) {
        editRegisterWriteTask(bean,value,activity,position,context)
    }
}

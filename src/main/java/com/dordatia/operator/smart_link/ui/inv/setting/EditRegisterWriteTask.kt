/*
 * Writes an edited register value through the shared InvRepository and returns to the main thread
 * to pass the activity either the write result or the caught error.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Context
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editRegisterWriteTask(bean: RegisterBean, value: String?, activity: InvParamSettingActivity, position: Int, context: Context) {
    runCatching {
        // A null repository makes this evaluate to null, which still counts as success and reaches
        // showEditRegisterResult as null.
        InvRepository.repository?.writeRegister(bean, value,true)
    }.onSuccess {
        withContext(Dispatchers.Main) {
            activity.showEditRegisterResult(it, position, bean, context)
        }
    }.onFailure {
        it.printStackTrace()
        withContext(Dispatchers.Main) {
            activity.showEditRegisterError(context, it)
        }
    }
}

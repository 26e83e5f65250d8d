/*
 * Writes the chosen integer option to the register through InvRepository, then passes the Boolean?
 * result or the error to the success or error task on the main thread.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Context
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listChooseWriteTask(bean: RegisterBean, it: Int, activity: InvParamSettingActivity, position: Int, context: Context) {
    runCatching {
        // A null repository gives a null result, which the success task treats as a failed write.
        InvRepository.repository?.writeRegister(bean, it,true)
    }.onSuccess {
        withContext(Dispatchers.Main) {
            listChooseSuccessTask(it,activity,position,bean,context)
        }
    }.onFailure {
        it.printStackTrace()
        withContext(Dispatchers.Main) {
            listChooseErrorTask(activity,context,it)
        }
    }
}

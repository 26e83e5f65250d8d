/*
 * Writes the checked option index through the shared repository, then on the main dispatcher
 * passes the result to listChooseDialogUpdate or any thrown error to listChooseDialogError.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend inline fun CoroutineScope.listChooseWrite(
    activity: InvInitActivity,
    bean: RegisterBean,
    checkedItem: Ref.IntRef,
    position: Int,
    dialogContext: Context
) {
    runCatching {
        // With no repository set this yields null rather than throwing, so onSuccess still runs.
        InvRepository.repository?.writeRegister(bean, checkedItem.element, true)
    }.onSuccess {
        //UI更新应当在Main线程进行
        withContext(Dispatchers.Main) {
            listChooseDialogUpdate(activity, position, bean, it, dialogContext)
        }
    }.onFailure {
        it.printStackTrace()
        // After cancellation no error tip is shown.
        if (isActive) {
            withContext(Dispatchers.Main) {
                listChooseDialogError(activity, dialogContext, it)
            }
        }
    }
}

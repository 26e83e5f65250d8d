/*
 * Writes value to a register through the repository and passes the outcome to showWriteResult or
 * showWriteError on the main thread.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.writeRegisterValue(registerBean: RegisterBean, value: String, activity: InvInitActivity, position: Int, context: Context) {
    runCatching {
        // Yields null when no repository is set, and showWriteResult treats null as failure.
        InvRepository.repository?.writeRegister(registerBean, value, true)
    }.onSuccess {
        withContext(Dispatchers.Main) {
            showWriteResult(it, activity, position, registerBean, context)
        }
    }.onFailure {
        it.printStackTrace()
        // runCatching also catches cancellation. When the scope is no longer active, no error tip
        // is shown.
        if (isActive) {
            withContext(Dispatchers.Main) {
                showWriteError(activity, context, it)
            }
        }
    }
}

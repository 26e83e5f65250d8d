/*
 * Writes a value to a register through the repository and captures any exception. It then reports
 * either the result or the error on the main thread.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.writeRegisterValue(
    bean: RegisterBean,
    v: String,
    activity: InvParamSettingActivity,
    position: Int
) {
    // A missing repository yields a successful null result, which applyWriteResult treats as a
    // failure.
    val registerValue = runCatching {
        InvRepository.getRepository()?.writeRegister(bean, v, true)
    }
    if (registerValue.isSuccess) {
        val result = registerValue.getOrNull()
        withContext(Dispatchers.Main) {
            applyWriteResult(result, activity, position, bean)
        }
    }

    // Only one branch runs, because exceptionOrNull is null on success.
    val exception = registerValue.exceptionOrNull()
    exception?.run {
        printStackTrace()
        withContext(Dispatchers.Main) {
            activity.showWriteError(activity, exception)
        }
    }
}

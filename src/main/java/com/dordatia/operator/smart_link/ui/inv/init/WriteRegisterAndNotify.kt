/*
 * Writes a picked date to a register and reports back on the main thread. A finished write passes
 * its result to showWriteResult, and that result is null when no repository is set. A thrown
 * exception is printed and passed to showWriteError.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import android.content.Context

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun writeRegisterAndNotify(
    registerBean: RegisterBean,
    date: Date,
    activity: InvInitActivity,
    position: Int,
    context: Context
) {
    val writeResult = kotlin.runCatching {
        InvRepository.repository?.writeRegister(registerBean, date,true)
    }

    // A result is either success or failure, so only one report runs.
    if (writeResult.isSuccess) {
        val success = writeResult.getOrNull()
        withContext(Dispatchers.Main) {
            showWriteResult(success, activity, position, registerBean, context)
        }
    }
    writeResult.exceptionOrNull()?.let {
        it.printStackTrace()
        withContext(Dispatchers.Main) {
            showWriteError(activity, context, it)
        }
    }
}

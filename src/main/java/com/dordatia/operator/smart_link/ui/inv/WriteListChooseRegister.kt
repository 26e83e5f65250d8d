/*
 * Writes the checked item value to a register through the repository, then shows a tip on the main
 * thread: a returned result goes to the result tip, and a thrown exception is printed and, if the
 * scope is still active, shown as an error tip.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.content.Context
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.writeListChooseRegister(
    registerBean: RegisterBean,
    checkedItem: Ref.IntRef,
    activity: InvMainActivity,
    context: Context
) {
    val result = runCatching {
        // With no repository the call yields null, which the result tip shows as a write failure.
        InvRepository.getRepository()?.writeRegister(registerBean, checkedItem.element, true)
    }
    if (result.isSuccess) {
        val written = result.getOrNull()
        withContext(Dispatchers.Main) {
            showListChooseResultTips(written, activity, context)
        }
    }
    result.exceptionOrNull()?.let { e ->
        e.printStackTrace()
        if (isActive) {
            withContext(Dispatchers.Main) {
                showListChooseErrorTips(activity, context, e)
            }
        }
    }
}

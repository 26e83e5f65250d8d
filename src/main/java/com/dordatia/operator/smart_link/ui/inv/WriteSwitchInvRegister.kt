/*
 * Writes checkedItem.element to register 0x1000 (powerOnOffRegisterAddress) through the current
 * InvRepository, with readValidation set, then shows the outcome on the main thread. If the
 * protocol map, the register or the repository is missing, the block returns null without writing,
 * and that null still reaches showSwitchResultTips through onSuccess. A thrown failure is printed
 * and then shown only if the coroutine is still active, because runCatching also catches
 * cancellation.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.content.Context
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun writeSwitchInvRegister(
    checkedItem: Ref.IntRef,
    activity: InvMainActivity,
    context: Context
) {
    runCatching {
        val currentProtocolRegisterMap =
            ProtocolManager.getCurrentProtocolRegisterMap() ?: return@runCatching null
        val powerOnOffRegisterAddress = 0x1000
        val inverterPowerRb =
            currentProtocolRegisterMap[powerOnOffRegisterAddress] ?: return@runCatching null
        val invRepository = InvRepository.getRepository() ?: return@runCatching null
        invRepository.writeRegister(
            register = inverterPowerRb,
            value = checkedItem.element,
            readValidation = true
        )
    }.onSuccess { result ->
        withContext(Dispatchers.Main) {
            showSwitchResultTips(result, activity, context)
        }
    }.onFailure { throwable ->
        throwable.printStackTrace()
        if (currentCoroutineContext().isActive) {
            withContext(Dispatchers.Main) {
                showSwitchErrorTips(activity, context, throwable)
            }
        }
    }
}

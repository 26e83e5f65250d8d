/*
 * Writes IP dialog content to a register on the caller's dispatcher, then switches to the main
 * thread to run IpEditDialogSuccess with the result or, after logging, IpEditDialogError with the
 * thrown error.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IpEditDialogWriteCoroutine(
    private val register: RegisterBean,
    private val content: String,
    private val activity: RwRegisterActivity,
    private val position: Int
){
    suspend fun execute() {
        val result = runCatching {
            // With no repository the result is null, which IpEditDialogSuccess shows as a failed
            // write.
            InvRepository.repository?.writeRegister(register, content)
        }
        result.onSuccess {
            withContext(Dispatchers.Main) {
                IpEditDialogSuccess(it, activity, position, register).execute()
            }
        }
        result.onFailure { e ->
            e.printStackTrace()
            withContext(Dispatchers.Main) { IpEditDialogError(activity, e).execute() }
        }
    }

}

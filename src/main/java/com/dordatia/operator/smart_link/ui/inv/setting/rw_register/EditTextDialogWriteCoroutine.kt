/*
 * Writes dialog text to a register on the caller's dispatcher, then reports the outcome to the
 * activity on the main thread: the write result with the row position, or the thrown error after
 * logging it.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EditTextDialogWriteCoroutine(
    private val register: RegisterBean,
    private val content: String?,
    private val activity: RwRegisterActivity,
    private val position: Int
){
    suspend fun execute() {
        // A null repository skips the write, so success carries null.
        val result = runCatching {
            InvRepository.repository?.writeRegister(register, content)
        }
        result.onSuccess {
            withContext(Dispatchers.Main) {
                activity.showEditTextWriteResult(it, position, register)
            }
        }
        result.onFailure { e ->
            e.printStackTrace()
            withContext(Dispatchers.Main) { activity.showEditTextWriteError(e) }
        }
    }

}

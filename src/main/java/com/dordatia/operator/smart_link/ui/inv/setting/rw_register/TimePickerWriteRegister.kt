/*
 * Writes the picked date to the register and reports back on the main thread. A Boolean or null
 * result goes to showTimePickerResult, where null counts as a failure. An exception has its stack
 * trace printed and goes to showTimePickerError.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun writeTimeRegister(
    registerBean: RegisterBean,
    selectDate: Date,
    rwRegisterActivity: RwRegisterActivity,
    position: Int,
    context: Context
) {
    runCatching {
        val invRepository = InvRepository.repository ?: return@runCatching null
        // The third argument, false here, is the flag that the list-choice write passes as
        // readValidation.
        invRepository.writeRegister(registerBean, selectDate, false)
    }.onSuccess { writeVal ->
        withContext(Dispatchers.Main) {
            showTimePickerResult(
                writeVal, rwRegisterActivity, position, registerBean, context
            )
        }
    }.onFailure {
        it.printStackTrace()
        // 弹出写入失败给操作员
        withContext(Dispatchers.Main) {
            showTimePickerError(rwRegisterActivity, context, it)
        }
    }
}

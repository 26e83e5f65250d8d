/*
 * Writes the chosen list index to the register, then passes the result to ListChooseDialogSuccess
 * on the main thread. If an exception is thrown, its stack trace is printed and it goes to
 * ListChooseDialogError instead. Addresses 9985 and 9986 are written without read validation and
 * instead get a separate read after a successful write.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 列表选择后写寄存器，然后在主线程显示写结果
 */
suspend fun writeListChooseRegister(
    registerBean: RegisterBean,
    checkedItem: Ref.IntRef,
    rwRegisterActivity: RwRegisterActivity,
    position: Int,
    context: Context
) {
    runCatching {
        // With no repository the result is null, and it goes down the success path rather than the
        // failure one.
        val invRepository = InvRepository.repository ?: return@runCatching null
        val readValidation = registerBean.startAddr !in arrayOf(9985, 9986)
        invRepository.writeRegister(registerBean, checkedItem.element, readValidation)
    }.onSuccess { writeVal ->

        // 地址 9985/9986 写成功后还要再读一次
        if (writeVal == true && registerBean.startAddr in arrayOf(9985, 9986)) {
            // A failing re-read is swallowed, so the success dialog still appears.
            runCatching {
                InvRepository.repository?.readRegister(registerBean)
            }
        }

        withContext(Dispatchers.Main) {
            ListChooseDialogSuccess(
                writeVal, rwRegisterActivity, position, registerBean, context
            ).execute()
        }
    }.onFailure {
        it.printStackTrace()
        // 弹出写入失败给操作员
        withContext(Dispatchers.Main) {
            ListChooseDialogError(rwRegisterActivity, context, it).execute()
        }
    }
}

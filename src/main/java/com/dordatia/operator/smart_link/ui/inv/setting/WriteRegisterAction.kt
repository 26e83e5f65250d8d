/*
 * Writes the option picked from gridList to a register, waits, reads the value back and shows the
 * confirmed grid or the error on the main thread. runCatching gathers every failure, including a
 * missing register, a bad index or a readback mismatch, into one error path, and both paths are
 * skipped once the scope is inactive.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.model.Grid
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class WriteRegisterAction(
    private val registerBean: RegisterBean?,
    private val gridList: List<Grid>,
    private val checkedItem: Ref.IntRef,
    private val model: InvParamSettingViewModel,
    private val activity: InvParamSettingActivity,
    private val position: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            val bean = registerBean ?: throw IllegalArgumentException("协议中找不到该寄存器")
            val value = gridList.getOrNull(checkedItem.element)?.gridValue
                ?: throw IllegalArgumentException("非法参数")
            // Formats as lowercase hex padded to four digits, e.g. 300 gives "012c"; values above
            // 0xffff or below zero give more digits and are rejected.
            val valueHex = String.format("%04x", value)
            if (valueHex.length != 4) throw IllegalArgumentException("非法参数")
            InvRepository.repository?.writeRegister(bean, valueHex, false)
            delay(500)
            // Read the value back to confirm the write took effect
            val isSuperAdministrator = AuthorityManagement.isSuperAdministrator() == true
            val gridValue = model.getGridValueByRegister(
                isSuperAdministrator
            )
            // A null readback becomes Int.MIN_VALUE, which never equals an accepted value, so it
            // counts as a failure.
            if (gridValue?.gridValue ?: Int.MIN_VALUE != value) {
                throw CommandFailedThrowable("保存失败")
            }
            gridValue
        }.onSuccess { grid ->
            if (!scope.isActive) return@onSuccess
            withContext(Dispatchers.Main) { ShowWriteResultAction(grid, activity, position).invoke() }
        }
        // A success returns here, so only a failure reaches the error path.
        val throwable = result.exceptionOrNull() ?: return
        if (!scope.isActive) return
        throwable.printStackTrace()
        withContext(Dispatchers.Main) { ShowWriteErrorAction(activity, throwable).invoke() }
    }
}

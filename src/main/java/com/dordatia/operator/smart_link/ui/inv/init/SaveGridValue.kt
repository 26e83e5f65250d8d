/*
 * Writes the grid code chosen in a list to an inverter register, reads it back and updates one
 * list row or shows an error. The work runs inside runCatching. A thrown error goes to onFailure,
 * and a null result goes to the write-fail branch of onSuccess. Both branches check isActive and
 * then switch to the main thread for UI.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.model.Grid
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement
import com.dordatia.operator.smart_link.ui.inv.setting.InvParamSettingViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.saveGridValue(
    activity: InvInitActivity,
    register: RegisterBean?,
    gridList: List<Grid>,
    checkedItem: Ref.IntRef,
    viewModel: InvParamSettingViewModel,
    position: Int
) {
    runCatching {
        // Without a register there is nothing to write; reported as a failed write
        val bean = register ?: return@runCatching null
        val gridValue = gridList.getOrNull(checkedItem.element)?.gridValue ?: throw IllegalArgumentException("非法参数")
        // Four lowercase hex digits, e.g. 18 becomes "0012"; above 0xFFFF gives five digits and a
        // negative value eight, both rejected next.
        val value = String.format("%04x", gridValue)
        if (value.length != 4) throw IllegalArgumentException("非法参数")
        InvRepository.repository?.writeRegister(bean, value, false)
        delay(500)
        // The read-back waits 500 ms after the write; a null read-back is compared as
        // Int.MIN_VALUE, so it counts as a mismatch.
        val gridData = viewModel.getGridValueByRegister(AuthorityManagement.isSuperAdministrator() == true)
        //判断两次是否相等
        if ((gridData?.gridValue ?: Int.MIN_VALUE) != gridValue) {
            throw CommandFailedThrowable("保存失败")
        }
        gridData
    }.onSuccess {
        if (!isActive) return@saveGridValue
        withContext(Dispatchers.Main) {
            if (it != null) {
                // The row shows the grid name read back from the device.
                activity.listAdapter.data[position].value = it.gridName
                activity.listAdapter.notifyItemChanged(position)
                with(activity) { showTipsByDialog(activity.getString(R.string.set_successfully), R.drawable.ic_success_1) }
            } else {
                with(activity) {
                    activity.showTipsWillUserClose(activity.getString(R.string.write_fail))
                }
            }
        }
    }.onFailure {
        if (!isActive) return@saveGridValue
        it.printStackTrace()
        withContext(Dispatchers.Main) {
            with(activity) {
                // The message is a string resource chosen by getWriteErrorMsg from the caught
                // throwable.
                activity.showTipsWillUserClose(activity.getString(activity.getWriteErrorMsg(it)))
            }
        }
    }
}

/*
 * Writes one register through the current inverter repository, then switches to the main thread to
 * report the result. A true result stores the new value in the list row at position and shows a
 * success dialog, while false or a thrown exception shows a tip that the user closes.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Context
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.item.OptionItem
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

private const val SETTING_RS485_REQUEST_CODE = 21430

internal suspend fun InvParamSettingActivity.writeRegisterAndShow(
    position: Int, registerBean: RegisterBean,
    date: Date, context: Context
) {
    runCatching {
        // With no repository set, this yields null, which fails the true check below and shows the
        // write-failure tip.
        InvRepository.repository?.writeRegister(registerBean, date, false)
    }.onSuccess { write ->
        withContext(Dispatchers.Main) {
            if (!isActive) return@withContext
            if (write == true) {
                (listAdapter.data[position] as OptionItem<*>).value = registerBean.value
                listAdapter.notifyItemChanged(position)
                context.showTipsByDialog(context.getString(R.string.set_successfully), R.drawable.ic_success_1)
            } else {
                context.showTipsWillUserClose(context.getString(R.string.write_fail))
            }
        }
    }.onFailure {
        it.printStackTrace()
        withContext(Dispatchers.Main) {
            context.showTipsWillUserClose(context.getString(getWriteErrorMsg(it)))
        }
    }
}

/*
 * Shows a loading indicator, then writes the register on the IO dispatcher with read validation
 * and switches to the main thread to report the result. A true result copies the bean's value into
 * the adapter row at position, but only if that row is a RegisterOperating, and redraws just that
 * item. A false or null result shows a write-failure tip, and an exception shows the message
 * chosen by getWriteErrorMsg.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context

import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterOperating
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.util.dialog.Tips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.editRegister(
    activity: RwRegisterActivity,
    context: Context,
    registerBean: RegisterBean,
    value: String?,
    position: Int,
) {
    with(activity) { context.showLoading() }
    launch(Dispatchers.IO) {
        kotlin.runCatching {
            InvRepository.repository?.writeRegister(registerBean, value, readValidation = true)
        }.onFailure {
            it.printStackTrace()
            // Dialogs touch views, so the error tip is shown on the main thread rather than from
            // the IO coroutine.
            withContext(Dispatchers.Main) {
                with(activity) { context.showTipsWillUserClose(context.getString(activity.getWriteErrorMsg(it))
                ) }
            }
        }.onSuccess {
            withContext(Dispatchers.Main) {
                // A null result, as when no repository exists, falls into the else branch just
                // like false.
                if (it == true) {
                    // Position must still index the adapter's current data.
                    val enTity = activity.myRvAdapter.data[position]
                    if (enTity is RegisterOperating<*>) {
                        // Takes the bean's value, not the raw value argument.
                        enTity.value = registerBean.value
                        activity.myRvAdapter.notifyItemChanged(position)
                    }
                    with(activity) { context.showTipsByDialog(context.getString(R.string.set_successfully),
                        R.drawable.ic_success_1
                    ) }
                } else {
                    with(activity) { context.showTipsWillUserClose(context.getString(R.string.write_fail)) }
                }
            }
        }
    }
}

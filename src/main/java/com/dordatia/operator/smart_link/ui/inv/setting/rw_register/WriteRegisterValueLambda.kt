/*
 * Writes a user-entered register value off the main thread. Back on the main thread, it refreshes
 * the edited list row and shows a success or failure dialog using helpers from the activity.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterOperating
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class WriteRegisterValueLambda(val activity: RwRegisterActivity, val context: Context, val registerBean: RegisterBean, val position: Int) :
  (String?) -> Unit {
  override fun invoke(inputData: String?) {
    // The work is tied to the activity's lifecycle, so it runs only while the activity is at least
    // created.
    activity.lifecycleScope.launchWhenCreated {
      //点击确认更改数值
      with(activity) { context.showLoading() }
      launch(Dispatchers.IO) {
        kotlin.runCatching {
          InvRepository.getRepository()?.writeRegister(
            registerBean, inputData, true
          )
        }.onSuccess {
          withContext(Dispatchers.Main) {
            if (it == true) {
              val registerOperating = activity.myRvAdapter.data[position]
              if (registerOperating is RegisterOperating<*>) {
                // Copies the bean's value into the adapter item so the redrawn row shows it.
                registerOperating.value = registerBean.value
                activity.myRvAdapter.notifyItemChanged(position)
              }
              with(activity) { context.showTipsByDialog(context.getString(R.string.set_successfully), R.drawable.ic_success_1
              ) }
            } else {
              // A false or null result reaches this branch; for example, a missing repository
              // yields null and shows the write failure tip.
              with(activity) { context.showTipsWillUserClose(context.getString(R.string.write_fail)) }
            }
          }
        }.onFailure {
          it.printStackTrace()
          withContext(Dispatchers.Main) {
            // For exceptions thrown by the write, the activity maps the exception to a string
            // resource for the message.
            with(activity) { context.showTipsWillUserClose(context.getString(activity.getWriteErrorMsg(it))) }
          }
        }
      }
    }
  }
}

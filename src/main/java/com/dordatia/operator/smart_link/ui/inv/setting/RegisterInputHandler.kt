/*
 * Handles a value typed for one settings row. It accepts only 13- or 16-character input, shows
 * loading, and then works on the IO dispatcher. There it parses the input, pads it to 20 digits
 * and writes it to register 10502 as a 10-word multiple write. On success it switches to Main,
 * updates the row at position and shows a success dialog. Any failure is caught by runCatching and
 * shown using the activity's write-error message.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RegisterInputHandler(
    private val activity: InvParamSettingActivity,
    private val position: Int
) : (String?) -> Unit {

    override fun invoke(value: String?) {
        val it = value ?: return
        when {
            // Any other length, including empty, gets the invalid-value tip, and the register is
            // never touched.
            it.length == 16 || it.length == 13 -> {
                with(activity) { showLoading() }
                activity.launch(Dispatchers.IO) {
                    writeRegisterValue(it)
                }
            }
            else -> with(activity) { showTipsWillUserClose(activity.getString(R.string.common_invalid_value)
            ) }
        }
    }

    private suspend fun writeRegisterValue(it: String) {
        val result = runCatching {
            // Non-numeric input fails here and goes to the failure path; a 16-digit number still
            // fits in a Long.
            val inputValue = it.toLongOrNull() ?: throw IllegalArgumentException("非法参数")
            // The register holds 10 words, written as a zero-padded 20-digit string
            val inputStr = it.padStart(20, '0')
            if (inputStr.length != 20) {
                throw IllegalArgumentException("非法参数")
            }
            val registerBean: RegisterBean =
                ProtocolManager.currentProtocolRegisterMap?.get(10502)
                    ?: throw IllegalArgumentException("协议中找不到该寄存器")
            // The bean is taken from the protocol map and changed in place, so later users of that
            // map see this size and write function.
            registerBean.size = 10
            registerBean.writeMultiple = "16"
            val written = InvRepository.getRepository()?.writeRegister(registerBean, inputStr, false)
            if (written != true) {
                throw IllegalStateException("写入失败")
            }
            // The row shows the parsed number, so leading zeros are dropped: for example,
            // "0000000000000123" is shown as "123".
            inputValue
        }
        result.onSuccess {
            withContext(Dispatchers.Main) {
                // The row is not updated if the coroutine was cancelled while the write was
                // running.
                if (isActive) {
                    activity.listAdapter.data[position].value = it.toString()
                    activity.listAdapter.notifyItemChanged(position)
                    with(activity) { showTipsByDialog(activity.getString(R.string.set_successfully),
                        R.drawable.ic_success_1
                    ) }
                }
            }
        }
        result.onFailure {
            it.printStackTrace()
            withContext(Dispatchers.Main) {
                with(activity) { showTipsWillUserClose(activity.getString(activity.getWriteErrorMsg(it))
                ) }
            }
        }
    }
}

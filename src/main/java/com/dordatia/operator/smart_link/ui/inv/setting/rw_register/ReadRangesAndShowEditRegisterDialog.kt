/*
 * Opens a numeric edit dialog for a register whose allowed ranges are scaled by a level multiplier
 * read from another register. This only applies when the current protocol is in the SNJ list and
 * the register address falls in one of two address groups; every other case goes to
 * oldShowEditRegisterDialog. The multiplier is taken from the cached protocol register map or read
 * from the device. The loading indicator shown before that read is cancelled just before the
 * dialog opens.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.ui.widget.NumericalEditDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends during the device read, so it must be called from a coroutine. withContext returns to
 * the caller's dispatcher before any UI call.
 */
internal suspend fun RwRegisterActivity.readRangesAndShowEditRegisterDialog(
    registerBean: RegisterBean,
    context: Context,
    position: Int
) {
    //当前协议不在SNJ协议列表中
    if (!ProtocolManager.snjProtocolArray.contains(ProtocolManager.currentProtocolNumber)) {
        oldShowEditRegisterDialog(context, registerBean, position)
        return
    }

    //最小最大
    val ranges = ArrayList<Pair<Double, Double>>()
    //级别
    var levelMultiplier: Float? = null


    // Addresses 20482, 20483, 20490 and 20491 take their multiplier from register 6725. Addresses
    // 20484, 20485, 20492 and 20493 take it from register 6724. Any other address gets no
    // multiplier.
    when (registerBean.startAddr) {
        20482, 20483, 20490, 20491 -> {
            context.showLoading()
            // The cached value is used first. Otherwise the register is read from the device on
            // the IO dispatcher. Any exception but a cancellation, or a non-numeric result, leaves
            // the multiplier null.
            levelMultiplier = ProtocolManager.currentProtocolRegisterMap?.get(6725)?.let { bean ->
                bean.value?.toFloatOrNull() ?: kotlin.runCatching {
                    withContext(Dispatchers.IO) {
                        DataExchangeLoop.getInstance().readRegister(bean)
                        // 读取寄存器
                        // 停止数据交换流程 使用suspendcoroutine
                        val result = DataExchangeLoop.getInstance().suspendCoroutine()
                        result?.toFloatOrNull()
                    }
                }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            }
        }
        20484, 20485, 20492, 20493 -> {
            context.showLoading()
            // Same lookup as above, using register 6724. Cancellation is rethrown so that
            // cancelling the coroutine stops this function instead of leaving a null multiplier.
            levelMultiplier = ProtocolManager.currentProtocolRegisterMap?.get(6724)?.let { bean ->
                bean.value?.toFloatOrNull() ?: kotlin.runCatching {
                    withContext(Dispatchers.IO) {
                        // 读取寄存器
                        // 停止数据交换流程 使用suspendcoroutine
                        DataExchangeLoop.getInstance().readRegister(bean)
                        val result = DataExchangeLoop.getInstance().suspendCoroutine()
                        result?.toFloatOrNull()
                    }
                }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            }
        }
        else -> {

        }
    }
    // A null multiplier leaves ranges empty. Null entries in valueRange are skipped. For example,
    // a range of 0 to 100 with a multiplier of 0.1 becomes 0.0 to 10.0.
    levelMultiplier?.let { multiplier ->
        registerBean.valueRange?.forEach {
            it?.let { valueRange ->
                val min = valueRange.minValue * multiplier
                val max = valueRange.maxValue * multiplier
                ranges.add(Pair(min.toDouble(), max.toDouble()))
            }
        }
    }

    //主级
    if (registerBean.startAddr != 20482 && registerBean.startAddr != 20483 && registerBean.startAddr != 20490 && registerBean.startAddr != 20491
        //子级
        && registerBean.startAddr != 20484 && registerBean.startAddr != 20485 && registerBean.startAddr != 20492 && registerBean.startAddr != 20493
    ) {
        // Only SNJ-protocol registers outside both address groups reach this point, and no loading
        // indicator was shown for them.
        oldShowEditRegisterDialog(context, registerBean, position)
        return
    }

    val editRegisterDialog = NumericalEditDialog(this)
    val precision = getPrecisionByOtherNumber(
        registerBean.offset
    )
    // For types "1" and "2", a numeric value is formatted to the precision. For example, "3.14159"
    // with a precision of 2 gives "3.14". A non-numeric value stays as the raw string.
    var value: String?
    value = if ("1" == registerBean.type || "2" == registerBean.type) {
        registerBean.value?.toFloatOrNull()?.let {
            String.format(
                "%." + precision + "f",
                it
            )
        } ?: registerBean.value
    } else {
        registerBean.value
    }
    editRegisterDialog.setTitle(context.getString(R.string.common_edit_register))
    editRegisterDialog.setName(registerBean.name)
    editRegisterDialog.setValueHint(value)
    editRegisterDialog.setValue(value)
    editRegisterDialog.setRangeText(context.getString(R.string.common_register_valuerange))
    // Ranges may be empty here when no multiplier was found.
    editRegisterDialog.setRangeAndPrecision(ranges, precision)
    editRegisterDialog.setUtil(registerBean.units)
    editRegisterDialog.setOkListener(WriteRegisterValueLambda(this, context, registerBean, position))
    // This runs on every path that reaches the dialog, and each of those paths called showLoading
    // earlier.
    context.cancelTips()
    editRegisterDialog.show()
}

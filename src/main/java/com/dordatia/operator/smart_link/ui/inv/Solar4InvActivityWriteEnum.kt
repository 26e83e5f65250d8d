/*
 * Writes one enumerated option value to the device and, on success, updates that list row's value
 * and label. The value becomes four hex digits, goes through switchHL and is sent after the hex id
 * via write. Dialogs report success, an unlock failure or any other failure.
 */
package com.dordatia.operator.smart_link.ui.inv

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.Solar4InvActivity.SolarOptionItem
import com.dordatia.operator.smart_link.ui.inv.Solar4InvActivity.UnlockFailException

private suspend fun Solar4InvActivity.writeEnum(
    intValue: Int,
    position: Int,
    id: Int,
    enumArray: Array<Any>
) {
    var hexStr = Integer.toString(intValue, 16)
    hexStr = hexStr.padStart(4, '0')
    // Values above 0xffff keep only their first four hex digits, so 0x12345 is sent as 1234.
    if (hexStr.length > 4) {
        hexStr = hexStr.substring(0..3)
    }
    val result = kotlin.runCatching {
        val sendStr =
            "{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":7, \"c_rel\":3,\"c_red\":\"" + Integer.toString(
                id,
                16
            ) + switchHL(hexStr) + "\"}}"
        write(sendStr)
    }
    if (result.getOrNull() == true) {
        val item = adapter.getItem(position) as SolarOptionItem<*>
        item.value = intValue
        // Int entries are string resource ids, and an intValue outside enumArray leaves the label
        // empty.
        item.valueStr = enumArray.map {
            when (it) {
                is String -> it
                is Int -> getString(it)
                else -> it.toString()
            }
        }.getOrNull(intValue)
            ?: ""// 更新前端数据
        adapter.notifyItemChanged(position)
        showTipsByDialog(getString(R.string.common_write_success))
    } else if (result.exceptionOrNull() is UnlockFailException) {
        showTipsByDialog(getString(R.string.s4a_reset_try_again))
    } else {
        showTipsByDialog(getString(R.string.write_fail))
    }
}

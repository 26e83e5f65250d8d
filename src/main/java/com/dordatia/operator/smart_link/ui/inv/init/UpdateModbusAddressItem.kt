/*
 * Closes any open tip and fills the "RS485" list row with both Modbus addresses joined by " / ",
 * skipping all of it if the coroutine was cancelled.
 */
package com.dordatia.operator.smart_link.ui.inv.init

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.updateModbusAddressItem(activity: InvInitActivity, modbusAddress: String?, secondAddr: String?) {

    if (!isActive) return

    with(activity) { cancelTips() }

    val data = activity.listAdapter.data
    val index = data.indexOfFirst { it.key == "RS485" }

    if (index < 0 || index >= data.size) return

    data[index].apply {
        // Null parts become empty, e.g. "3" and null show "3 / ".
        value = (modbusAddress ?: "") + " / " + (secondAddr ?: "")
    }

    activity.listAdapter.notifyItemChanged(index)
}

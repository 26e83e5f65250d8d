/*
 * Writes a chosen time to one device register in a single write, placing the packed hour and
 * minute after the hex form of id. A null date returns without writing. On a true result, the
 * adapter row shows HH:mm and a success tip. Otherwise the tip depends on whether an
 * UnlockFailException was thrown.
 */
package com.dordatia.operator.smart_link.ui.inv

import com.blankj.utilcode.util.TimeUtils
import com.dordatia.operator.R
import java.util.Date

internal class WriteTimeBlock(private val date: Date?, private val activity: Solar4InvActivity, private val itemPosition: Int, private val id: Int) {
    suspend fun run() {
        val date = date ?: return
        val hour = TimeUtils.date2String(date, "HH")
        val min = TimeUtils.date2String(date, "mm")
        // Hour and minute as two hex digits each, appended to the register id
        val sts = hour.toInt().toString(16).padStart(2, '0') + min.toInt().toString(16).padStart(2, '0')
        val res = kotlin.runCatching {  activity.write("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":7, \"c_rel\":3,\"c_red\":\"${id.toString(16)}${sts}\"}}") }
        if (res.getOrNull() == true) {
            (activity.adapter.getItem(itemPosition) as Solar4InvActivity.SolarOptionItem<*>).valueStr = hour + ":" + min
            activity.adapter.notifyItemChanged(itemPosition)
            with(activity) { showTipsByDialog(activity.getString(R.string.common_write_success)) }
        } else {
            if (res.exceptionOrNull() is Solar4InvActivity.UnlockFailException) {
                with(activity) { showTipsByDialog(activity.getString(R.string.s4a_reset_try_again)) }
            } else {
                with(activity) { showTipsByDialog(activity.getString(R.string.write_fail)) }
            }
        }
    }
}

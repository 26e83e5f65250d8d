/*
 * Writes a chosen time to the device as two register writes through the activity's suspend write
 * call: the hour to id1, then the minute to id2. A null date returns without writing anything. If
 * both writes return true, the adapter row at itemPosition shows HH:mm. Otherwise the dialog shows
 * the reset-and-retry tip for an UnlockFailException, or the write-fail tip for any other failure.
 */
package com.dordatia.operator.smart_link.ui.inv

import com.blankj.utilcode.util.TimeUtils
import com.dordatia.operator.R
import java.util.Date

internal class WriteTime2Block(private val date: Date?, private val activity: Solar4InvActivity, private val itemPosition: Int, private val id1: Int, private val id2: Int) {
    suspend fun run() {
        val date = date ?: return
        val hour = TimeUtils.date2String(date, "HH")
        // The hour becomes four hex digits before it goes to switchHL; for example, 13 gives "d",
        // padded to "000d".
        val hourHex = activity.switchHL(hour.toInt().toString(16).padStart(4, '0'))
        // Hour goes to the first register, minute to the second; stop after a failed first write
        val res1 = kotlin.runCatching { activity.write("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":7, \"c_rel\":3,\"c_red\":\"${id1.toString(16)}${hourHex}\"}}") }
        // A false result and a thrown exception both count as failure here, so a failed hour write
        // never leads to a minute write.
        if (res1.getOrNull() != true) {
            if (res1.exceptionOrNull() is Solar4InvActivity.UnlockFailException) {
                with(activity) { showTipsByDialog(activity.getString(R.string.s4a_reset_try_again)) }
            } else {
                with(activity) { showTipsByDialog(activity.getString(R.string.write_fail)) }
            }
            return
        }
        val min = TimeUtils.date2String(date, "mm")
        val minHex = activity.switchHL(min.toInt().toString(16).padStart(4, '0'))
        val res2 = kotlin.runCatching { activity.write("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":7, \"c_rel\":3,\"c_red\":\"${id2.toString(16)}${minHex}\"}}") }
        // Only when the second write succeeds is the row changed, so a partial write leaves the
        // displayed value unchanged.
        if (res2.getOrNull() == true) {
            (activity.adapter.getItem(itemPosition) as Solar4InvActivity.SolarOptionItem<*>).valueStr = hour + ":" + min
            activity.adapter.notifyItemChanged(itemPosition)
            with(activity) { showTipsByDialog(activity.getString(R.string.common_write_success)) }
        } else {
            if (res2.exceptionOrNull() is Solar4InvActivity.UnlockFailException) {
                with(activity) { showTipsByDialog(activity.getString(R.string.s4a_reset_try_again)) }
            } else {
                with(activity) { showTipsByDialog(activity.getString(R.string.write_fail)) }
            }
        }
    }
}

/*
 * Sets the device clock from a picked date. The year must be 2000 or later. The date is packed as
 * six two-digit hex fields, with the year within the century first, and sent with header 1006 and
 * prefix 02. On a true result the row shows the written time; otherwise a dialog reports the
 * failure.
 */
package com.dordatia.operator.smart_link.ui.inv

import com.blankj.utilcode.util.TimeUtils
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.Solar4InvActivity.SolarOptionItem
import com.dordatia.operator.smart_link.ui.inv.Solar4InvActivity.UnlockFailException
import java.util.Date

private suspend fun Solar4InvActivity.writeRTCTime(date: Date?, itemPosition: Int) {
    // A null date means nothing was picked, so no request is sent and no dialog is shown.
    if (date == null) return
    // An unparseable year falls back to 0 and is rejected below.
    val year = TimeUtils.date2String(date, "yyyy").toIntOrNull() ?: 0// yyyy
    if (year < 2000) {
        showTipsByDialog(getString(R.string.common_invalid_value))// 非法值
        return
    }
    val dateY = TimeUtils.date2String(date, "yy")// yy
    val dateM = TimeUtils.date2String(date, "MM")// MM
    val dateD = TimeUtils.date2String(date, "dd")// dd
    val dateH = TimeUtils.date2String(date, "HH")// 24小时
    val datem = TimeUtils.date2String(date, "mm")// mi
    val dateS = TimeUtils.date2String(date, "ss")// ss
    var valueHex = ""
    // For 2024-03-15 13:05:09 the fields are 18, 03, 0f, 0d, 05 and 09, so valueHex is
    // 18030f0d0509.
    Integer.toString(dateY.toInt(), 16).padStart(2, '0').run { valueHex += this }// YY
    Integer.toString(dateM.toInt(), 16).padStart(2, '0').run { valueHex += this }// MM
    Integer.toString(dateD.toInt(), 16).padStart(2, '0').run { valueHex += this }// dd
    Integer.toString(dateH.toInt(), 16).padStart(2, '0').run { valueHex += this }// HH
    Integer.toString(datem.toInt(), 16).padStart(2, '0').run { valueHex += this }// mi

    Integer.toString(dateS.toInt(), 16).padStart(2, '0').run { valueHex += this }// ss

    val result = kotlin.runCatching {
        write("{\"reqShd\":{\"dev_type\":530," + "\"c_hdr\":\"1006\"," + "\"c_type\":0," + "\"c_rsl\":7, " + "\"c_rel\":7," + "\"c_red\":\"02" + valueHex + "\"}}")
    }
    if (result.getOrNull() == true) {
        // The label uses the four-digit year and the decimal fields, for example 2024-03-15
        // 13:05:09.
        var writeVal = "$year-$dateM-$dateD" + " $dateH:$datem:$dateS"
        val item = adapter.getItem(itemPosition) as SolarOptionItem<*>
        item.valueStr = writeVal
        adapter.notifyItemChanged(itemPosition)
        showTipsByDialog(getString(R.string.common_write_success))
    } else if (result.exceptionOrNull() is UnlockFailException) {
        showTipsByDialog(getString(R.string.s4a_reset_try_again))
    } else {
        showTipsByDialog(getString(R.string.write_fail))
    }

}

/*
 * Starts a Modbus ID scan. A console row with the scan-done text becomes the list footer, the list
 * scrolls to its end, and the view model's scan runs on the IO dispatcher in the scope the caller
 * supplies.
 */
package com.dordatia.operator.smart_link.ui.fg

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.operator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun FgMainActivity.onScanModbusIdStart(scope: CoroutineScope) {
    val footerView = View.inflate(this@onScanModbusIdStart, R.layout.item_console, null)
    footerView.findViewById<TextView>(R.id.valueTv).text = getString(R.string.scan_modbus_id_done)
    footerView.findViewById<TextView>(R.id.valueTv).setTextColor(Color.WHITE)
    consoleAdapter.setFooterView(footerView)
    findViewById<RecyclerView>(R.id.consoleRv)
        .smoothScrollToPosition(consoleAdapter.itemCount)
    // The scan is launched without waiting, so this function returns at once, and cancelling the
    // given scope cancels the scan.
    scope.launch(Dispatchers.IO) {
        fgMainViewModel.scanModbusId()
    }
}

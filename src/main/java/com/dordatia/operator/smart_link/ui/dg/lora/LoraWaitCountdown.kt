/*
 * Shows a countdown in the dialog, one step per second. It then opens the LoRa test screen, but
 * only if the dialog is still showing.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import kotlinx.coroutines.delay

suspend fun runWaitCountdown(
    waitingTime: Int,
    dialog: CupertinoDialog,
    activity: LoraParamSettingActivity
) {
    // The time is given in milliseconds and truncated to whole seconds. For example, 3000 shows 3,
    // 2, 1 and 0 over about four seconds.
    var countdown = waitingTime / 1000
    while (countdown > -1) {
        dialog.setMessage(
            activity.getString(R.string.wait_bus_init) + "($countdown)"
        )
        delay(1000)
        countdown--
    }
    if (dialog.isShowing()) {
        LoraTestActivity.start(activity)
        dialog.dismiss()
    }
}

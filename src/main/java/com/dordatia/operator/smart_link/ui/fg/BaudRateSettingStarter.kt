/*
 * Reads the serial line settings stored under "ser0.line" and opens the baud-rate bottom dialog
 * prefilled with them, with saving handled by FgMainActivityBaudRateLambda; nothing opens when
 * that entry is absent.
 */
package com.dordatia.operator.smart_link.ui.fg

import com.dordatia.operator.smart_link.ui.baud_rate.BaudRateSettingBottomDialog

fun FgMainActivity.showBaudRateSetting(){
    FgInfo.getOtherInfoByKey<Array<String>>("ser0.line")?.let { line ->
        val input = line.getOrNull(0) ?: ""
        val lineSetting = line.getOrNull(1)
        val lineData: String
        val lineStop: String
        val lineParity: String
        // The second element must be exactly three characters, split one each into lineData,
        // lineStop and lineParity (for example "abc" gives "a", "b", "c"); a missing, empty or
        // other-length value leaves all three empty.
        if (!lineSetting.isNullOrEmpty() && lineSetting.length == 3) {
            lineData = lineSetting.substring(0..0)
            lineStop = lineSetting.substring(1..1)
            lineParity = lineSetting.substring(2..2)
        } else {
            lineData = ""
            lineStop = ""
            lineParity = ""
        }
        BaudRateSettingBottomDialog(
            this,
            null,
            input,
            lineData,
            lineStop,
            lineParity
        ).setOnSaveClick(FgMainActivityBaudRateLambda(this)).show()
    }
}

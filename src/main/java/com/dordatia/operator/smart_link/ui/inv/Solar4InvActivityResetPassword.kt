/*
 * Resets the device password with two JSON requests sent through dgNoModbusInvRepository. Each
 * send is wrapped in runCatching, so a thrown error counts as a failure. The rights write runs
 * only after the password write returns true, and success is shown only when both return true.
 */
package com.dordatia.operator.smart_link.ui.inv

import com.dordatia.operator.R

/**
 * 重置密码: 先写入默认密码 6868, 再写入权限
 */
private suspend fun Solar4InvActivity.resetPassword() {
    // 先写入密码
    val password = "6868".toInt()
    // 6868 in hex is 1ad4, which is already four digits, so the padding below changes nothing
    // here.
    var hexStr = Integer.toString(password, 16)
    hexStr = hexStr.padStart(4, '0')
    val passwordReg = switchHL(hexStr)
    val writePassword =
        kotlin.runCatching { dgNoModbusInvRepository.writeNoModubsRegisters("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":7, \"c_rel\":3,\"c_red\":\"00$passwordReg\"}}") }
    if (writePassword.getOrNull() == true) {
        // 再写入权限
        val rigths = "2018".toInt()
        var hexRigths = Integer.toString(rigths, 16)
        hexRigths = hexRigths.padStart(4, '0')
        val rigthsReg = switchHL(hexRigths)
        // The prefix is 88 in hex (58), and 2018 becomes 07e2 before switchHL.
        val wirte =
            kotlin.runCatching { dgNoModbusInvRepository.writeNoModubsRegisters("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":7, \"c_rel\":3,\"c_red\":\"" + Integer.toString(
                    88,
                    16
                ) + rigthsReg + "\"}}") }
        if (wirte.getOrNull() == true) {
            showTipsByDialog(getString(R.string.password_reset_successfully))
        } else {
            showTipsByDialog(getString(R.string.password_reset_failed))
        }

    } else {
        showTipsByDialog(getString(R.string.password_reset_failed))
    }
}

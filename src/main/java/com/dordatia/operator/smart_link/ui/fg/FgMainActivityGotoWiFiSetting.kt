package com.dordatia.operator.smart_link.ui.fg

import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun FgMainActivity.gotoWiFiSettingWait(){
    showLoading()
    // Keeps the loading indicator up for at least one second before the log is sent.
    delay(1000L)
    // The network check runs on IO; its result is not used before sending the log
    withContext(Dispatchers.IO){
        NetworkUtils.isConnected() && NetworkUtils.isAvailable()
    }
    sendLog()
}

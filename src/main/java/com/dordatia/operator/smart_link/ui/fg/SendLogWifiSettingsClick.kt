/*
 * Dialog callback that opens the system Wi-Fi settings screen through the activity's
 * gotoWiFiSetting launcher, ignoring the dialog it receives.
 */
package com.dordatia.operator.smart_link.ui.fg

import android.content.Intent
import android.provider.Settings

import com.dordatia.operator.cupertino.CupertinoDialog

class SendLogWifiSettingsClick(private val activity:FgMainActivity):(CupertinoDialog)->Unit {
    override fun invoke(dialog: CupertinoDialog) {
        activity.gotoWiFiSetting.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
}

/*
 * Reports whether the current Wi-Fi SSID starts with the prefix "CPLK-" or "ZELK-".
 */
package com.dordatia.operator.smart_link.utils

import com.blankj.utilcode.util.NetworkUtils

class LinkUtils {

    companion object {

        fun isLinKITWiFi(): Boolean {
            val ssid = NetworkUtils.getSSID()
            return ssid?.startsWith("CPLK-") == true || ssid.startsWith("ZELK-")
        }

    }

}

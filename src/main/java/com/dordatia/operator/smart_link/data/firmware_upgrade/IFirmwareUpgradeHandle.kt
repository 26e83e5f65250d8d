/*
 * Declares a suspending firmware upgrade that reports progress lists and returns success.
 */
package com.dordatia.operator.smart_link.data.firmware_upgrade

import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress

interface IFirmwareUpgradeHandle {

    suspend fun startUpgrade(firmwareId: String, progressCallback: (List<UpgradeProgress>) -> Unit):Boolean
}

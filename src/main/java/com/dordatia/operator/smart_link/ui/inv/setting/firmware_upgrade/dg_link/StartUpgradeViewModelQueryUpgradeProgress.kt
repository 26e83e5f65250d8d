/*
 * An extension that, on the main thread, sets the upgrade progress LiveData once for each iap
 * status entry. Each value carries the gateway message and percent as text, and the entry's mbId
 * as id, or 0 when it is absent.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StartUpgradeViewModel.queryUpgradeProgress(queryResult: UpgradeQueryResult) {
    withContext(Dispatchers.Main) {
        queryResult.iapStatus?.forEach {
            _upgradeProgressLiveData.value =
                UpgradeProgress(
                    "${queryResult.msg ?: ""}  ${it?.progress?.toFloat()}%",
                    it?.progress?.toFloat() ?: 0F,
                    it?.mbId ?: 0
                )
        }
    }
}

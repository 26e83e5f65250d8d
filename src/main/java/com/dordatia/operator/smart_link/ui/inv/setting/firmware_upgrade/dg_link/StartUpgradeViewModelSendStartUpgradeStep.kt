/*
 * An extension that polls the gateway every 3 seconds with query opt 0 until it reports a step of
 * 1 or more, and returns that step. A result with isExec false posts its message to error and
 * returns 0. Failed or unparsable queries are simply retried.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

import com.dordatia.operator.smart_link.data.repository.LinkRepository

import kotlinx.coroutines.delay

internal suspend fun StartUpgradeViewModel.sendStartUpgradeStep(): Int {
    while (true) {
        delay(3000L)
        // 查询升级步骤，失败的话会重新查询
        val sendNumber = runCatching {
            LinkRepository.repository?.send(
                66.toByte(),
                getQueryCmd(0),
            )
        }.getOrNull()
        val querySuccess = this@sendStartUpgradeStep.querySuccess(sendNumber)
        if (querySuccess != null) {
            if (querySuccess.isExec == false) {
                error.postValue(querySuccess.msg)
                return 0
            }
            // A null step counts as 0 and keeps the polling going.
            val step = querySuccess.step ?: 0
            if (step >= 1) {
                return step
            }
        }
    }
}

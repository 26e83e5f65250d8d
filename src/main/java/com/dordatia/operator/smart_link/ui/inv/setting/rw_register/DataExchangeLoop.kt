package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * The register screens' exchange with the connected inverter: readRegister starts reading a
 * register through the current inverter repository, and suspendCoroutine waits for the value of
 * the read started last (null when it failed or no inverter is connected).
 */
class DataExchangeLoop private constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var pending: Deferred<String?>? = null

    fun readRegister(bean: RegisterBean) {
        pending = scope.async {
            runCatching { InvRepository.repository?.readRegister(bean)?.value }.getOrNull()
        }
    }

    suspend fun suspendCoroutine(): String? = pending?.await()

    companion object {
        private val shared by lazy { DataExchangeLoop() }

        @JvmStatic
        fun getInstance(): DataExchangeLoop = shared
    }
}

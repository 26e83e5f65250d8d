/*
 * Caches the gateway's config table and gateway info in a process-wide object, fetching each from
 * LinkRepository when absent or when a refresh is asked for. Replies are byte arrays parsed as
 * JSON with Gson, and any failure gives null. Both getters share one mutex, so their fetches never
 * overlap. Fetching gateway info also passes a single module's id to InvRepository.
 */
package com.dordatia.operator.smart_link.ui.dg

import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.dg.model.DgGwInfo
import com.dordatia.operator.smart_link.ui.fg.model.ConfigTable
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex

const val WFGW_PREFIX = "WFGW-"
const val LN_PREFIX = "LN-"
const val CUGW_PREFIX = "CUGW-"

object DgInfo {

    /**
     * One lock for both getters, so a config request and an info request are never sent at the
     * same time.
     */
    private val mutex = Mutex()
    var dgName: String = ""
    var dgConfigTable: ConfigTable? = null
    var dgGwInfo: DgGwInfo? = null

    suspend fun getConfigTable(fromHardwareGet: Boolean = false): ConfigTable? {
        mutex.lock()
        return try {
            runCatching {
                if (fromHardwareGet || dgConfigTable == null) {
                    // A missing repository, a failed send or an unparsable reply stores null, so
                    // the next call fetches again even without fromHardwareGet.
                    dgConfigTable = LinkRepository.getRepository()?.send(32)?.let {
                        runCatching {
                            Gson().fromJson(
                                String(it),
                                ConfigTable::class.java
                            )
                        }.getOrNull()
                    }
                }
                dgConfigTable
            }.getOrNull()
        } finally {
            // Unlocked in finally so the lock is released on every exit path.
            mutex.unlock()
        }
    }

    suspend fun getGwInfo(fromHardwareGet: Boolean = false): DgGwInfo? {
        mutex.lock()
        try {
            val result = runCatching {
                if (fromHardwareGet || dgGwInfo == null) {
                    dgGwInfo = LinkRepository.getRepository()
                        ?.send(2, null, 8000, 1)?.let {
                            runCatching {
                                Gson().fromJson(
                                    String(it),
                                    DgGwInfo::class.java
                                )
                            }.getOrNull()
                        }
                }
                dgGwInfo
            }
            // Runs only when the block did not throw; a null info skips the update.
            result.onSuccess { info ->
                //With exactly one module, its id becomes the inverter Modbus id.
                val modbusId = info?.modSta?.takeIf { it.size == 1 }?.get(0)?.id
                if (modbusId != null) {
                    InvRepository.getRepository()?.modbusId = modbusId
                }
            }
            return result.getOrNull()
        } finally {
            mutex.unlock()
        }
    }
}

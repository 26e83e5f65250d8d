/*
 * Runs a LoRa ping test for one line id and builds the list of line ids to test. The list comes
 * from the id ranges in the config table. A mutex allows only one test at a time.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.dg.lora.LoraTestActivity.LoRaTestItem
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex

class LoraTestViewModel: BaseViewModel() {
    private val mutex: Mutex = Mutex()

    // Returns null while another test is still running.
    suspend fun test(lnId: Int): Boolean? {
        // Does not wait for the lock. A test that is already running makes the new call return
        // null at once.
        if (mutex.isLocked || !mutex.tryLock()) {
            return null
        }
        // Sends command 0x24 with a JSON ping request and a 10000 timeout. Any exception becomes
        // null, so the test counts as failed.
        val bs: ByteArray? = try {
            LinkRepository.repository?.send(
                0x24,
                """{"reqLnPing":{"lnId":${lnId}}}""".toByteArray(), 10000
            )
        } catch (e: Throwable) {
            null
        }
        return if (bs != null) {
            val r = try {
                // The test passes only when the reply's "r" field is 0. If the reply cannot be
                // parsed, r is null and the result is false.
                val json = JsonParser().parse(String(bs)).asJsonObject
                json["r"].asInt
            } catch (e: Throwable) {
                null
            }
            // The lock is released on both branches. Without this, every later call would return
            // null.
            mutex.unlock()
            r == 0
        } else {
            mutex.unlock()
            false
        }
    }

    suspend fun getList(): LiveData<List<LoRaTestItem>> {
        return flow {
            val list = mutableListOf<LoRaTestItem>()
            // Each range from s to e, both inclusive, becomes one item per id. For example, s=3
            // and e=5 give ids 3, 4 and 5. Ranges with a null end or with s > e are skipped.
            DgInfo.getConfigTable()?.forEach { childTable ->
                childTable?.idL?.forEach {
                    val startId = it?.s
                    val endId = it?.e
                    if (startId != null && endId != null && startId <= endId) {
                        val itemList = mutableListOf<LoRaTestItem>()
                        for (lnId in startId..endId) {
                            itemList.add(LoRaTestItem(lnId, 0, 0, null, 0))
                        }
                        list.addAll(itemList)
                    }
                }
            }
            // Items are sorted by lnId. If two ranges overlap, the shared ids appear more than
            // once.
            emit(list.sortedBy { it.lnId })
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO).asLiveData()
    }
}

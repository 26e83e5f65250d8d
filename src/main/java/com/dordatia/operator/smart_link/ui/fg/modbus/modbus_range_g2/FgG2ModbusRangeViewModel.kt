/*
 * Loads, displays and saves Modbus ID ranges through FgInfo. Each suspend method builds a flow on
 * the IO dispatcher and exposes it as LiveData. Any exception is passed to postError, and nothing
 * is emitted in that case. loadConfig queries "ser0.dp" and then each listed entry's range list.
 * save rewrites the ranges under every entry of "ser1.rp" and "ser0.dp", then commits.
 */
package com.dordatia.operator.smart_link.ui.fg.modbus.modbus_range_g2

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgG2ModbusRangeViewModel : BaseViewModel() {

    suspend fun loadConfig(): LiveData<LinkedList<FgG2ModbusRangeActivity.ModbusRangeItem>> {
        return flow<LinkedList<FgG2ModbusRangeActivity.ModbusRangeItem>> {
            val configList: LinkedList<FgG2ModbusRangeActivity.ModbusRangeItem> = LinkedList()
            // A failed query is ignored, and whatever cached value exists is read next.
            runCatching {
                FgInfo.sendAndTryCacheResult("ser0.dp")
            }
            var midList: Array<String>? = FgInfo.getOtherInfoByKey(Array<String>::class, "ser0.dp")
            // When nothing is cached, the single entry "modm0" is used.
            if (midList == null) {
                midList = arrayOf("modm0")
            }

            midList.forEach {
                runCatching {
                    FgInfo.sendAndTryCacheResult("mget $it")
                }
                FgInfo.getOtherInfoByKey(Array<String>::class, "$it.List")?.forEach {
                    // Each entry is space-separated as start, end and an optional name. For
                    // example, "1 5 meter" gives the label "1 ~ 5", the name "meter" and the range
                    // 1..5, while "3 3" gives the label "3" and an empty name. Entries whose first
                    // two tokens are not integers are skipped.
                    val rangeStrList = it.split(" ")
                    val startId = rangeStrList.getOrNull(0)?.toIntOrNull() ?: return@forEach
                    val endId = rangeStrList.getOrNull(1)?.toIntOrNull() ?: return@forEach
                    val showAsId = if (startId == endId) {
                        startId.toString()
                    } else {
                        "$startId ~ $endId"
                    }
                    configList.add(
                        FgG2ModbusRangeActivity.ModbusRangeItem(
                            showAsId,
                            rangeStrList.getOrNull(2) ?: "",
                            "-1",
                            startId..endId
                        )
                    )
                }
            }
            emit(configList)
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    fun getNameByProtocolId(protocolNumber: String): String {
        return ProtocolRepository.takeProtocol(protocolNumber)?.protocolName ?: "UnKnow"
    }

    suspend fun getProductTypeList(): LiveData<List<String>?> {
        return flow<List<String>?> {
            // Keeps only the odd-indexed entries, so ["a","X","b","Y"] yields ["X","Y"]. A missing
            // key emits null.
            FgInfo.getOtherInfoByKey(Array<String>::class, "sys.Dtlist")?.filterIndexed { index, s ->
                index % 2 == 1
            }.let {
                emit(it)
            }
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    suspend fun save(configList: List<FgG2ModbusRangeActivity.ModbusRangeItem>): LiveData<Boolean> {
        return flow<Boolean> {
            FgInfo.getOtherInfoByKey(Array<String>::class, "ser1.rp")?.let { midList ->
                if (midList.getOrNull(0) != "none") {
                    midList.forEach {
                        // Sends a clear for this entry before setting each range from configList.
                        FgInfo.mSet("$it.idclear")
                        configList.forEach { item ->
                            FgInfo.mSet(*arrayOf("$it.ids ${item.idRange.first} ${item.idRange.last}"))
                        }
                    }
                }
            }

            FgInfo.getOtherInfoByKey(Array<String>::class, "ser0.dp")?.let { midList ->
                if (midList.getOrNull(0) != "none") {
                    midList.forEach {
                        FgInfo.mSet("$it.idclear")
                        // Unlike the "ser1.rp" group, these commands also carry the item name.
                        configList.forEach { subItem ->
                            FgInfo.mSet(*arrayOf("$it.ids ${subItem.idRange.first} ${subItem.idRange.last} ${subItem.name}"))
                        }
                    }
                }
            }
            // Emits the result of commitSave only after every mSet call has completed without
            // throwing.
            emit(FgInfo.commitSave(true))
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO).asLiveData()
    }
}

/*
 * Turns the gateway's stored config table into display rows of Modbus id ranges with protocol
 * names, and turns edited rows back into a JSON config table. loadConfig, getProductTypeList and
 * getConfigTableJson each run their work in a flow on Dispatchers.IO, pass any exception to
 * postError and return the result as LiveData. getConfigTableJson keeps one config entry per pId
 * and passes that entry's ranges through mergeIdRange, which sorts and deduplicates ids and joins
 * adjacent ones, so overlapping or touching rows collapse into the fewest ranges.
 */
package com.dordatia.operator.smart_link.ui.dg.modbus

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.smart_link.data.model.ProtocolInfo
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.fg.model.ConfigTable
import com.dordatia.operator.smart_link.ui.fg.model.IdL
import com.google.gson.Gson
import java.util.LinkedList
import java.util.TreeSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DgModbusRangeViewModel : BaseViewModel() {

    private fun getNameByProtocolId(protocolNumber: String): String {
        val protocol = ProtocolRepository.takeProtocol(protocolNumber)

        // When the repository has no protocol for this number, the row is labelled "UnKnow"
        // instead of failing.
        return protocol?.protocolName ?: "UnKnow"
    }

    /**
     * Ranges missing either bound are dropped; a single-id range is shown as "5", otherwise as "3
     * ~ 7".
     */
    suspend fun loadConfig(): LiveData<LinkedList<DgModbusRangeActivity.ModbusRangeItem>> {
        return flow<LinkedList<DgModbusRangeActivity.ModbusRangeItem>> {
            val result = LinkedList<DgModbusRangeActivity.ModbusRangeItem>()
            val configTableSource = DgInfo.getConfigTable(true)
            configTableSource?.forEach {
                // Entries without a pId are skipped; the pId is kept as a string so
                // getConfigTableJson can look the protocol up again.
                it?.pId?.toString()?.also { pID->
                    getNameByProtocolId(pID).also { prptocolName->
                         it?.idL?.mapNotNull {range->
                             range?.s?.let { start->
                                 range.e?.let { end->
                                     DgModbusRangeActivity.ModbusRangeItem(
                                         idRangeStr = if (start == end) {
                                             "$start"
                                         } else {
                                             "$start ~ $end"
                                         },
                                         idRange = start..end,
                                         name = prptocolName,
                                         protocolNumber = pID
                                     )
                                 }
                             }
                         }?.also {list->
                            result.addAll(list)
                         }
                    }

                }
            }
            // A null config table still emits an empty list.
            emit(result)
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    suspend fun getProductTypeList(): LiveData<List<Protocols>?> {
        return flow {
            // The gateway model may be null; it is passed through unchanged.
            emit(ProtocolRepository.getProtocolListByModelAndDefaultVersion(DgInfo.dgGwInfo?.mdl))
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    suspend fun getConfigTableJson(configList: List<DgModbusRangeActivity.ModbusRangeItem>): LiveData<String> {
        return flow {
            val configTable = ConfigTable()
            configList.forEach { item ->
                ProtocolRepository.takeProtocolContentByClass(
                    item.protocolNumber,
                    ProtocolInfo::class.java
                )?.also { protocolInfo ->
                    protocolInfo.config?.also { config ->
                        var existedIndex = configTable.indexOfFirst { existedConfig ->
                            config.pId == existedConfig?.pId
                        }
                        // existedIndex is -1 when this pId is not yet in the table, so getOrNull
                        // yields null and the list starts empty; otherwise the entry's non-null
                        // ranges are copied.
                        val existedList = configTable.getOrNull(existedIndex)?.let { config ->
                            LinkedList<IdL>().also {
                                it.addAll(config.idL?.filterNotNull() ?: emptyList<IdL>())
                            }
                        } ?: LinkedList()

                        // The row's range is added only when no single existing range with both
                        // bounds covers it, e.g. existing 1..10 and row 3..5 adds nothing.
                        existedList.find { idRange ->
                            val start = idRange.s
                            val end = idRange.e

                            (start != null && end != null)
                                    && item.idRange.first >= start && item.idRange.last <= end
                        } ?: existedList.add(IdL(item.idRange.first, item.idRange.last))

                        // Merging after every row keeps the stored ranges sorted and disjoint.
                        config.idL = mergeIdRange(existedList)

                        // Replaces the entry with the same pId, or appends one when the index is
                        // -1, so the table holds one config per pId.
                        if (existedIndex in 0 until configTable.size) {
                            configTable[existedIndex] = config
                        } else {
                            configTable.add(config)
                        }
                    }
                }
            }
            emit(Gson().toJson(configTable))
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    /**
     * [1,1,2,2,5] -> "1,2 5"  -> [1..2, 5..5]
     *
     * @return [IdL]
     */
    private fun mergeIdRange(idList: List<IdL>?): List<IdL> {
        // TreeSet sorts and removes duplicates, e.g. ranges 1..2, 2..2, 5..5 give {1,2,5}.
        val set = TreeSet<Int>()

        idList?.forEach {
            val startId = it.s
            val endId = it.e

            if (startId == null || endId == null) {
                return@forEach
            }

            // Every id in the range is added; when s is greater than e the loop adds nothing.
            for (i in startId..endId) {
                set.add(i)
            }
        }

        // lastValue holds the id that would continue the current run of consecutive ids.
        var lastValue: Int? = null

        StringBuilder().also { builder ->
            set.forEach {
                if (lastValue == null) {
                    lastValue = it
                }

                // A gap starts a new space-separated group, so {1,2,5} builds "1,2, 5,".
                if (it != lastValue) {
                    builder.append(" ")
                    lastValue = it
                }

                builder.append("$it").append(",")

                lastValue = it + 1
            }

            val result = ArrayList<IdL>()
            // Each group, e.g. "1,2,", has its leading and trailing commas stripped below to
            // "1,2".
            builder.toString().split(" ").forEach { str->
                var realStr = str

                var start = 0
                var end = str.lastIndex
                var isCut = false

                // Scans forward past leading commas, then backward past trailing ones; the first
                // non-comma from the back fixes the substring.
                while (start <= end) {
                    val realIndex = if (isCut) {
                        end
                    } else {
                        start
                    }
                    val isSpecialChar = realStr[realIndex] == ','

                    if (!isCut) {
                        if (!isSpecialChar) {
                            isCut = true
                        } else {
                            start++
                        }
                    } else {
                        if (isSpecialChar) {
                            end--
                        } else {
                            realStr = str.subSequence(start, end + 1).toString()
                            break
                        }
                    }
                }

                // An empty set gives "" here, whose single piece fails toIntOrNull, so the result
                // is empty.
                realStr.split(",").also {idStr->
                    if (idStr.isEmpty()) {
                        return@also
                    }

                    var startId: Int? = null
                    var endId: Int? = null

                    if (idStr.size == 1) {
                        idStr.firstOrNull()?.toIntOrNull()?.also {
                            startId = it
                            endId = it
                        }
                    } else {
                        // Ids within a group are ascending and consecutive, so the first and last
                        // ids are the range bounds: "1,2" gives IdL(1, 2).
                        startId = idStr.firstOrNull()?.toIntOrNull()
                        endId = idStr.lastOrNull()?.toIntOrNull()
                    }


                    if (startId == null || endId == null) {
                        return@also
                    }

                    result.add(IdL(startId, endId))
                }
            }

            // Because also is inline, this returns from mergeIdRange itself.
            return result
        }
    }
}

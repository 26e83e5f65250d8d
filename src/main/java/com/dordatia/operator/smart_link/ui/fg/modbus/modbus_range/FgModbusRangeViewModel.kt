/*
 * Backs the Modbus range screen: it reads the gateway's configuration table into display rows,
 * lists the protocols for the current model, and writes edited ranges back to the gateway. Each
 * operation is a flow that runs on Dispatchers.IO and is exposed as LiveData. Thrown errors go to
 * postError and are not emitted. Saving builds a ConfigTable from the rows, serializes it with
 * Gson, clears the gateway with "mconf ze", sends the JSON in numbered packets and then waits for
 * the gateway to reboot.
 */
package com.dordatia.operator.smart_link.ui.fg.modbus.modbus_range

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.smart_link.data.model.ProtocolInfo
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.fg.model.ConfigInfoItem
import com.dordatia.operator.smart_link.ui.fg.model.ConfigTable
import com.dordatia.operator.smart_link.ui.fg.model.IdL
import com.dordatia.operator.smart_link.ui.fg.modbus.modbus_range.FgModbusRangeActivity.ModbusRangeItem
import com.google.gson.Gson
import java.util.LinkedList
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgModbusRangeViewModel : BaseViewModel() {

    /**
     * Each non-null range of each config entry becomes one row. Entries without a pId or idL are
     * dropped, as are ranges missing either bound. A range with s = e = 5 shows as "5", and one
     * with s = 1 and e = 10 shows as "1 ~ 10".
     */
    suspend fun loadConfig(): LiveData<LinkedList<ModbusRangeItem>> = flow<LinkedList<ModbusRangeItem>> {
        val list = LinkedList<ModbusRangeItem>()
        val configInfoList = FgInfo.getConfigTable(true)
        configInfoList?.forEach { config ->
            val pId = config?.pId?.toString() ?: return@forEach
            // The name is looked up once per entry and shared by all of that entry's rows.
            val name = getNameByProtocolId(pId)
            val range = config.idL?.map { range ->
                if (range == null) return@map null
                val start = range.s
                val end = range.e
                if (start == null || end == null) {
                    return@map null
                }
                ModbusRangeItem(
                    idRangeStr = if (start == end) start.toString() else "$start ~ $end",
                    name = name,
                    protocolNumber = pId,
                    idRange = start..end
                )
            }?.filterNotNull() ?: return@forEach
            list.addAll(range)
        }

        emit(list)
    }.catch { e ->
        postError(e)
    }.flowOn(Dispatchers.IO).asLiveData()

    suspend fun getProductTypeList(): LiveData<List<Protocols>?> = flow<List<Protocols>?> {
        emit(ProtocolRepository.getProtocolListByModelAndDefaultVersion(FgInfo.model))
    }.catch { e ->
        postError(e)
    }.flowOn(Dispatchers.IO).asLiveData()


    /**
     * Emits null on success and a message on a rejected packet or a failed reboot. It emits an
     * empty string when the gateway can't be reached, doesn't answer "mconf ze" with OK, or the
     * JSON produces no packets.
     */
    suspend fun save(configList: List<ModbusRangeItem>): LiveData<String?> = flow<String?> {
        // The table starts empty, so rows are only merged with earlier rows of the same pId within
        // configList.
        val currentConfigTable = ConfigTable()

        configList.forEach { config ->
            val protocolData =
                ProtocolRepository.takeProtocolContentByClass(config.protocolNumber, ProtocolInfo::class.java)
            val info = protocolData?.config ?: return@forEach

            currentConfigTable.apply {
                val index = indexOfFirst { item -> info.pId == item?.pId }
                val oldInfo: ConfigInfoItem? = getOrNull(index)
                val oldRangeList = LinkedList<IdL>()
                oldInfo?.idL?.filterNotNullTo(oldRangeList)
                // A row adds its range only when no kept range has an endpoint inside it: with
                // 1..10 already kept, 5..20 is skipped because 10 lies in 5..20.
                val s = oldRangeList.firstOrNull { range ->
                    listOfNotNull(range.s, range.e).any { id -> id in config.idRange }
                }
                if (s == null) {
                    oldRangeList.add(IdL(config.idRange.first, config.idRange.last))
                }
                info.idL = oldRangeList

                // indexOfFirst gives -1 when no entry has this pId, which falls outside 0 until
                // size, so the entry is appended.
                if (index in (0 until size)) {
                    set(index, info)
                } else {
                    add(info)
                }
            }
        }

        val content = Gson().toJson(currentConfigTable).toByteArray()
        val max = 256
        // A 600-byte body, for example, gives 3 packets of 256, 256 and 88 bytes.
        val totalPacket = ceil(content.size.toDouble() / max).toInt()
        val mConf = kotlin.runCatching { FgInfo.send("mconf ze") }.getOrNull()
        if (mConf == null || !mConf.startsWith("OK", true)) {
            emit("")
            return@flow
        }
        var result: String? = ""
        // The JSON goes out in packets of at most 256 bytes, each prefixed by a header and ended by CRLF
        for (index in 0 until content.size step max) {
            // range.last is the start of the final packet, so the check below uses it to recognise
            // the last send.
            val range = index until content.size step max

            val start = index

            val end = minOf(index + max, content.size)

            // Holds the zero-based packet number, the packet total and this chunk's length, e.g.
            // "g3savecfg 1 3 256 " for the second packet of a 600-byte body.
            val sendStr = "g3savecfg ${start / max} $totalPacket ${end - start} "

            // Leaves room for the header, the chunk and the two bytes of the line ending.
            val size = sendStr.toByteArray().size + (end - start) + 2
            val sendByteArray = ByteArray(size)
            sendStr.toByteArray().copyInto(sendByteArray)
            content.copyInto(sendByteArray, sendStr.toByteArray().size, start, end)
            sendByteArray[sendByteArray.size - 2] = '\r'.toByte()
            sendByteArray[sendByteArray.size - 1] = '\n'.toByte()

            val rawResponse = kotlin.runCatching {
                FgInfo.flexGwRepository.sendByteArrayToGateway(sendByteArray)
            }.getOrNull()
            if (rawResponse == null) {
                result = ""
                break
            }
            // The trimmed text is what gets reported on failure, but the OK check below reads the
            // untrimmed response.
            val response = rawResponse.trim('\r', '\n', 26.toChar(), '>', '$', ' ')

            if (!rawResponse.startsWith("OK", true)) {
                result = response
                break
            }
            // Only an accepted final packet sets result to null; accepted earlier packets move on
            // to the next one.
            result = if (index == range.last) {
                null
            } else {
                continue
            }
        }
        if (result == null) {
            // Runs only after every packet was accepted. On a successful reboot, the table is
            // fetched again with the same call loadConfig uses before success is reported.
            val restartRes = FgInfo.flexGwRepository.waitRebootResult()

            if (!restartRes) {
                emit(Utils.getApp().getString(R.string.sl_failed_restart_gateway))
            } else {
                FgInfo.getConfigTable(true)
                emit(null)
            }

        } else {
            emit(result)
        }

    }.catch { e ->
        postError(e)
    }.flowOn(Dispatchers.IO).asLiveData()


    /**
     * Falls back to "UnKnow" when no protocol matches or its name is null.
     */
    fun getNameByProtocolId(protocolNumber: String) = ProtocolRepository
        .takeProtocol(protocolNumber)?.protocolName ?: "UnKnow"
}

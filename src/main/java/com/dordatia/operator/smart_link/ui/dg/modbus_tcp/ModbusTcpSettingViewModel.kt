/*
 * Sends Ethernet settings and a pt value through LinkRepository and reports whether both were
 * accepted. save serializes ethInfo with Gson as command 20 and builds the pt payload by hand as
 * command 21. Each reply's "r" field is then parsed. A null argument skips its send and counts as
 * success. The work runs on Dispatchers.IO and is exposed as LiveData, with flow exceptions passed
 * to postError.
 */
package com.dordatia.operator.smart_link.ui.dg.modbus_tcp

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.model.SetEthInfo
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ModbusTcpSettingViewModel : BaseViewModel() {

    suspend fun save(ethInfo: SetEthInfo?, pt: Int?): LiveData<Boolean> = flow {
        // A reply counts as success when its "r" field is 0
        val ethOk = if (ethInfo != null) {
            // A thrown send and a null repository both leave null here, so the elvis turns either
            // into false.
            runCatching {
                LinkRepository.getRepository()
                    ?.send(20,
                        Gson().toJson(ethInfo).toByteArray())
            }.getOrNull()
                ?.let { reply ->
                    runCatching {
                        // A reply that isn't a JSON object or lacks "r" parses to null, which is
                        // not 0, so it counts as failure.
                        JsonParser().parse(String(reply)).asJsonObject.get("r").asInt
                    }.getOrNull() == 0
                } ?: false
        } else true
        // This send runs even when the Ethernet send failed, so a rejected ethInfo with an
        // accepted pt still emits false.
        val ptOk = if (pt != null) {
            runCatching {
                LinkRepository.getRepository()
                    ?.send(21,
                        "{\"setMbts\":{\"pt\":$pt}}".toByteArray())
            }.getOrNull()
                ?.let { reply ->
                    runCatching {
                        JsonParser().parse(String(reply)).asJsonObject.get("r").asInt
                    }.getOrNull() == 0
                } ?: false
        } else true
        // Emits once: true only when each requested part replied r = 0, and true when both
        // arguments are null.
        emit(ethOk && ptOk)
    }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()
}

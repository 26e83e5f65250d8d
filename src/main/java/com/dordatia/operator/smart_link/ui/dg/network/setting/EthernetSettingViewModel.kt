/*
 * Saves Ethernet settings to the device and exposes the outcome as a LiveData built from a flow
 * that runs on the IO dispatcher.
 */
package com.dordatia.operator.smart_link.ui.dg.network.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.dg.model.SetEthInfo
import com.google.gson.Gson
import com.google.gson.JsonParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class EthernetSettingViewModel : BaseViewModel() {

    /**
     * Each call builds a new cold flow that runs only once the returned LiveData is observed. It
     * emits one Boolean, unless an error escapes to catch, where postError receives it and nothing
     * is emitted.
     */
    suspend fun save(ethInfo: SetEthInfo): LiveData<Boolean> {
        return flow<Boolean> {

            val response = runCatching {
                LinkRepository.getRepository()?.send(
                    20,
                    Gson().toJson(ethInfo).toByteArray()
                )
            }.getOrNull()


            val isSuccess = if (response == null) {
                false
            } else {
                // Success needs a UTF-8 JSON object reply whose "r" is the integer 0; on success
                // the gateway info is fetched again with getGwInfo(true) before true is emitted.
                val r = runCatching {
                    JsonParser().parse(response.toString(Charsets.UTF_8)).asJsonObject["r"].asInt
                }.getOrNull()

                if (r == null || r != 0) {
                    false
                } else {
                    DgInfo.getGwInfo(true)
                    true
                }
            }

            emit(isSuccess)

        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO)
            .asLiveData()
    }
}

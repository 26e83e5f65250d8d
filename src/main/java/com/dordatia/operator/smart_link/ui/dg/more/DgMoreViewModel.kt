/*
 * Sends numbered commands to the gateway through the shared LinkRepository on the IO dispatcher
 * and reports each outcome through its own LiveData. setBleName, resetGwName and resetGw each send
 * one command, parse the reply as JSON and post true only when its "r" field equals 0.
 * modbusIsInit works differently: it reads gateway info to work out a remaining wait time.
 */
package com.dordatia.operator.smart_link.ui.dg.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.google.gson.JsonParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DgMoreViewModel: BaseViewModel() {

    private val _setNameBleLiveData = MutableLiveData<Boolean>()
    val setBleNameLiveData: LiveData<Boolean> = _setNameBleLiveData

    /**
     * Sends command 8 with the escaped name embedded in a small JSON payload.
     */
    fun setBleName(name:String){
        launch(Dispatchers.IO){
            // escape the name so it cannot break out of the JSON string
            val escapedName = name.replace("\\", "\\\\").replace("\"", "\\\"")
            // json is null when no repository is set or when send throws.
            val json = runCatching {
                LinkRepository.repository?.send(8,
                    """
                {"setBle":{"name":"$escapedName"}}
            """.trimIndent().toByteArray())
            }.getOrNull()
            val parse = json?.let {
                runCatching {
                    JsonParser().parse(it.decodeToString())
                }.getOrNull()
            }
            val r = parse?.let {
                runCatching {
                    // asJsonObject and asInt throw when the reply is not an object or "r" is
                    // missing or not numeric. runCatching turns each of those cases into null.
                    it.asJsonObject["r"].asInt
                }.getOrNull()
            }
            // Nothing is posted when no reply came back. A reply that parses badly, or has an "r"
            // other than 0, posts false.
            if (json != null) {
                when(r){
                  0 -> _setNameBleLiveData.postValue(true)
                  else -> _setNameBleLiveData.postValue(false)
                }
            }
        }
    }

    private val _resetGwNameLiveData = MutableLiveData<Boolean>()
    val resetGwNameLiveData: LiveData<Boolean> = _resetGwNameLiveData
    /**
     * Uses the same reply handling as setBleName, but sends command 9 with no payload.
     */
    fun resetGwName(){
        launch(Dispatchers.IO){
            val json = runCatching {
                LinkRepository.repository?.send(9)
            }.getOrNull()
            val parse = json?.let {
                runCatching {
                    JsonParser().parse(it.decodeToString())
                }.getOrNull()
            }
            val r = parse?.let {
                runCatching {
                    it.asJsonObject["r"].asInt
                }.getOrNull()
            }
            if (json != null) {
                when(r){
                    0 -> _resetGwNameLiveData.postValue(true)
                    else -> _resetGwNameLiveData.postValue(false)
                }
            }
        }
    }
    private val _resetGwLiveData = MutableLiveData<Boolean>()
    val resetGwLiveData: LiveData<Boolean> = _resetGwLiveData
    /**
     * Uses the same reply handling again, with command 14 and no payload.
     */
    fun resetGw(){
        launch(Dispatchers.IO){
            val json = runCatching {
                LinkRepository.repository?.send(14)
            }.getOrNull()
            val parse = json?.let {
                runCatching {
                    JsonParser().parse(it.decodeToString())
                }.getOrNull()
            }
            val r = parse?.let {
                runCatching {
                    it.asJsonObject["r"].asInt
                }.getOrNull()
            }
            if (json != null) {
                when(r){
                    0 -> _resetGwLiveData.postValue(true)
                    else -> _resetGwLiveData.postValue(false)
                }
            }
        }
    }

    /**
     *当前网关modbus是否初始化
     */
    suspend fun modbusIsInit(): LiveData<Int?> = flow<Int?>{
        // Subtracts rt from 30000. For example, rt 12000 gives 18000.
        val remainingTime = DgInfo.getGwInfo(true)?.rt?.let {
            30000 - it
        }?.takeIf {
            // When gateway info or rt is missing, or rt is at least 30000, the result falls back
            // to the config table. It is 0 when the table loads and null when it does not.
            it > 0
        } ?: DgInfo.getConfigTable(true) ?.let { 0 }
        // Emits exactly one value. An exception from either lookup goes to postError instead, and
        // then nothing is emitted.
        emit(remainingTime)
    }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()

}

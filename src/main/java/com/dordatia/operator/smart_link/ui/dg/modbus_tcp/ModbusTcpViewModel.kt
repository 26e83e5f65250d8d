/*
 * Polls the gateway's Modbus TCP server state every three seconds and publishes it as STOPPED,
 * STARTING or ACTIVATED codes on a shared flow. It also sends start and stop commands and returns
 * their outcome as LiveData. A successful start or stop registers a disconnect listener. On a host
 * network error, that listener cancels polling and launches a reconnect loop, which restarts
 * polling once reconnection and login both succeed.
 */
package com.dordatia.operator.smart_link.ui.dg.modbus_tcp

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ModbusTcpViewModel : BaseViewModel() {


    private var getStatusJob: Job? = null
    private var reconnectJob: Job? = null
    /**
     * With no replay or buffer, a status emitted while nobody collects is dropped, and emit waits
     * on any active collectors.
     */
    private val _serverStatusStateFlow = MutableSharedFlow<Int>()
    val serverStatusStateFlow: SharedFlow<Int> = _serverStatusStateFlow.asSharedFlow()

    private val disconnectedListener : (Boolean) -> Unit = { hostNetworkError ->
        if (hostNetworkError) {
            getStatusJob?.cancel()
            // This guard keeps repeated network-error callbacks from starting parallel reconnect
            // loops.
            if (reconnectJob?.isActive != true) {
                reconnectJob = reconnect()
            }
        }
    }
    fun stopGetStatus(){
        getStatusJob?.cancel()
    }
    fun getStatus(){
        // Cancelling first keeps a single poll loop alive, since reconnect also calls getStatus.
        getStatusJob?.cancel()
        getStatusJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                val gwInfo = DgInfo.getGwInfo(true)
                // If the gateway info or its mbtsif part is null, that tick emits nothing, so
                // collectors keep the previous status.
                gwInfo?.mbtsif?.let {
                    // A missing or zero mc means STOPPED. Otherwise so decides: mc=1 with so=0
                    // gives STARTING, and mc=1 with so=1 gives ACTIVATED.
                    if ((it.bsc?.mc ?: 0) != 0){
                        if ((it.bsc?.so ?: 0) != 0){
                            _serverStatusStateFlow.emit(ACTIVATED)
                        }else{
                            _serverStatusStateFlow.emit(STARTING)
                        }
                    }else{
                        _serverStatusStateFlow.emit(STOPPED)
                    }
                }
                delay(3000)
            }
        }
    }

    suspend fun startModbusTcpServer(mc: Int = 1): LiveData<Boolean> {
        return flow<Boolean> {
            val response = runCatching {
                // A thrown exception and a null repository both leave response null.
                LinkRepository.repository?.send(21,"{\"setMbts\":{\"mc\":$mc}}".toByteArray())
            }.getOrNull()
            // No response: nothing is emitted
            if (response != null) {
                val result = response.runCatching {
                    JsonParser.parseString(String(this)).asJsonObject["r"].asInt
                }.getOrNull()
                // The reply must parse as a JSON object with an integer "r" of 0. An unparsable
                // reply, or r=1, emits false.
                if (result == null ||result != 0) {
                    emit(false)
                } else {
                    connectStatusListener()
                    emit(true)
                }
            }
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    suspend fun stopModbusTcpServer(): LiveData<Boolean> {
        return flow<Boolean> {
            val response = runCatching {
                // This is the same command as start, with mc fixed at 0.
                LinkRepository.repository?.send(21,"{\"setMbts\":{\"mc\":0}}".toByteArray())
            }.getOrNull()
            // No response: nothing is emitted
            if (response != null) {
                val result = response.runCatching {
                    JsonParser.parseString(String(this)).asJsonObject["r"].asInt
                }.getOrNull()
                if (result == null ||result != 0) {
                    emit(false)
                } else {
                    connectStatusListener()
                    emit(true)
                }
            }
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    fun reconnect(): Job = viewModelScope.launch(Dispatchers.IO) {
        while (isActive) {
            // Waiting before each attempt puts the first try two seconds after the disconnect.
            delay(2000)
            val reconnectResult = runCatching { HardwareDataSource.connector?.reconnection() }.getOrNull()
            if (reconnectResult == true) {
                val loginResult = runCatching { LinkRepository.repository?.login() }.getOrNull()
                // Only a non-null login result is required. Otherwise the loop retries every two
                // seconds until it succeeds or is cancelled.
                if (loginResult != null) {
                    getStatus()
                    break
                }
            }
        }
    }

    fun connectStatusListener(){
        HardwareDataSource.registerDisconnectedListener(disconnectedListener)
    }

    override fun onCleared() {
        // Unregistering stops disconnect callbacks from reaching this cleared ViewModel.
        HardwareDataSource.unregisterDisconnectedListener(disconnectedListener)
        super.onCleared()
    }
    companion object{
        const val UNKNOWN = -1
        const val STOPPED = 0

        const val STARTING = 1
        const val ACTIVATED = 2
    }
}

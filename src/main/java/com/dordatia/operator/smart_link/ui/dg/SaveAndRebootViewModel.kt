/*
 * Sends save and reboot commands to the linked device and reports each outcome through LiveData
 * that the UI observes. Both commands go through LinkRepository on the IO dispatcher, and success
 * means the reply parses as JSON whose "r" field equals 0. connectStatusListener must be called
 * for a disconnect to trigger anything. After that, each disconnect posts false on the
 * connection-status LiveData and starts a reconnect-and-login loop. That loop reports either
 * success or final failure. onCleared removes the listener.
 */
package com.dordatia.operator.smart_link.ui.dg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Gateway data handling is delegated to a DongleGwDataHandleDelegate created with each ViewModel
 * instance.
 */
class SaveAndRebootViewModel : BaseViewModel(), DongleGwDataHandle by DongleGwDataHandleDelegate() {
    private val _saveSuccessLiveData = MutableLiveData<Boolean>()
    val saveSuccessLiveData: LiveData<Boolean> get() = _saveSuccessLiveData

    private val _rebootSuccessLiveData = MutableLiveData<Boolean>()
    val rebootSuccessLiveData: LiveData<Boolean> get() = _rebootSuccessLiveData

    private val _connectStatusLiveData = MutableLiveData<Boolean>()
    val connectStatusLiveData: LiveData<Boolean> get() = _connectStatusLiveData

    private val _connectFailLiveData = MutableLiveData<Boolean>()
    val connectFailLiveData: LiveData<Boolean> get() = _connectFailLiveData

    fun startSave(fCode: Byte, cmdContent: String?): Job = launch(Dispatchers.IO) {
        // If send throws or the repository is null, the let block is skipped and false is posted
        // instead.
        kotlin.runCatching {
            // A null cmdContent sends no payload bytes; otherwise the string is encoded as UTF-8.
            LinkRepository.repository?.send(fCode, cmdContent?.toByteArray())
        }.getOrNull()?.let { bytes ->
            val result = kotlin.runCatching {
                // result becomes null when the reply is not a JSON object or "r" is missing or not
                // numeric; for example {"r":0} yields 0 and {"r":3} yields 3.
                JsonParser().parse(String(bytes)).asJsonObject.let { json ->
                    json.get("r").asInt
                }
            }.getOrNull()
            // A null result compares unequal to 0, so any parse failure posts false just like a
            // nonzero code.
            when (result == 0) {
                true -> {
                    _saveSuccessLiveData.postValue(true)
                }
                else -> {
                    _saveSuccessLiveData.postValue(false)
                }
            }
        } ?: _saveSuccessLiveData.postValue(false)
    }

    fun sendReboot(): Job = launch(Dispatchers.IO) {
        // The reply is parsed the same way as in startSave, so {"r":0} posts true and anything
        // else posts false.
        kotlin.runCatching {
            // function code 15 is the reboot command
            LinkRepository.repository?.send(15)
        }.getOrNull()?.let { bytes ->
            val result = kotlin.runCatching {
                JsonParser().parse(String(bytes)).asJsonObject.let { json ->
                    json.get("r").asInt
                }
            }.getOrNull()
            when (result == 0) {
                true -> {
                    _rebootSuccessLiveData.postValue(true)
                }
                else -> {
                    _rebootSuccessLiveData.postValue(false)
                }
            }
        } ?: _rebootSuccessLiveData.postValue(false)
    }

    fun reconnect() {
        launch(Dispatchers.IO) {
            // two attempts, each after a 1.5 s pause; reconnect then log in again
            var times = 0
            while (true) {
                if (times >= 2) {
                    _connectFailLiveData.postValue(true)
                    break
                }
                delay(1500)
                // A thrown exception or a null connector both give null here, which counts as a
                // failed attempt.
                val reconnectSuc = kotlin.runCatching {
                    HardwareDataSource.connector?.reconnection()
                }.getOrNull()
                if (reconnectSuc == true) {
                    val loginSuc = kotlin.runCatching {
                        LinkRepository.repository?.login()
                    }.getOrNull()
                    // A failed or null login still uses up the attempt even though reconnection
                    // succeeded, so the counter advances.
                    if (loginSuc != null) {
                        _connectStatusLiveData.postValue(true)
                        DgInfo.getGwInfo(true)
                        break
                    }
                }
                times++
            }
        }
    }

    fun connectStatusListener() {
        // The listener stays registered until onCleared, and without this call disconnects never
        // start reconnect.
        HardwareDataSource.registerDisconnectedListener(disconnectedListener)
    }

    override fun onCleared() {
        HardwareDataSource.unregisterDisconnectedListener(disconnectedListener)
        super.onCleared()
    }

    /**
     * Only true events act, and each one launches its own reconnect coroutine.
     */
    private var disconnectedListener: (Boolean) -> Unit = { disconnected: Boolean ->
        if (disconnected) {
            _connectStatusLiveData.postValue(false)
            reconnect()
        }
    }
}

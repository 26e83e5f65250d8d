package com.dordatia.operator.smart_link.ui.dg.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ViewModel for the reboot screen.
 *
 * Sends the reboot command (0x0F) via [LinkRepository.send] and, when the link drops, tries to
 * reconnect and log in again.
 *
 * Connection status is driven through [HardwareDataSource.registerDisconnectedListener].
 */
class RebootViewModel : BaseViewModel(), DongleGwDataHandle by DongleGwDataHandleDelegate() {

    // -------------------------------------------------------------------------
    //  Live data
    // -------------------------------------------------------------------------
    private val _rebootSuccessLiveData = MutableLiveData<Boolean>()
    val rebootSuccessLiveData: LiveData<Boolean> = _rebootSuccessLiveData

    private val _connectStatusLiveData = MutableLiveData<Boolean>()
    val connectStatusLiveData: LiveData<Boolean> = _connectStatusLiveData

    private val _connectFailLiveData = MutableLiveData<Boolean>()
    val connectFailLiveData: LiveData<Boolean> = _connectFailLiveData

    // -------------------------------------------------------------------------
    //  Listeners
    // -------------------------------------------------------------------------
    /** On disconnect, marks the link as down and starts reconnecting. */
    private var disconnectedListener: (Boolean) -> Unit = { isDisconnected ->
        if (isDisconnected) {
            _connectStatusLiveData.postValue(false)
            reconnect()
        }
    }

    // -------------------------------------------------------------------------
    //  Actions
    // -------------------------------------------------------------------------
    /**
     * Sends the reboot command (0x0F).
     *
     * Success is read from the "r" field of the JSON response; false is posted if no response
     * was received.
     */
    fun sendReboot() = launch(Dispatchers.IO) {
        val resultBytes = runCatching {
            // A null repository, a null reply or a thrown exception all end here and post false.
            LinkRepository.repository?.send(15.toByte())
        }.getOrNull() ?: return@launch _rebootSuccessLiveData.postValue(false)

        val r = runCatching {
            JsonParser().parse(String(resultBytes)).asJsonObject.get("r").asInt
        }.getOrNull()

        // Any parse failure, a non-object body or a missing "r" leaves r null, which posts false;
        // only an "r" of exactly 0 posts true.
        _rebootSuccessLiveData.postValue(r == 0)
    }

    /**
     * Attempts to reconnect the link and log in again.
     *
     * Makes up to [MAX_RECONNECT_ATTEMPTS] attempts, each after a delay. Posts to
     * [_connectFailLiveData] if every attempt fails.
     */
    fun reconnect() {
        launch(Dispatchers.IO) {
            for (i in 0 until MAX_RECONNECT_ATTEMPTS) {
                delay(RECONNECT_DELAY_MS)
                val connected = runCatching {
                    // A null result or an exception skips to the next iteration, and that still
                    // uses up one of the attempts.
                    HardwareDataSource.connector?.reconnection()
                }.getOrNull() ?: continue

                if (!connected) continue

                // Link is up — log in again
                val loginResult = runCatching { LinkRepository.repository?.login() }.getOrNull()
                // Any non-null login result counts as success; its content is not checked.
                if (loginResult != null) {
                    _connectStatusLiveData.postValue(true)
                    DgInfo.getGwInfo(true)
                    return@launch
                }
                // If login failed, try again in the next iteration
            }
            // Reached only when no attempt both reconnected and logged in.
            _connectFailLiveData.postValue(true)
        }
    }

    /**
     * Registers the disconnection listener on [HardwareDataSource].
     */
    fun connectStatusListener() {
        HardwareDataSource.registerDisconnectedListener(disconnectedListener)
    }

    override fun onCleared() {
        // The same lambda instance held in disconnectedListener must be passed here so the
        // listener registered earlier is the one removed.
        HardwareDataSource.unregisterDisconnectedListener(disconnectedListener)
        super.onCleared()
    }

    companion object {
        /**
         * With 2 attempts and 1500 ms delays, failure is posted no sooner than 3000 ms after
         * reconnecting starts.
         */
        private const val MAX_RECONNECT_ATTEMPTS = 2
        /** Delay (ms) before each reconnect attempt. */
        private const val RECONNECT_DELAY_MS = 1500L
    }
}

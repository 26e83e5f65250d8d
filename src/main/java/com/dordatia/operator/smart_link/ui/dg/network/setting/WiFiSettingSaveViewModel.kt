/*
 * Sends gateway commands over LinkRepository and reports results through LiveData for the Wi-Fi
 * setting screen. Both public methods launch an IO coroutine, send one command, read the integer
 * field "r" from the JSON reply, and treat only 0 as success. After success, each polls DgInfo
 * every two seconds until the gateway's apSta is neither null nor 9, then posts that value to
 * apConnectStatusChangeLiveData. Each call returns its Job, so the caller can cancel the polling.
 */
package com.dordatia.operator.smart_link.ui.dg.network.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.google.gson.JsonParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class WiFiSettingSaveViewModel : BaseViewModel() {
    /**
     * Gets false when the reply is unparsable or "r" is non-zero. It gets nothing at all when no
     * repository exists or send fails.
     */
    private val _saveSuccessLiveData = MutableLiveData<Boolean>()
    val saveSuccessLiveData: LiveData<Boolean> = _saveSuccessLiveData

    private val _apConnectStatusChangeLiveData = MutableLiveData<Int>()
    val apConnectStatusChangeLiveData: LiveData<Int> = _apConnectStatusChangeLiveData

    fun saveWiFiSetting(cmdContent: String): Job = launch(Dispatchers.IO) {
        val recvMessageBytes = runCatching {
            val linkRepository = LinkRepository.getRepository() ?: return@launch
            // A missing repository, a thrown exception or a null reply each end the coroutine
            // without posting anything.
            linkRepository.send(3, cmdContent.toByteArray(Charsets.UTF_8))
        }.getOrNull() ?: return@launch
        val r = runCatching {
            JsonParser().parse(String(recvMessageBytes, charset("UTF-8"))).asJsonObject["r"].asInt
        }.getOrNull()
        // A reply without a readable integer "r" becomes null here, so it also counts as failure.
        if (r == null || r != 0) {
            _saveSuccessLiveData.postValue(false)
        } else {
            _saveSuccessLiveData.postValue(true)
            // Poll the gateway until the AP status leaves 9
            while (isActive) {
                delay(2000)
                if (!isActive) {
                    // Control returns to the while check, which exits after cancellation.
                    continue
                }
                val gwInfo = DgInfo.getGwInfo(fromHardwareGet = true)
                val apSta = gwInfo?.apSta
                if (apSta != null && apSta != 9) {
                    _apConnectStatusChangeLiveData.postValue(apSta)
                    return@launch
                }
            }
        }
    }

    fun reconnectAp(): Job = launch(Dispatchers.IO) {
        val recvMessageBytes = runCatching {
            val linkRepository = LinkRepository.getRepository() ?: return@launch
            // Command 5 goes out with no payload, unlike command 3 in saveWiFiSetting.
            linkRepository.send(5)
        }.getOrNull() ?: return@launch
        val r = runCatching {
            JsonParser().parse(String(recvMessageBytes, charset("UTF-8"))).asJsonObject["r"].asInt
        }.getOrNull()
        if (r == null || r != 0) {
            // Failure here is reported as status 8 rather than through saveSuccessLiveData.
            _apConnectStatusChangeLiveData.postValue(8)
        } else {
            // Posting 9 first means observers see the same value that the poll below waits to
            // leave.
            _apConnectStatusChangeLiveData.postValue(9)
            // Poll the gateway until the AP status leaves 9
            while (isActive) {
                delay(2000)
                if (!isActive) {
                    continue
                }
                val gwInfo = DgInfo.getGwInfo(fromHardwareGet = true)
                val apSta = gwInfo?.apSta
                if (apSta != null && apSta != 9) {
                    _apConnectStatusChangeLiveData.postValue(apSta)
                    return@launch
                }
            }
        }
    }
}

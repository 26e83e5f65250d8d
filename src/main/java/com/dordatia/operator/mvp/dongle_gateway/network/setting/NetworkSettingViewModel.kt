/*
 * Sends a network-unit setting to the BLE dongle gateway at the given MAC and reports the outcome
 * through LiveData. saveNetu builds a JSON payload, wraps it as a command of data type 17, sends
 * it on the IO dispatcher and waits for the reply. A type-17 reply whose JSON field "r" is 0 posts
 * true to saveSuccessLiveData. Any other reply posts a failure string to errorStringRes. The
 * reply-parsing helpers come from the delegated DongleGwDataHandle.
 */
package com.dordatia.operator.mvp.dongle_gateway.network.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.hardware_repository.DongleGatewayBleRepository
import com.dordatia.operator.util.bleanalysis.BleProtocol
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NetworkSettingViewModel(private val currentDevMac: String) : BaseViewModel(),
    DongleGwDataHandle by DongleGwDataHandleDelegate() {

    private val _saveSuccessLiveData = MutableLiveData<Boolean>()
    val saveSuccessLiveData: LiveData<Boolean> = _saveSuccessLiveData

    fun saveNetu(currentSelectNetu: Int): Job = launch(Dispatchers.IO) {
        // For example, a value of 3 gives {"setNetu":{"netu":3}}.
        val json = "{\"setNetu\":{\"netu\":$currentSelectNetu}}".toByteArray()
        val command = BleProtocol.getCommandByContent(json, 17.toByte())
        // A null reply skips the whole block, so neither success nor error is posted.
        DongleGatewayBleRepository.sendWaitingResultsAsync(currentDevMac, command)?.let {
            // A reply of another data type counts as a failure
            val result = if (getDataType(it) == 17.toByte()) {
                // A malformed body, or an "r" that is missing or not an int, becomes null and
                // counts as a failure.
                runCatching {
                    JsonParser().parse(getStrDataContent(it)).asJsonObject["r"].asInt
                }.getOrNull()
            } else {
                null
            }
            if (result == 0){
                _saveSuccessLiveData.postValue(true)
            }else {
                errorStringRes.postValue(R.string.common_execut_fail)
            }
        }
    }
}

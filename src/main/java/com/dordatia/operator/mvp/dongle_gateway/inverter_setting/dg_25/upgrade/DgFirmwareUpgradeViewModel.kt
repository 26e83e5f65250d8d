/*
 * Picks the upgrade page for one BLE device. When that device reports it is connected, the model
 * sends a query and reads the reply. It then posts an error, an upgrade-page event or a
 * firmware-list event. Events go out through single-fire live data, so each one is handled once.
 * registerListener starts listening, and onCleared removes the same lambda instance, which is why
 * it is kept in a field.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import androidx.lifecycle.LiveData
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.hardware_repository.DongleGatewayBleRepository
import com.dordatia.operator.mvp.my_livedata.SingleLiveEvent
import com.dordatia.operator.util.bleanalysis.BleProtocol
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DgFirmwareUpgradeViewModel(private val currentDevMac : String): BaseViewModel(), DongleGwDataHandle by DongleGwDataHandleDelegate() {

    private val _showFirmwareList = SingleLiveEvent<Unit?>()
    // 显示 firmware list
    val showFirmwareList: LiveData<Unit?> = _showFirmwareList

    /**
     * Holds the firmware id and current version. Null means open the upgrade page without them,
     * which happens when the query reports source 1.
     */
    private val _gotoStartUpgrade = SingleLiveEvent<Pair<String, String>?>()
    val gotoStartUpgrade: LiveData<Pair<String, String>?> = _gotoStartUpgrade

    private val _bleConnectStatus = SingleLiveEvent<Boolean>()
    val bleConnectStatus: LiveData<Boolean> = _bleConnectStatus

    // status 16: connected, 32: disconnected
    private val connectStatus = { deviceMac: String, status: Int ->
        if (deviceMac == currentDevMac) {
            // Status codes other than 16 and 32 are ignored.
            when (status) {
                16 -> {
                    // The query waits for the device's reply, so it runs on IO and posts its
                    // results with postValue.
                    launch(Dispatchers.IO) {
                        val cmd = getQueryCmd()
                        val result = DongleGatewayBleRepository.sendWaitingResultsAsync(currentDevMac, cmd)
                        val queryResult = result?.querySuccess()
                        // A missing reply, a reply of another data type, unreadable JSON or an
                        // isExec that is not true all lead to the firmware list.
                        if (queryResult?.isExec == true) {
                            // Any source other than 1 ends in the web-upgrade error message.
                            if (queryResult.source != 1) {
                                errorStringRes.postValue(R.string.dg_upgrade_error_web_upgrade)
                            } else {
                                _gotoStartUpgrade.postValue(null)
                            }
                        } else {
                            // 显示 firmware list
                            _showFirmwareList.postValue(null)
                        }
                    }
                }
                32 -> {
                    // Only a disconnect is reported here; this listener never posts true.
                    _bleConnectStatus.postValue(false)
                }
            }
        }

    }

    private var listenerRegistered = false

    fun registerListener() {
        // Once per view model: an activity recreated with this model keeps the page it restored
        // instead of checking the status again.
        if (listenerRegistered) return
        listenerRegistered = true
        registerConnectStatus()
    }
    /**
     * 进入到升级界面
     */
    fun gotoStartUpgrade(firmwareId: String, currentVer: String) {
        // postValue lets this be called from any thread.
        _gotoStartUpgrade.postValue(firmwareId to currentVer)
    }

    private fun ByteArray.querySuccess(): UpgradeQueryResult? {
        // Checks the reply against data type 66, the same type the query is sent with; any other
        // type gives null.
        if (getDataType(this) == 66.toByte()) {
            // A JSON parse failure gives null instead of ending the coroutine with an exception.
            return runCatching {
                Gson().fromJson(getStrDataContent(this), UpgradeQueryResult::class.java)
            }.getOrNull()
        }
        return null
    }

    private fun getQueryCmd(): ByteArray {
        return BleProtocol.getCommandByContent("{\"opt\":0}".toByteArray(), 66.toByte())
    }
    /**
     * 注册ble连接状态
     */
    private fun registerConnectStatus() {
        DongleGatewayBleRepository.registerConnectStatusListener(currentDevMac, connectStatus)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the same lambda instance that registerConnectStatus added.
        DongleGatewayBleRepository.unregisterConnectStatusListener(currentDevMac, connectStatus)
    }
}

/*
 * Connects the view to one BLE gateway, identified by the MAC passed to the constructor, and
 * reports results through LiveData. connect registers result, link-status and timeout callbacks
 * with the repository, and each callback drops events for any other MAC. Raw notifications go
 * through notify into bleNotify. Each query method runs on Dispatchers.IO, sends a framed command
 * and waits for the reply. It checks the reply's data-type byte and decodes the string payload
 * with the delegated DongleGwDataHandle helpers, then posts a result. onCleared removes the notify
 * callback before it disconnects.
 */
package com.dordatia.operator.mvp.dongle_gateway.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.bean.ble.BleCommand
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.hardware_repository.DongleGatewayBleRepository
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.UpgradeQueryResult
import com.dordatia.operator.mvp.my_livedata.SingleLiveEvent
import com.dordatia.operator.util.InverterUpgrade
import com.dordatia.g3.utils.BleAnalysis
import com.dordatia.g3.utils.BleModbusAnalysis
import com.dordatia.operator.util.bleanalysis.BleProtocol
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Helpers such as getDataType, getStrDataContent, linKITPacket2DGPacket and
 * forgeryLinKITReturnData come from the DongleGwDataHandleDelegate through class delegation.
 */
class DGMainViewModel(private val currentDeviceMac: String) : BaseViewModel(),DongleGwDataHandle by DongleGwDataHandleDelegate() {
    //ble notify
    private val _bleNotify = MutableLiveData<ByteArray>()

    //ble连接失败
    private val _connectFail = MutableLiveData<Int>()

    //ble连接状态
    private val _connectStatus = MutableLiveData<Boolean>()

    //ble发送超时
    private val _timeoutCallback = MutableLiveData<ByteArray>()

    // 升级状态
    private val _upgradeStatus = SingleLiveEvent<Boolean>()

    //获取协议编号
    private val _getGatewayProtocolLiveData = SingleLiveEvent<String>()
    val getGatewayProtocolLiveData: LiveData<String> = _getGatewayProtocolLiveData

    //获取网关状态信息
    private val _gatewayStatusInfoStrLiveData = MutableLiveData<String>()
    val gatewayStatusInfoStrLiveData: LiveData<String> = _gatewayStatusInfoStrLiveData

    val upgradeStatus: LiveData<Boolean> = _upgradeStatus

    val bleNotify: LiveData<ByteArray> = _bleNotify
    val timeoutCallback: LiveData<ByteArray> = _timeoutCallback
    val connectFail: LiveData<Int> = _connectFail
    val connectStatus: LiveData<Boolean> = _connectStatus

    private val _isInit = SingleLiveEvent<Boolean>()//是否已初始化 false:否 true:是
    val isInit: LiveData<Boolean> = _isInit


    /**
     * Call this before any send or query, because the notify callback is only attached after the
     * first successful connect result.
     */
    fun connect() {
        DongleGatewayBleRepository.connect2Ble(currentDeviceMac) { connectDevMac, isSuccess ->
            if (currentDeviceMac != connectDevMac) return@connect2Ble
            if (isSuccess == 0) {
                // The repository can report success more than once. This guard posts true and
                // attaches notify only on the change from not connected, so observers do not see
                // duplicate events.
                if (_connectStatus.value != true) {
                    _connectStatus.postValue(true)
                    DongleGatewayBleRepository.setNotifyCallback(currentDeviceMac, notify)
                }
            } else {
                // Any nonzero result posts a string resource id, not the raw code.
                _connectFail.postValue(R.string.connect_connect_failed)
            }
        }
        DongleGatewayBleRepository.registerConnectStatusListener(currentDeviceMac) { mac, status ->
            if (mac != currentDeviceMac) return@registerConnectStatusListener
            // 32: 连接已断开
            if (status == 32) {
                // A null value means no connection has been reported yet, so a disconnect that
                // comes before the first connect never posts false.
                if (_connectStatus.value != null && _connectStatus.value != false) {
                    _connectStatus.postValue(false)
                }
            }
        }
        DongleGatewayBleRepository.setTimeoutCallback(currentDeviceMac) { mac, send ->
            if (mac != currentDeviceMac) return@setTimeoutCallback
            _timeoutCallback.postValue(send)
        }

    }

    /**
     * Attaches notify again for views that need to restore it without reconnecting.
     */
    fun setNotifyCallback() {
        DongleGatewayBleRepository.setNotifyCallback(currentDeviceMac, notify)
    }


    fun send(data: ByteArray) {
        // A raw send uses a fixed 5000 ms timeout with 2 retries. The BleCommand overload takes
        // both values from the command.
        DongleGatewayBleRepository.send(currentDeviceMac, data, 5000L, 2)
    }

    fun send(bleCommand: BleCommand) {
        DongleGatewayBleRepository.send(
            currentDeviceMac,
            bleCommand.body,
            bleCommand.timeOut,
            bleCommand.retryTimes
        )
    }

    /**
     * Removes notify first, so no notification posts into LiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        DongleGatewayBleRepository.unnotify(currentDeviceMac, notify)
        DongleGatewayBleRepository.disconnect(currentDeviceMac)
    }

    fun disconnect() {
        DongleGatewayBleRepository.disconnect(currentDeviceMac)
    }

    /**
     * The middle byte array passed by the repository is ignored. Only the third argument is
     * forwarded.
     */
    private val notify: (String, ByteArray, ByteArray) -> Unit = { dMac, _, byteArray ->
        if (currentDeviceMac == dMac) {
            _bleNotify.postValue(byteArray)
        }
    }

    /**
     * 查询网关升级状态
     * @param judgment01 默认false；升级步骤为0或1时上报该值
     */
    fun queryUpgradeStatus(judgment01: Boolean = false) = launch(Dispatchers.IO) {
        // 接收到的正常格式 dataType 是 0x42。是升级结果
        val rsp = querySuccess(
            DongleGatewayBleRepository.sendWaitingResultsAsync(
                currentDeviceMac,
                BleProtocol.getCommandByContent(
                    "{\"opt\":0}".toByteArray(),
                    0x42.toByte()
                )
            )
        )
        // Only a parsed reply with isExec true and source 1 can post true. A null reply, a wrong
        // data type or a Gson failure all post false.
        if (rsp != null) {
            if (true == rsp.isExec) {
                val source = rsp.source
                if (source != null && source == 1) {
                    // For example, step 3 posts true, step 1 posts the caller's judgment01, which
                    // defaults to false, and step 5 posts false.
                    when (rsp.step) {
                        2, 3 -> {
                            _upgradeStatus.postValue(true)
                        }
                        // 需要触发后续升级检查时由调用方传入true
                        0, 1 -> _upgradeStatus.postValue(judgment01)
                        else -> _upgradeStatus.postValue(false)
                    }
                } else {
                    _upgradeStatus.postValue(false)
                }
            } else {
                _upgradeStatus.postValue(false)
            }
        } else {
            _upgradeStatus.postValue(false)
        }
    }

    /**
     * Returns null unless the data-type byte is 0x42. Malformed JSON also yields null, because
     * runCatching swallows the Gson exception.
     */
    private fun querySuccess(byteArray: ByteArray?): UpgradeQueryResult? {
        if (getDataType(byteArray) == 0x42.toByte()) {
            val text = getStrDataContent(byteArray)
            val model = runCatching {
                Gson().fromJson(text, UpgradeQueryResult::class.java)
            }.getOrNull()

            return model
        }
        return null
    }

    /**
     * 查询LIN KIT是否已初始化
     */
    fun queryInitStatus() = launch(Dispatchers.IO) {
        val mAddress = 10508 // 地址

        val mValue = 1 // 值

        val mDeviceId = 1 // 设备ID

        // The address is converted into a two-element character list before it is put into the
        // holding-register Modbus frame.
        val command = InverterUpgrade.int2CharacterList(mAddress, 2)

        val byteArray = ModbusProtocol.getHoldingModbusCommand(command, mValue)

        // The Modbus frame is wrapped in a gateway packet for device id 1, and the reply is
        // normalised before LinKitDataHandleDelegate reads it.
        val retData =
            DongleGatewayBleRepository.sendWaitingResultsAsync(
                currentDeviceMac,
                linKITPacket2DGPacket(byteArray, mDeviceId.toByte())
            )
        val isSuccessData = forgeryLinKITReturnData(retData)

        // 格式化值
        val linKitDataHandleDelegate = LinKitDataHandleDelegate()
        // 获取返回的结果集
        val hexValue = linKitDataHandleDelegate.getResultHexValue(isSuccessData)
        // 将HEX转换成INT
        val resultHexValue: Int? = hexValue?.toIntOrNull(16)

        // Only a parsed value of exactly 0 posts false. For example, "0000" posts false, "0001"
        // posts true, and a null result also posts true because null != 0.
        _isInit.postValue(resultHexValue != 0)
    }

    /**
     * 获取网关状态
     */
    fun getGatewayStatusInfoStr() = launch(Dispatchers.IO) {
        val rspStr =
            DongleGatewayBleRepository.sendWaitingResultsAsync(currentDeviceMac, BleProtocol.getGatewayStatusInfo())
                ?.let {
                    // A gateway status reply must carry data type 2, otherwise the result is null
                    // and nothing is posted.
                    if (getDataType(it) == 2.toByte()) {
                        getStrDataContent(it)
                    } else null
                }
        if (rspStr != null) {
            // parse and asJsonObject throw if the payload is not a JSON object. The coroutine has
            // no handling for that here.
            val jsonObject = JsonParser().parse(rspStr).asJsonObject
            // The analyser runs and the string is posted only when field r is present and equals
            // 0.
            if (jsonObject.has("r") && jsonObject["r"].asInt == 0) {
                val analysis = BleAnalysis.getInstance()
                analysis.analysisGatewayStatusInfo(rspStr)
                _gatewayStatusInfoStrLiveData.postValue(rspStr)
            }
        }
    }

    fun getPid() = launch(Dispatchers.IO) {
        // Uses a 2000 ms timeout and 0 retries, unlike the defaults used by the other queries.
        val returnData = DongleGatewayBleRepository.sendWaitingResultsAsync(
            currentDeviceMac,
            BleProtocol.getGatewayProtocol(),
            2000L,
            0
        )?.let {
            // Only data type 32 is accepted.
            if (getDataType(it) == 32.toByte()) {
                getStrDataContent(it)
            } else null
        }

        // The protocol number is analysed only when the payload is a JSON array.
        if (returnData != null && JsonParser().parse(returnData).isJsonArray) {
            BleModbusAnalysis.getInstance().analysisProtocolNumber(returnData)
        }
        // Posted even when returnData is null, so observers receive a null to signal a failed
        // query.
        _getGatewayProtocolLiveData.postValue(returnData)
    }
}

/*
 * Reads an inverter's LCD boot, LCD firmware and DSP versions and its model through the dongle
 * gateway over BLE. It also supplies locally stored firmware lists for the LCD and DSP modules,
 * and publishes all of these as LiveData. For each device query, the delegated DongleGwDataHandle
 * wraps a Modbus request into a gateway packet, which is sent to currentDevMac before waiting for
 * the reply. The reply is then reshaped into a LinKit return frame so that its hex payload can be
 * extracted. getVer and getModel run on the IO dispatcher and publish with postValue. When a
 * payload is missing, a string resource goes to errorStringRes instead of a value.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.g3.utils.CommApi
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.hardware_repository.DongleGatewayBleRepository
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.util.InverterUpgrade
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DgInv25FirmwareListViewModel(val currentDevMac: String) : BaseViewModel(),DongleGwDataHandle by DongleGwDataHandleDelegate() {

    private var _lcdFirmwareListLiveData = MutableLiveData<List<FirmwareInfo>?>()
    val lcdFirmwareListLiveData: LiveData<List<FirmwareInfo>?> get() = _lcdFirmwareListLiveData
    private var _dspFirmwareListLiveData = MutableLiveData<List<FirmwareInfo>?>()
    val dspFirmwareListLiveData: LiveData<List<FirmwareInfo>?> get() = _dspFirmwareListLiveData

    private var _lcdVerLiveData = MutableLiveData<String?>()
    val lcdVerLiveData: LiveData<String?> get() = _lcdVerLiveData
    private var _lcdBootVerLiveData = MutableLiveData<String?>()
    val lcdBootVerLiveData: LiveData<String?> get() = _lcdBootVerLiveData
    private var _dspVerLiveData = MutableLiveData<String?>()
    val dspVerLiveData: LiveData<String?> get() = _dspVerLiveData
    private var _modelLiveData = MutableLiveData<String?>()
    val modelLiveData: LiveData<String?> get() = _modelLiveData

    var currentSelectFirmwareId: String? = null
    /**
     * Runs the LCD read and then the DSP read in one coroutine. A failed LCD read posts the error
     * but does not stop the DSP read, so errorStringRes can receive the same resource twice.
     */
    fun getVer(): Job =
        launch(Dispatchers.IO) {
            val result = DongleGatewayBleRepository.sendWaitingResultsAsync(
                currentDevMac,
                linKITPacket2DGPacket(ModbusProtocol.getLcdVersion(), 1)
            )
            // A fresh LinKitDataHandleDelegate parses each reply, and a null result means no
            // usable payload was found.
            val hexValue = LinKitDataHandleDelegate().getResultHexValue(forgeryLinKITReturnData(result))
            if (hexValue != null) {
                // Bytes 2-3 hold the LCD boot version, bytes 4-5 the LCD firmware version
                kotlin.runCatching {     hexValue.substring(4, 6)+"."+ hexValue.substring(6,8)}.run {
                    _lcdBootVerLiveData.postValue(
                    if (this.isFailure)""
                    else this.getOrNull()
                )
                }
                // Needs at least 12 hex characters; the same example payload gives "E5.F6".
                kotlin.runCatching {     hexValue.substring(8, 10)+"."+ hexValue.substring(10,12)}.run {
                    _lcdVerLiveData.postValue(
                        if (this.isFailure)""
                        else this.getOrNull()
                    )
                }
            } else {
                errorStringRes.postValue(R.string.get_inverter_basic_failed)
            }
            val result2 = DongleGatewayBleRepository.sendWaitingResultsAsync(
                currentDevMac,
                linKITPacket2DGPacket(ModbusProtocol.getDspVer(), 1)
            )
            val hexValue2 = LinKitDataHandleDelegate().getResultHexValue(forgeryLinKITReturnData(result2))
            if (hexValue2 != null) {
                // The DSP version comes from the first two bytes, so "0312" gives "03.12".
                kotlin.runCatching {     hexValue2.substring(0, 2)+"."+ hexValue2.substring(2,4)}.run {
                    _dspVerLiveData.postValue(
                        if (this.isFailure)""
                        else this.getOrNull()
                    )
                }
            } else {
                errorStringRes.postValue(R.string.get_inverter_basic_failed)
            }

        }
    fun getModel(): Job = launch(Dispatchers.IO) {
        val result = DongleGatewayBleRepository.sendWaitingResultsAsync(
            currentDevMac,
            linKITPacket2DGPacket(ModbusProtocol.getInputModbusCommand(
                InverterUpgrade.int2CharacterList(0xa, 2),
                0xa
            ), 1)
        )
        val hexValue = LinKitDataHandleDelegate().getResultHexValue(forgeryLinKITReturnData(result))

        if (hexValue != null) {
            kotlin.runCatching {
                // The payload is decoded as text with the default charset and trimmed of spaces
                // and control characters at both ends. For example, hex "41420000" gives "AB"
                // without its trailing NUL bytes.
                _modelLiveData.postValue(String(CommApi.hexStrtoBytes(hexValue)).trim { it <= ' ' })

            }.exceptionOrNull()?.run {
                errorStringRes.postValue(R.string.get_inverter_basic_failed)

            }
        } else {
            errorStringRes.postValue(R.string.get_inverter_basic_failed)
        }
    }

    /**
     * Runs on the caller's thread, not in a coroutine, and posts the list even when it is null. A
     * module name other than exactly "LCD" or "DSP" publishes nothing.
     */
    fun getFirmwareList(hardwareModel: String, module: String) {
        val dataList = FirmwareRepository.takeFirmwareInfoListByHardwareModelAndModule(
            hardwareModel,
            module
        )?.toMutableList()
        if (module == "LCD") {
            _lcdFirmwareListLiveData.postValue(dataList)
        } else if (module == "DSP") {
            _dspFirmwareListLiveData.postValue(dataList)
        }
    }

}

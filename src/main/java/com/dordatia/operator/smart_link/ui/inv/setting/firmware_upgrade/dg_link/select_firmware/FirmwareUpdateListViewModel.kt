/*
 * Reads the inverter's boot, LCD and DSP version registers and its model register on an IO
 * coroutine, turns the versions into two-part strings, and loads the locally stored firmware lists
 * for the LCD and DSP modules. Every result goes out through postValue on a private
 * MutableLiveData that is exposed as read-only LiveData, so observers in the host activity's
 * fragments receive updates on the main thread whichever thread produced them. Failed register
 * reads are swallowed into null, and only getModel reports a failure, through the inherited
 * errorStringRes.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.select_firmware

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FirmwareUpdateListViewModel: BaseViewModel() {

    private val _lcdBootVerLiveData = MutableLiveData<String?>()
    val lcdBootVerLiveData : LiveData<String?> = _lcdBootVerLiveData

    private val _lcdVerLiveData = MutableLiveData<String?>()
    val lcdVerLiveData: LiveData<String?> = _lcdVerLiveData

    private val _dspVerLiveData = MutableLiveData<String?>()
    val dspVerLiveData : LiveData<String?> = _dspVerLiveData

    private val _modelLiveData = MutableLiveData<String?>()
    val modelLiveData : LiveData<String?> = _modelLiveData

    private val _lcdFirmwareListLiveData = MutableLiveData<List<FirmwareInfo?>?>()
    val lcdFirmwareListLiveData : LiveData<List<FirmwareInfo?>?> = _lcdFirmwareListLiveData

    private val _dspFirmwareListLiveData = MutableLiveData<List<FirmwareInfo?>?>()
    val dspFirmwareListLiveData: LiveData<List<FirmwareInfo?>?> = _dspFirmwareListLiveData

    public var currentSelectFirmwareId: String? = null

    /**
     * Three independent register reads run one after another in a single coroutine. A failure in
     * one of them (an exception, a missing map entry or a null repository) yields null and does
     * not stop the later reads.
     */
    fun getVer(){
        launch(Dispatchers.IO) {
            val lcdBootRegisterBean =  try {
                ProtocolManager.getCurrentProtocolRegisterMap()?.get(11020)?.let {
                    InvRepository.getRepository()
                        ?.readRegister(it)
                }
            } catch (throwable: Throwable) {
                null
            }
            // The boot version is posted as the register's value unchanged, and nothing is posted
            // when the read failed.
            lcdBootRegisterBean?.let {
                val myLcdBootVer = it.value
                _lcdBootVerLiveData.postValue(myLcdBootVer)
            }

            val lcdRegisterBean = try {
                ProtocolManager.getCurrentProtocolRegisterMap()?.get(11021)?.let {
                    InvRepository.getRepository()?.readRegister(it)
                }
            } catch (throwable: Throwable) {
                null
            }
            // originalValue is parsed as hexadecimal and formatted back to at least four hex
            // digits: "305" parses to 0x305, formats as "0305" and becomes "03.05". A null or
            // unparsable value keeps the "--" placeholder.
            val lcdOriginalVerHex = lcdRegisterBean?.originalValue?.toIntOrNull(16)
            var newLcdVer = "--"
            lcdOriginalVerHex?.let {
                val lcdVerOriginalStr = String.format("%04x", it)
                //最新的固件版本处理是前两位是整数部分，后两位是小数部分
                runCatching {
                    newLcdVer = "${lcdVerOriginalStr.substring(0..1)}.${lcdVerOriginalStr.substring(2..3)}"
                }
            }
            // Unlike the boot and DSP versions, the LCD version is posted even when the read
            // fails, falling back to "--".
            _lcdVerLiveData.postValue(newLcdVer)

            val dspRegisterBean = try {
                ProtocolManager.getCurrentProtocolRegisterMap()?.get(10497)?.let {
                    InvRepository.getRepository()?.readRegister(it)
                }
            } catch (throwable: Throwable) {
                null
            }
            // The raw string is zero-padded to four characters before it is split, so "305" and
            // "0305" both give "03.05".
            dspRegisterBean?.let {
               //最新的固件版本处理是前两位是整数部分，后两位是小数部分
                val myDspVer = runCatching {
                    // Here the raw string is split without any hex parsing, and if splitting
                    // throws, null is posted instead of a placeholder.
                    val dspVerOriginalStr = it.originalValue.padStart(4, '0')
                    "${dspVerOriginalStr.substring(0,2)}.${dspVerOriginalStr.substring(2,4)}"
                }.getOrNull()
                _dspVerLiveData.postValue(myDspVer)
            }
        }
    }

    /**
     * Returns the Job so a caller can wait for or cancel the model read.
     */
    fun getModel(): Job {
        return launch(Dispatchers.IO) {
            val registerBean =  try {
                ProtocolManager.getCurrentProtocolRegisterMap()?.get(10)?.let {
                    InvRepository.getRepository()
                        ?.readRegister(it)
                }
            } catch (throwable: Throwable) {
                null
            }
            // A null bean, whether it comes from an exception, a missing register entry or a null
            // repository, posts the failure string resource instead of a model.
            registerBean?.let {
                val tempModel = it.value
                _modelLiveData.postValue(tempModel)
            } ?: errorStringRes.postValue(R.string.get_inverter_basic_failed)
        }
    }

    /**
     * 获取固件版本列表
     */
    fun getFirmwareList(
        hardwareModel: String?,
        module: String?
    ) {
        // Runs synchronously on the calling thread, and postValue lets it be called from any
        // thread.
        val tempList = FirmwareRepository.takeFirmwareInfoListByHardwareModelAndModule(
            hardwareModel,
            module
        )?.toMutableList()
        // Only the exact module strings "LCD" and "DSP" route a result. Any other module, or a
        // null one, posts nothing, while a null lookup result is posted as null.
        when(module) {
            "LCD" -> _lcdFirmwareListLiveData.postValue(tempList)
            "DSP" -> _dspFirmwareListLiveData.postValue(tempList)
        }
    }
}

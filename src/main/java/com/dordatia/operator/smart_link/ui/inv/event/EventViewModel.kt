/*
 * Reads history, alarm and basic-info registers from the connected device on the IO dispatcher and
 * publishes the parsed results through LiveData. Each history or bank reader first resolves a
 * function code once through getFCode and caches it in fCode. It then reads registers at the
 * caller's address and passes the raw result to EventDataHandle for parsing before posting. The
 * BMS and PCS readers walk the register addresses of the current protocol, post one list per
 * address, and then post true on an end flag. queryBasicInfo reads the model and serial number
 * under a mutex.
 */
package com.dordatia.operator.smart_link.ui.inv.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.model.Alarm
import com.dordatia.operator.mvp.data.model.BankHistoryAlarmRecord
import com.dordatia.operator.mvp.data.model.BankHistoryRunRecord
import com.dordatia.operator.mvp.data.model.NoScreenHistoryAlarmRecord
import com.dordatia.operator.mvp.data.model.NoScreenHistoryRunRecord
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.inv.ModelManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Register-handling behaviour comes from a delegated HandleRegister instance rather than from this
 * class.
 */
class EventViewModel : BaseViewModel(), IHandleRegister by HandleRegister() {


    /**
     * Stays null until the first reader resolves it; after that, every reader reuses the same code
     * for the life of this view model.
     */
    private var fCode: Int? = null

    /**
     * Only queryBasicInfo takes this lock, so overlapping basic-info queries run one at a time.
     */
    private val mutex = Mutex()

    /**
     * Filled by getCurrentAlarmList, while alarmListLiveData is filled by getAlarmList with the
     * same parsing, so the two screens' observers stay separate.
     */
    private val _currentAlarmListLiveData = MutableLiveData<List<NoScreenHistoryAlarmRecord>?>()
    val currentAlarmListLiveData: LiveData<List<NoScreenHistoryAlarmRecord>?> =
        _currentAlarmListLiveData

    private val _alarmListLiveData = MutableLiveData<List<NoScreenHistoryAlarmRecord>?>()
    val alarmListLiveData: LiveData<List<NoScreenHistoryAlarmRecord>?> =
        _alarmListLiveData

    private val _runStatusListLiveData = MutableLiveData<List<NoScreenHistoryRunRecord>?>()
    val runStatusListLiveData: LiveData<List<NoScreenHistoryRunRecord>?> = _runStatusListLiveData

    private val _esAlarmListLiveData = MutableLiveData<List<BankHistoryAlarmRecord>?>()
    val esAlarmListLiveData: LiveData<List<BankHistoryAlarmRecord>?> = _esAlarmListLiveData

    private val _esRunStatusListLiveData = MutableLiveData<List<BankHistoryRunRecord>?>()
    val esRunStatusListLiveData: LiveData<List<BankHistoryRunRecord>?> = _esRunStatusListLiveData

    /**
     * Receives one list per BMS address read by getEsBmsData, not a single combined list.
     */
    private val _esBmsAlarmListLiveData = MutableLiveData<List<Alarm?>?>()
    val esBmsAlarmListLiveData: LiveData<List<Alarm?>?> = _esBmsAlarmListLiveData

    private val _esPcsListLiveData = MutableLiveData<List<Alarm?>?>()
    val esPcsListLiveData: LiveData<List<Alarm?>?> = _esPcsListLiveData

    /**
     * Set to true once getEsBmsData has gone through every address, so observers know no more BMS
     * lists will follow.
     */
    private val _esBmsAlarmListEndLiveData = MutableLiveData<Boolean?>()
    val esBmsAlarmListEndLiveData: LiveData<Boolean?> = _esBmsAlarmListEndLiveData


    private val _esPcsListEndLiveData = MutableLiveData<Boolean?>()
    val esPcsListEndLiveData: LiveData<Boolean?> = _esPcsListEndLiveData


    //PCS型号
    private val _modelLiveData = MutableLiveData<String?>()
    val modelLiveData: LiveData<String?> = _modelLiveData

    private val _snLiveData = MutableLiveData<String?>()
    val snlLiveData: LiveData<String?> = _snLiveData


    private val eventDataHandle = EventDataHandle()


    /**
     * Picks the function code for paged reads: 0x42 for any model other than the two storage
     * types. For those, it reads register 0x0A02 as a version number, where a value below 2.28
     * gives 0x42 and anything else, including an unreadable version, gives 0x49.
     */
    private suspend fun getFCode(): Int? {
        //默认fCode
        var curFCode = 0x42
        var version: Double? = null

        var currentlyConnectedModel = ModelManager.currentlyConnectedModel

        // Non-storage models skip the version read entirely.
        if (currentlyConnectedModel != ModelManager.CPS_TYPE_30KW_STORAGE && currentlyConnectedModel != ModelManager.CPS_TYPE_125KW_STORAGE) {
            return curFCode
        }
        //协议号
        val currentProtocolRegisterMap = ProtocolManager.currentProtocolRegisterMap
        //检查地址
        val registerBean = currentProtocolRegisterMap?.get(0x0A02)
        // A missing protocol map or a missing 0x0A02 entry leaves version null, which later
        // selects 0x49.
        if (registerBean != null) {
            //检查版本号
            val readRegister = runCatching {
                // runCatching catches a failed read, so any error here leaves version null.
                InvRepository.repository?.readRegister(registerBean)
            }.getOrNull()
            // A non-numeric value such as "V2" parses to null and is treated like an unknown
            // version; "2.10" gives 2.10, which is below 2.28 and so selects 0x42.
            version = readRegister?.value?.toDoubleOrNull()
        }
        if (version != null && version < 2.28f) {//低版本
            curFCode = 0x42
        } else {//高版本或未知版本
            curFCode = 0x49
        }

        return curFCode
    }


    /**
     * Reads pageSize registers starting at currentAddress with the cached code. Any failure is
     * printed and becomes a null result, and that null is still handed to the parser and posted.
     */
    fun getAlarmList(currentAddress: Int, pageSize: Int) {
        launch(Dispatchers.IO) {
            if (fCode == null) {
                fCode = getFCode()
            }

            // If no code has been resolved, the coroutine ends without posting anything.
            val curFCode = fCode ?: return@launch
            val result = runCatching {
                // 使用铺平方式直接读取
                InvRepository.repository?.readRegister(
                    curFCode,
                    currentAddress,
                    pageSize
                )
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()

            val alarmList = eventDataHandle.getNoScreenHistoryAlarmRecord(result)

            _alarmListLiveData.postValue(alarmList)
        }
    }


    /**
     * Same read path as getAlarmList, but the result goes to the current-alarm LiveData.
     */
    fun getCurrentAlarmList(currentAddress: Int, pageSize: Int) {
        launch(Dispatchers.IO) {
            if (fCode == null) {
                fCode = getFCode()
            }
            val curFCode = fCode ?: return@launch

            val result = runCatching {
                // 使用铺平方式直接读取
                InvRepository.repository?.readRegister(
                    curFCode,
                    currentAddress,
                    pageSize
                )
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()

            val alarmList = eventDataHandle.getNoScreenHistoryAlarmRecord(result)

            _currentAlarmListLiveData.postValue(alarmList)
        }
    }

    /**
     * Unlike the alarm readers, a failed read here is swallowed without printing before null
     * reaches the parser.
     */
    fun getRunStatusList(currentAddress: Int, pageSize: Int) {
        launch(Dispatchers.IO) {
            if (fCode == null) {
                fCode = getFCode()
            }
            val curFCode = fCode ?: return@launch

            val result = runCatching {
                // 使用铺平方式直接读取
                InvRepository.repository?.readRegister(
                    curFCode,
                    currentAddress,
                    pageSize
                )
            }.getOrNull()

            val runStatusList = eventDataHandle.getNoScreenHistoryRunRecord(result)

            _runStatusListLiveData.postValue(runStatusList)
        }
    }


    /**
     * Same paged read as getAlarmList, but the result is parsed as bank alarm records.
     */
    fun getEsAlarmList(currentAddress: Int, pageSize: Int) {
        launch(Dispatchers.IO) {
            if (fCode == null) {
                fCode = getFCode()
            }
            val curFCode = fCode ?: return@launch

            val result = runCatching {
                // 使用铺平方式直接读取
                InvRepository.repository?.readRegister(
                    curFCode,
                    currentAddress,
                    pageSize
                )
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()

            val runStatusList = eventDataHandle.getBankHistoryAlarmRecord(result)

            _esAlarmListLiveData.postValue(runStatusList)
        }
    }

    /**
     * Failures are dropped silently here too, and the parser decides what a null result yields.
     */
    fun getEsRunStatusList(currentAddress: Int, pageSize: Int) {
        launch(Dispatchers.IO) {
            if (fCode == null) {
                fCode = getFCode()
            }
            val curFCode = fCode ?: return@launch

            val result = runCatching {
                // 使用铺平方式直接读取
                InvRepository.repository?.readRegister(
                    curFCode,
                    currentAddress,
                    pageSize
                )
            }.getOrNull()

            val runStatusList = eventDataHandle.getBankHistoryRunRecord(result)

            _esRunStatusListLiveData.postValue(runStatusList)
        }
    }


    /**
     * The address list is taken on the calling thread before the launch, so later protocol changes
     * do not affect a running pass. LiveData postValue keeps only the latest pending value, so a
     * slow observer may see just the last address's list.
     */
    fun getEsBmsData() {
        val bms =
            ProtocolRepository.takeProtocolContent(ProtocolManager.currentProtocolNumber.toString())?.bms

        // Null entries stand for BMS items without an address. If the protocol has no BMS content,
        // the array is empty and only the end flag is posted.
        val intArray = Array(bms?.size ?: 0) { i ->
            bms?.get(i)?.address
        }

        launch(Dispatchers.IO) {
            if (fCode == null) {
                fCode = getFCode()
            }
            for (address in intArray) {
                if (address != null) {
                    // If no code was resolved, each address is skipped, but the end flag is still
                    // posted.
                    val curFCode = fCode ?: continue
                    val registers = runCatching {
                        InvRepository.repository?.readRegister(
                            curFCode,
                            address,
                            1
                        )
                    }.getOrNull()

                    // The whole BMS list is passed along with the address and its single register
                    // read.
                    val bmsAlarmList = eventDataHandle.getBankAlarmRecord(address, registers, bms)

                    _esBmsAlarmListLiveData.postValue(bmsAlarmList)
                }
            }

            // Posted even when every read failed, so it only signals that the loop finished.
            _esBmsAlarmListEndLiveData.postValue(true)
        }
    }

    /**
     * Mirrors getEsBmsData, using the protocol's PCS entries and the PCS LiveData pair.
     */
    fun getEsPcsData() {
        val pcs =
            ProtocolRepository.takeProtocolContent(ProtocolManager.currentProtocolNumber.toString())?.pcs

        val intArray = Array(pcs?.size ?: 0) { i ->
            pcs?.get(i)?.address
        }

        launch(Dispatchers.IO) {
            if (fCode == null) {
                fCode = getFCode()
            }
            for (address in intArray) {
                if (address != null) {
                    val curFCode = fCode ?: continue
                    val registers = runCatching {
                        InvRepository.repository?.readRegister(
                            curFCode,
                            address,
                            1
                        )
                    }.getOrNull()

                    val pcsAlarmList =
                        eventDataHandle.getBankAlarmRecord(address, registers, pcs)

                    _esPcsListLiveData.postValue(pcsAlarmList)
                }
            }

            _esPcsListEndLiveData.postValue(true)
        }

    }

    /**
     * Returns the launched Job. It reads map entry 10 for the model and entry 6 for the serial,
     * and posts each one only when formatRegister accepts the read register.
     */
    fun queryBasicInfo() = launch(Dispatchers.IO) {
        mutex.withLock {
            val pcs = runCatching {
                val belBean =
                    ProtocolManager.currentProtocolRegisterMap?.get(10)
                        ?: return@runCatching null
                InvRepository.repository?.readRegister(belBean)
            }.onFailure { it.printStackTrace() }.getOrNull()

            if (pcs != null && formatRegister(pcs)) {
                _modelLiveData.postValue(pcs.value)
            }
            val sn = runCatching {
                val snBean =
                    ProtocolManager.currentProtocolRegisterMap?.get(6)
                        ?: return@runCatching null
                InvRepository.repository?.readRegister(snBean)
            }.getOrNull()
            if (sn != null && formatRegister(sn)) {
                // A non-numeric serial falls back to 0. Padding to 13 digits turns 12345 into
                // "0000000012345", and the fallback into thirteen zeros.
                val snValue = sn.value.toLongOrNull() ?: 0L
                _snLiveData.postValue(String.format("%013d", snValue))
            }
        }

    }


}

/*
 * Sends Modbus input-register read commands for PCS and BMS alarm registers through the connected
 * mainActivity and turns each reply into alarm records for the matching list. The fragments call
 * readPcsRegister or readBmsRegister, which store the address array and send one command per
 * address. Replies come back through dataResult, which matches the sent command's address against
 * the stored arrays and publishes to the PCS or BMS live data. Timeouts are published on their own
 * live data, and every LinKitDataHandle parsing method is forwarded to a single delegate.
 */
package com.dordatia.operator.mvp.linkit.bank.alert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.data.model.Alarm
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.mvp.linkit.BaseHistoryListViewModel
import com.dordatia.operator.mvp.linkit.HistoryDataHandle
import com.dordatia.operator.util.InverterUpgrade
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol

class BankAlertViewModel : BaseViewModel(), BaseHistoryListViewModel, LinKitDataHandle {

    override var mainActivity: Connecter? = null
    private val linKitDataHandleDelegate = LinKitDataHandleDelegate()
    /**
     * Addresses last requested for PCS, which dataResult uses to route replies. Each
     * readPcsRegister call replaces it, so replies for addresses no longer in it are ignored
     * unless they are in the BMS array.
     */
    private var pcsRegisterArray: Array<Int?> = emptyArray()
    private var bmsRegisterArray: Array<Int?> = emptyArray()
    /**
     * Entries may be null; each list is published as getBankAlarmRecord returns it.
     */
    private val pcsRegisterResultMutableLiveData = MutableLiveData<List<Alarm?>>()
    private val bmsRegisterResultMutableLiveData = MutableLiveData<List<Alarm?>>()
    /**
     * Carries no data: each timeout sets null only to notify observers.
     */
    private val timeOutMutableLiveData = MutableLiveData<Unit>()
    val timeOutLiveData: LiveData<Unit>
        get() = timeOutMutableLiveData
    val pcsRegisterResultLiveData: LiveData<List<Alarm?>>
        get() = pcsRegisterResultMutableLiveData
    val bmsRegisterResultLiveData: LiveData<List<Alarm?>>
        get() = bmsRegisterResultMutableLiveData

    /**
     * Stores the array before sending, so that replies can be matched. Null addresses are skipped,
     * and nothing is sent when mainActivity is null. Each address goes through int2CharacterList
     * with argument 2 into an input-register read command, which is sent with timeOut 4000 and two
     * retries.
     */
    fun readPcsRegister(array: Array<Int?>) {
        pcsRegisterArray = array
        array.forEach {
            it?.also { register ->
                LinkitCommand(
                    ModbusProtocol.getInputModbusCommand(
                        InverterUpgrade.int2CharacterList(register, 2),
                        1
                    )
                ).apply {
                    timeOut = 4000
                    retryTimes = 2
                }.apply {
                    mainActivity?.sendCommand(this)
                }
            }
        }
    }

    /**
     * Same as readPcsRegister, but records the array for BMS routing.
     */
    fun readBmsRegister(array: Array<Int?>) {
        bmsRegisterArray = array
        array.forEach {
            it?.also { register ->
                LinkitCommand(
                    ModbusProtocol.getInputModbusCommand(
                        InverterUpgrade.int2CharacterList(register, 2),
                        1
                    )
                ).apply {
                    timeOut = 4000
                    retryTimes = 2
                }.apply {
                    mainActivity?.sendCommand(this)
                }
            }
        }
    }

    /**
     * Does nothing when the reply has no string data content or the sent command's address cannot
     * be read. The address is checked against the PCS array first, so an address in both arrays is
     * treated only as PCS. If getBankAlarmRecord returns null, the live data keeps its last value.
     * setValue is used, so this must run on the main thread.
     */
    override fun dataResult(lastSendData: ByteArray, resultData: ByteArray) {
        val dataContent = getStrDataContent(resultData)
        if (dataContent != null) {
            getSendCmdAddress(lastSendData)?.also {
                when {
                    pcsRegisterArray.contains(it) -> {
                        pcsRegisterResultMutableLiveData.value = HistoryDataHandle().getBankAlarmRecord(
                            it,
                            dataContent,
                            ProtocolRepository.takeProtocolContent("19043360")?.pcs
                        )
                            ?: return
                    }
                    bmsRegisterArray.contains(it) -> {
                        bmsRegisterResultMutableLiveData.value =
                            HistoryDataHandle().getBankAlarmRecord(
                                it,
                                dataContent,
                                ProtocolRepository.takeProtocolContent(
                                    "19043360"
                                )
                                    ?.bms
                            )
                                ?: return
                    }
                    else -> return
                }
            }
        }
    }

    /**
     * Not tied to a register: any timed-out command, PCS or BMS, fires the same signal.
     */
    override fun timeOut(lastSendData: ByteArray) {
        timeOutMutableLiveData.value = null
    }

    /**
     * This and the remaining overrides only forward to linKitDataHandleDelegate, so the parsing
     * behaviour is defined there.
     */
    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean {
        return linKitDataHandleDelegate.isCorrectValue(value, registerBean)
    }

    override fun setValue2RegisterBean(retData: ByteArray?, registerBean: RegisterBean) {
        return linKitDataHandleDelegate.setValue2RegisterBean(retData, registerBean)
    }

    override fun setValue2RegisterBeanByHexValue(hexValue: String?, registerBean: RegisterBean) {
        return linKitDataHandleDelegate.setValue2RegisterBeanByHexValue(hexValue, registerBean)
    }

    override fun getDataContent(retData: ByteArray?): ByteArray? {
        return linKitDataHandleDelegate.getDataContent(retData)
    }

    override fun getStrDataContent(retData: ByteArray?): String? {
        return linKitDataHandleDelegate.getStrDataContent(retData)
    }

    override fun getResultHexValueByStrDataContent(strDataContent: String?): String? {
        return linKitDataHandleDelegate.getResultHexValueByStrDataContent(strDataContent)
    }

    override fun getResultHexValueByDataContent(dataContent: ByteArray?): String? {
        return linKitDataHandleDelegate.getResultHexValueByDataContent(dataContent)
    }

    override fun hexTo16BInt(hexValue: String?): Int = linKitDataHandleDelegate.hexTo16BInt(hexValue)

    override fun hexTo32BInt(hexValue: String?): Int = linKitDataHandleDelegate.hexTo32BInt(hexValue)

    override fun getUnitStr(unit: String?): String? {
        return linKitDataHandleDelegate.getUnitStr(unit)
    }

    override fun splicingData(
        data: ByteArray?,
        callback: (resultData: ByteArray) -> Unit,
        isSplicing: Boolean
    ) {
        linKitDataHandleDelegate.splicingData(data, callback, isSplicing)
    }

    override fun getDataLength(resultData: ByteArray?): Int {
        return linKitDataHandleDelegate.getDataLength(resultData)
    }

    override fun getSendCmdAddress(byteArray: ByteArray?): Int? {
        return linKitDataHandleDelegate.getSendCmdAddress(byteArray)
    }

    override fun getDataType(byteArray: ByteArray?): Byte {
        return linKitDataHandleDelegate.getDataType(byteArray)
    }

    override fun cacheRegisterData(protocolNumber: String, address: Int, data: ByteArray?) {
        return linKitDataHandleDelegate.cacheRegisterData(protocolNumber, address, data)
    }

    override fun getResultHexValue(resultData: ByteArray?): String? {
        return linKitDataHandleDelegate.getResultHexValue(resultData)
    }


}

/*
 * Sends Modbus running-status reads through the Connecter in mainActivity and turns the replies
 * into current-alarm records, which it publishes as LiveData. A reply goes to dataResult. That
 * method takes the reply's data content as a string and reads the register address from the frame
 * that was last sent. It parses the content with HistoryDataHandle only when both values exist and
 * the address falls in NoScreenCurrentAlarmListFragment's address range. A timeout is published
 * separately through timeOutLiveData. Every LinKitDataHandle helper forwards to one shared
 * LinKitDataHandleDelegate, so all parsing state lives there.
 */
package com.dordatia.operator.mvp.linkit.no_screen.current_alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.data.model.NoScreenHistoryAlarmRecord
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.mvp.linkit.BaseHistoryListViewModel
import com.dordatia.operator.mvp.linkit.BaseHistoryViewModel
import com.dordatia.operator.mvp.linkit.HistoryDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol

class NoScreenCurrentHistoryViewModel : BaseViewModel(), BaseHistoryListViewModel, BaseHistoryViewModel,
    LinKitDataHandle {

    /**
     * While this is null, readRegister still builds a command but sends nothing, and no reply or
     * timeout will follow.
     */
    override var mainActivity: Connecter? = null
    private val linKitDataHandleDelegate = LinKitDataHandleDelegate()
    private val historyDataHandle = HistoryDataHandle()
    private val registerInfo = ProtocolRepository.getRegisterMap("19043360")
    //当前报警记录
    private val noScreenCurrentAlarmRegisterResultLiveDataMutable =
        MutableLiveData<List<NoScreenHistoryAlarmRecord>>()
    private val timeOutLiveDataMutable = MutableLiveData<Unit?>()
    val timeOutLiveData: LiveData<Unit?>
        get() {
            return timeOutLiveDataMutable
        }

    val noScreenCurrentAlarmRegisterResultLiveData: LiveData<List<NoScreenHistoryAlarmRecord>>
        get() {
            return noScreenCurrentAlarmRegisterResultLiveDataMutable
        }

    override fun readRegister(address: Int, readCount: Int) {
        LinkitCommand().run {
            // The request body comes from ModbusProtocol for the given start address and register
            // count, so readCount sets how many registers one reply covers.
            this.body = ModbusProtocol.getRunningStatus(address, readCount, false)
            // The command carries a 4000 ms timeout and one retry; the receiver decides how these
            // are applied.
            this.timeOut = 4000L
            this.retryTimes = 1
            // The label is needed because inside run, a plain this refers to the LinkitCommand
            // rather than the view model.
            this@NoScreenCurrentHistoryViewModel.mainActivity?.sendCommand(this)
        }
    }

    override fun dataResult(lastSendData: ByteArray, resultData: ByteArray) {
        val dataContent = getStrDataContent(resultData)
        if (dataContent != null) {
            val sendAddress = getSendCmdAddress(lastSendData)
            //报警记录的地址
            if (sendAddress != null) {
                // The range is inclusive, so an address equal to END_ADDRESS is accepted. Replies
                // for any other address are dropped without touching the LiveData.
                if (sendAddress in NoScreenCurrentAlarmListFragment.START_ADDRESS..NoScreenCurrentAlarmListFragment.END_ADDRESS) {
                    // Each matching reply replaces the published list instead of appending to it.
                    // LiveData.value must be set on the main thread.
                    noScreenCurrentAlarmRegisterResultLiveDataMutable.value =
                        historyDataHandle.getNoScreenCurrentAlarmRecord(
                            dataContent
                        )
                }
            }
        }
    }


    override fun timeOut(lastSendData: ByteArray) {
        // The LiveData type is Unit?, so null serves as the signal. Observers are notified on
        // every set even though the value stays null.
        timeOutLiveDataMutable.value = null
    }

    override fun cacheRegisterData(protocolNumber: String, address: Int, data: ByteArray?) {
        linKitDataHandleDelegate.cacheRegisterData(protocolNumber, address, data)
    }

    override fun getDataContent(retData: ByteArray?): ByteArray? {
        return linKitDataHandleDelegate.getDataContent(retData)
    }

    override fun getDataLength(resultData: ByteArray?): Int {
        return linKitDataHandleDelegate.getDataLength(resultData)
    }

    override fun getDataType(byteArray: ByteArray?): Byte {
        return linKitDataHandleDelegate.getDataType(byteArray)
    }

    override fun getResultHexValue(resultData: ByteArray?): String? {
        return linKitDataHandleDelegate.getResultHexValue(resultData)
    }

    override fun getResultHexValueByDataContent(dataContent: ByteArray?): String? {
        return linKitDataHandleDelegate.getResultHexValueByDataContent(dataContent)
    }

    override fun getResultHexValueByStrDataContent(strDataContent: String?): String? {
        return linKitDataHandleDelegate.getResultHexValueByStrDataContent(strDataContent)
    }

    override fun getSendCmdAddress(byteArray: ByteArray?): Int? {
        return linKitDataHandleDelegate.getSendCmdAddress(byteArray)
    }

    override fun getStrDataContent(retData: ByteArray?): String? {
        return linKitDataHandleDelegate.getStrDataContent(retData)
    }

    override fun getUnitStr(unit: String?): String? {
        return linKitDataHandleDelegate.getUnitStr(unit)
    }

    override fun hexTo16BInt(hexValue: String?): Int {
        return linKitDataHandleDelegate.hexTo16BInt(hexValue)
    }

    override fun hexTo32BInt(hexValue: String?): Int {
        return linKitDataHandleDelegate.hexTo32BInt(hexValue)
    }

    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean {
        return linKitDataHandleDelegate.isCorrectValue(value, registerBean)
    }

    override fun setValue2RegisterBean(retData: ByteArray?, registerBean: RegisterBean) {
        linKitDataHandleDelegate.setValue2RegisterBean(retData, registerBean)
    }

    override fun setValue2RegisterBeanByHexValue(hexValue: String?, registerBean: RegisterBean) {
        linKitDataHandleDelegate.setValue2RegisterBeanByHexValue(hexValue, registerBean)
    }

    /**
     * The callback and splicing flag pass through unchanged, so any reassembly of split replies is
     * handled entirely by the delegate.
     */
    override fun splicingData(data: ByteArray?, callback: (ByteArray) -> Unit, isSplicing: Boolean) {
        linKitDataHandleDelegate.splicingData(data, callback, isSplicing)
    }
}

/*
 * Requests blocks of registers from a connected device and turns the replies into bank history
 * records for observers. readRegister builds a Modbus read command and passes it to mainActivity,
 * which must be set first. dataResult takes the bytes that were sent and the bytes that came back.
 * It uses the address in the sent command to decide whether the reply holds run-status or alarm
 * history, parses it through historyDataHandle and posts it to the matching LiveData. timeOut
 * reports a missed reply on a separate stream.
 */
package com.dordatia.operator.mvp.linkit.bank.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.data.model.BankHistoryAlarmRecord
import com.dordatia.operator.mvp.data.model.BankHistoryRunRecord
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.mvp.linkit.BaseHistoryListViewModel
import com.dordatia.operator.mvp.linkit.BaseHistoryViewModel
import com.dordatia.operator.mvp.linkit.HistoryDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol

class BankHistoryViewModel :
    BaseViewModel(),
    BaseHistoryListViewModel,
    BaseHistoryViewModel,
    LinKitDataHandle by LinKitDataHandleDelegate() {

    private val historyDataHandle: HistoryDataHandle = HistoryDataHandle()
    private val registerInfo: HashMap<Int, RegisterBean> = ProtocolRepository.getRegisterMap("19043360")
    override var mainActivity: Connecter? = null
    private val mutableBankAlarmRegisterResultLiveData = MutableLiveData<List<BankHistoryAlarmRecord>>()
    private val mutableBankRunStatusRegisterResultLiveData = MutableLiveData<List<BankHistoryRunRecord>>()
    private val mutableTimeOutLiveData = MutableLiveData<Unit>()

    val timeOutLiveData: LiveData<Unit>
        get() = mutableTimeOutLiveData

    val bankAlarmRegisterResultLiveData: LiveData<List<BankHistoryAlarmRecord>>
        get() = mutableBankAlarmRegisterResultLiveData

    val bankRunStatusRegisterResultLiveData: LiveData<List<BankHistoryRunRecord>>
        get() = mutableBankRunStatusRegisterResultLiveData

    override fun readRegister(address: Int, readCount: Int) {
        val commandOne = LinkitCommand()
        commandOne.body = ModbusProtocol.getRunningStatus(address, readCount, true)
        commandOne.timeOut = 4000
        commandOne.retryTimes = 1
        // If mainActivity is null, nothing is sent and the call returns quietly.
        mainActivity?.sendCommand(commandOne)
    }

    override fun dataResult(lastSendData: ByteArray, resultData: ByteArray) {
        // A reply with no readable content gives null here, so neither LiveData is updated.
        getStrDataContent(resultData)?.run {
            getSendCmdAddress(lastSendData)?.let {
                // The run-status range is tested first, so an address inside both ranges counts as
                // run status, and an address outside both is dropped. For example, a command sent
                // to BankHistoryRunStatusFragment.START_ADDRESS yields a run-record list.
                if ((BankHistoryRunStatusFragment.START_ADDRESS..BankHistoryRunStatusFragment.END_ADDRESS).contains(it)) {
                    // Assigning value is LiveData.setValue, so dataResult must run on the main
                    // thread.
                    mutableBankRunStatusRegisterResultLiveData.value = historyDataHandle.getBankHistoryRunRecord(this)
                } else if ((BankHistoryAlarmFragment.START_ADDRESS..BankHistoryAlarmFragment.END_ADDRESS).contains(it)) {
                    mutableBankAlarmRegisterResultLiveData.value = historyDataHandle.getBankHistoryAlarmRecord(this)
                }
            }
        }
    }

    override fun timeOut(lastSendData: ByteArray) {
        // The Unit stream carries null as a bare signal that an event happened, and it too must be
        // set on the main thread.
        mutableTimeOutLiveData.value = null
    }

}

/*
 * Sends history register reads through the connecter in mainActivity and sorts each reply into
 * alarm or run-status records. A reply is routed by the register address of the command that
 * caused it: the alarm fragment's address range publishes to the alarm LiveData, and the
 * run-status range publishes to the run-status LiveData. A timeout posts to timeOutLiveData.
 * mainActivity must be set before readRegister is called, or no request goes out.
 */
package com.dordatia.operator.mvp.linkit.no_screen.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.data.model.NoScreenHistoryAlarmRecord
import com.dordatia.operator.mvp.data.model.NoScreenHistoryRunRecord
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.mvp.linkit.BaseHistoryListViewModel
import com.dordatia.operator.mvp.linkit.BaseHistoryViewModel
import com.dordatia.operator.mvp.linkit.HistoryDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol

class NoScreenHistoryViewModel : BaseViewModel(), LinKitDataHandle by LinKitDataHandleDelegate(),
    BaseHistoryListViewModel,
    BaseHistoryViewModel {
    //无屏主界面历史记录和报警记录
    private val historyDataHandle = HistoryDataHandle()

    override var mainActivity: Connecter? = null
    private val registerInfo = ProtocolRepository.getRegisterMap("19043360")

    //机器运行状态历史记录寄存器读取结果回调
    private val noScreenRunStatusRegisterResultMutableLiveData =
        MutableLiveData<List<NoScreenHistoryRunRecord>>()
    val noScreenRunStatusRecordRegisterResultLiveData :LiveData<List<NoScreenHistoryRunRecord>>
        get() = noScreenRunStatusRegisterResultMutableLiveData

    //机器报警历史记录寄存器读取结果回调
    private val noScreenAlarmRegisterResultMutableLiveData =
        MutableLiveData<List<NoScreenHistoryAlarmRecord>>()
    val noScreenAlarmRegisterResultLiveData :LiveData<List<NoScreenHistoryAlarmRecord>>
        get() = noScreenAlarmRegisterResultMutableLiveData

    //timeout
    private val timeOutMutableLiveData = MutableLiveData<Unit?>()
    val timeOutLiveData: LiveData<Unit?>
        get() = timeOutMutableLiveData

    /**
     * Builds a Modbus read of readCount registers starting at address, with a 4000 ms timeout and
     * one retry. If mainActivity is still null, nothing is sent and no timeout or result will
     * follow.
     */
    override fun readRegister(address : Int, readCount : Int) {
        val linkitCommand = LinkitCommand()
        linkitCommand.body = ModbusProtocol.getRunningStatus(address, readCount, false)
        linkitCommand.timeOut = 4000
        linkitCommand.retryTimes = 1
        mainActivity?.sendCommand(linkitCommand)
    }

    override fun dataResult(lastSendData: ByteArray, resultData: ByteArray) {//Result history data

        val retDataStr = getStrDataContent(resultData)
        // A reply whose content cannot be extracted is dropped, so observers get neither a result
        // nor a timeout for it.
        if (retDataStr != null) {
            // The address comes from the last sent request, not from the reply, because the record
            // type is decided by the range that was asked for. The alarm range is tested first, so
            // an address in both ranges is treated as alarm data.
            val recordAddr = getSendCmdAddress(lastSendData)
            when (recordAddr) {
                in NoScreenHistoryAlarmFragment.START_ADDRESS..NoScreenHistoryAlarmFragment.END_ADDRESS -> {
                    //alarm status
                    val alarmList = historyDataHandle.getNoScreenHistoryAlarmRecord(retDataStr)
                    // Assigning value is LiveData's setValue, which has to run on the main thread.
                    noScreenAlarmRegisterResultMutableLiveData.value = alarmList
                }
                in NoScreenHistoryRunStatusFragment.START_ADDRESS..NoScreenHistoryRunStatusFragment.END_ADDRESS -> {
                    //machine running status
                    val runList = historyDataHandle.getNoScreenHistoryRunRecord(retDataStr)
                    noScreenRunStatusRegisterResultMutableLiveData.value = runList
                }
                else -> {
                    //other
                }
            }
        }
    }

    override fun timeOut(lastSendData: ByteArray) {
        // Null is the only value ever posted here; observers should treat any emission as a
        // timeout signal.
        timeOutMutableLiveData.value = null
    }


}

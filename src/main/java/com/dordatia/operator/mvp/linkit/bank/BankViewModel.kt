/*
 * Polls a fixed list of Modbus register addresses, plus any addresses a table screen adds, and
 * turns each reply into a value for the screen's LiveData. getRegisterValue starts a loop on a
 * background dispatcher. Every 15 seconds that loop builds one LinkitCommand per address and
 * publishes the batch on registerListLiveData. Replies come back through receiveModbus, which
 * finds the RegisterBean the command was for, decodes the returned hex into its value and hands it
 * to showRegister; showRegister picks a LiveData by start address and then signals handleComplete.
 * The refresh flag is shared between the loop, getRegisterValue and onSupportInvisible, and
 * onCleared cancels the model's coroutine scope.
 */
package com.dordatia.operator.mvp.linkit.bank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.INumberHandle
import com.dordatia.operator.util.InverterUpgrade
import com.dordatia.operator.util.NumberHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Coroutines run in the scope BaseViewModel supplies, since launch and cancel are called on the
 * model itself.
 */
class BankViewModel : BaseViewModel(), LinKitDataHandle by LinKitDataHandleDelegate(), INumberHandle by NumberHandle() {

    /**
     * Register definitions keyed by start address. Both command building and reply matching look
     * addresses up here, so an address absent from this map is neither polled nor displayed.
     */
    private val registerInfo = ProtocolRepository.getRegisterMap("19043360")

    /**
     * Latest batch of commands, one slot per requested address in the same order; a slot is null
     * when its address has no entry in registerInfo.
     */
    private val _registerListLiveData = MutableLiveData<Array<LinkitCommand?>>()
    val registerListLiveData: LiveData<Array<LinkitCommand?>> get() = _registerListLiveData

    /**
     * Each single-value LiveData below receives the decoded RegisterBean for one start address, as
     * chosen in showRegister.
     */
    private val _snLiveData = MutableLiveData<RegisterBean>()
    val snLiveData: LiveData<RegisterBean> get() = _snLiveData
    private val _statusLiveData = MutableLiveData<RegisterBean>()
    val statusLiveData: LiveData<RegisterBean> get() = _statusLiveData
    private val _dailyChargeAhLiveData = MutableLiveData<RegisterBean>()
    val dailyChargeAhLiveData: LiveData<RegisterBean> get() = _dailyChargeAhLiveData
    private val _dailyChargekWhLiveData = MutableLiveData<RegisterBean>()
    val dailyChargekWhLiveData: LiveData<RegisterBean> get() = _dailyChargekWhLiveData
    private val _dailyChargeHoursLiveData = MutableLiveData<RegisterBean>()
    val dailyChargeHoursLiveData: LiveData<RegisterBean> get() = _dailyChargeHoursLiveData
    private val _dailyChargeTimesLiveData = MutableLiveData<RegisterBean>()
    val dailyChargeTimesLiveData: LiveData<RegisterBean> get() = _dailyChargeTimesLiveData
    private val _dailyDischargeAhLiveData = MutableLiveData<RegisterBean>()
    val dailyDischargeAhLiveData: LiveData<RegisterBean> get() = _dailyDischargeAhLiveData
    private val _dailyDischargekWhLiveData = MutableLiveData<RegisterBean>()
    val dailyDischargekWhLiveData: LiveData<RegisterBean> get() = _dailyDischargekWhLiveData
    private val _dailyDischargeHoursLiveData = MutableLiveData<RegisterBean>()
    val dailyDischargeHoursLiveData: LiveData<RegisterBean> get() = _dailyDischargeHoursLiveData
    private val _dailyDischargeTimesLiveData = MutableLiveData<RegisterBean>()
    val dailyDischargeTimesLiveData: LiveData<RegisterBean> get() = _dailyDischargeTimesLiveData
    private val _totalChargeAhLiveData = MutableLiveData<RegisterBean>()
    val totalChargeAhLiveData: LiveData<RegisterBean> get() = _totalChargeAhLiveData
    private val _totalChargekWhLiveData = MutableLiveData<RegisterBean>()
    val totalChargekWhLiveData: LiveData<RegisterBean> get() = _totalChargekWhLiveData
    private val _totalChargeHoursLiveData = MutableLiveData<RegisterBean>()
    val totalChargeHoursLiveData: LiveData<RegisterBean> get() = _totalChargeHoursLiveData
    private val _totalChargeTimesLiveData = MutableLiveData<RegisterBean>()
    val totalChargeTimesLiveData: LiveData<RegisterBean> get() = _totalChargeTimesLiveData
    private val _totalDischargeAhLiveData = MutableLiveData<RegisterBean>()
    val totalDischargeAhLiveData: LiveData<RegisterBean> get() = _totalDischargeAhLiveData
    private val _totalDischargekWhLiveData = MutableLiveData<RegisterBean>()
    val totalDischargekWhLiveData: LiveData<RegisterBean> get() = _totalDischargekWhLiveData
    private val _totalDischargeHoursLiveData = MutableLiveData<RegisterBean>()
    val totalDischargeHoursLiveData: LiveData<RegisterBean> get() = _totalDischargeHoursLiveData
    private val _totalDischargeTimesLiveData = MutableLiveData<RegisterBean>()
    val totalDischargeTimesLiveData: LiveData<RegisterBean> get() = _totalDischargeTimesLiveData
    private val _ratedChargeLiveData = MutableLiveData<RegisterBean>()
    val ratedChargeLiveData: LiveData<RegisterBean> get() = _ratedChargeLiveData
    private val _ratedDischargeLiveData = MutableLiveData<RegisterBean>()
    val ratedDischargeLiveData: LiveData<RegisterBean> get() = _ratedDischargeLiveData
    private val _modeLiveData = MutableLiveData<RegisterBean>()
    val modeLiveData: LiveData<RegisterBean> get() = _modeLiveData
    private val _runningLiveData = MutableLiveData<RegisterBean>()
    val runningLiveData: LiveData<RegisterBean> get() = _runningLiveData
    private val _socLiveData = MutableLiveData<RegisterBean>()
    val socLiveData: LiveData<RegisterBean> get() = _socLiveData
    private val _socMaxLiveData = MutableLiveData<RegisterBean>()
    val socMaxLiveData: LiveData<RegisterBean> get() = _socMaxLiveData
    private val _socMinLiveData = MutableLiveData<RegisterBean>()
    val socMinLiveData: LiveData<RegisterBean> get() = _socMinLiveData
    private val _sohMaxLiveData = MutableLiveData<RegisterBean>()
    val sohMaxLiveData: LiveData<RegisterBean> get() = _sohMaxLiveData
    private val _sohMinLiveData = MutableLiveData<RegisterBean>()
    val sohMinLiveData: LiveData<RegisterBean> get() = _sohMinLiveData
    private val _modelLiveData = MutableLiveData<RegisterBean>()
    val modelLiveData: LiveData<RegisterBean> get() = _modelLiveData
    private val _controlLiveData = MutableLiveData<RegisterBean>()
    val controlLiveData: LiveData<RegisterBean> get() = _controlLiveData
    private val _cloudLiveData = MutableLiveData<RegisterBean>()
    val cloudLiveData: LiveData<RegisterBean> get() = _cloudLiveData
    /**
     * Carries register 2613 as a 16-character binary string rather than as a bean.
     */
    private val _deviceStateLiveData = MutableLiveData<String>()
    val deviceStateLiveData: LiveData<String> get() = _deviceStateLiveData
    /**
     * The table LiveData receive BankTableElement rows built from name, value and unit. Several
     * addresses share one LiveData, so each update replaces the previous row.
     */
    private val _dcLiveData = MutableLiveData<BankTableElement>()
    val dcLiveData: LiveData<BankTableElement> get() = _dcLiveData
    private val _acLiveData = MutableLiveData<BankTableElement>()
    val acLiveData: LiveData<BankTableElement> get() = _acLiveData
    private val _otherLiveData = MutableLiveData<BankTableElement>()
    val otherLiveData: LiveData<BankTableElement> get() = _otherLiveData
    private val _versionLiveData = MutableLiveData<BankTableElement>()
    val versionLiveData: LiveData<BankTableElement> get() = _versionLiveData
    private val _bankLiveData = MutableLiveData<BankTableElement>()
    val bankLiveData: LiveData<BankTableElement> get() = _bankLiveData
    private val _rack1LiveData = MutableLiveData<BankTableElement>()
    val rack1LiveData: LiveData<BankTableElement> get() = _rack1LiveData
    private val _commandTimeOutLiveData = MutableLiveData<Unit>()
    val commandTimeOutLiveData: LiveData<Unit> get() = _commandTimeOutLiveData
    /**
     * Extra addresses from setTableRegister, appended after array on every refresh cycle; null
     * until the first call.
     */
    private var tableArray: IntArray? = null
    /**
     * Fired after every register that showRegister publishes, and exposed through handleComplete.
     */
    private val isComplete = MutableLiveData<Unit>()
    /**
     * The 32 addresses polled on every cycle; this order is the order their commands take in
     * registerListLiveData.
     */
    private val array = intArrayOf(10507, 11035, 2580, 2584, 2579, 2583, 2577, 2581, 2578, 2582, 10, 6, 2693, 2722, 2714, 2713, 2721, 2618, 2619, 2688, 2620, 2613, 2565, 2567, 2569,
        2570, 2571, 2573, 2575, 2576, 12459, 12558)

    /**
     * Restarts polling. Any earlier loop is cancelled first, so only the new loop keeps running
     * once the old one reaches its delay. refresh is set back to true inside the new coroutine, so
     * an earlier onSupportInvisible no longer stops it.
     */
    fun getRegisterValue(): Job {
        refreshJob?.cancel()
        return launch(Dispatchers.Default) {
            refresh = true
            startAutoRefresh()
        }.also { refreshJob = it }
    }

    /**
     * Handle of the current polling loop, used only so getRegisterValue can cancel it.
     */
    private var refreshJob: Job? = null

    /**
     * Runs while refresh is true, but the flag is checked only before each cycle, so a stop takes
     * effect once the running 15-second wait ends. Example: with 5 table addresses, newArr has 32
     * + 5 = 37 slots, and the table entries sit at indices 32 to 36.
     */
    private suspend fun startAutoRefresh() {
        while (refresh) {
            // Read once into a local, so a concurrent setTableRegister cannot change the array
            // between sizing newArr and copying into it.
            val table = tableArray
            val newArr = IntArray(array.size + (table?.size ?: 0))
            array.copyInto(newArr)
            table?.copyInto(newArr, array.size)
            setRegister(newArr)
            // 1000 * 15 = 15000 ms between cycles.
            delay(1000 * 15)
        }
    }

    /**
     * Written by getRegisterValue and onSupportInvisible and read by the loop on another thread;
     * volatile makes the write visible to the loop.
     */
    @Volatile
    var refresh = true

    /**
     * Maps addresses to commands index by index, so the output has the same length and position i
     * always belongs to registerArray[i]. This runs on Dispatchers.Default, so the finished array
     * is passed to the main thread for setValue.
     */
    private fun setRegister(registerArray: IntArray) {
        val commandArray = arrayOfNulls<LinkitCommand>(registerArray.size)
        for (i in registerArray.indices) {
            val registerBean = registerInfo[registerArray[i]]
            val linkitCommand = if (registerBean != null) LinkitCommand().apply {
                // The count passed is half the bean's size; a size of 4 gives 2. Every command
                // also gets a 4000 ms timeout and one retry.
                body = ModbusProtocol.getInputModbusCommand(
                    registerBean.readMultiple,
                    InverterUpgrade.int2CharacterList(registerBean.startAddr, 2),
                    registerBean.size / 2
                )
                timeOut = 4000L
                retryTimes = 1
            } else null
            commandArray[i] = linkitCommand
        }
        launch(Dispatchers.Main) { _registerListLiveData.value = commandArray }
    }

    /**
     * Stores the table's addresses for later cycles and sends them right away rather than waiting
     * for the next refresh. This immediate batch holds only the table addresses, not the fixed
     * list.
     */
    fun setTableRegister(array: IntArray) = launch(Dispatchers.Default) {
        tableArray = array
        setRegister(array)
    }

    /**
     * Returns at once when no command was sent. The fast path reads the sent command's data
     * content as characters and parses positions 5 to 8 as a hex address; "0A15" there gives 2581.
     * Content shorter than 9 characters, or non-hex digits, falls through to the search below.
     */
    fun receiveModbus(lastSendCommand: ByteArray?, retData: ByteArray?) = launch(Dispatchers.Default) {
        lastSendCommand ?: return@launch
        var registerBean: RegisterBean? = null
        val dataContent = getDataContent(lastSendCommand)
        val strData = if (dataContent != null) String(dataContent) else null
        if (strData != null && strData.length >= 9) {
            val address = strData.substring(5, 9).toIntOrNull(16)
            if (address != null) {
                registerBean = registerInfo[address]
            }
        }
        // Fallback: rebuild the command for each known bean and compare the bytes. Beans without
        // startAddrHex or size are skipped, a missing readMultiple becomes "4", and the first full
        // match wins.
        if (registerBean == null) {
            for (bean in registerInfo.values) {
                val cmd = ModbusProtocol.getInputModbusCommand(
                    bean.readMultiple ?: 4.toString(16),
                    InverterUpgrade.int2CharacterList(bean.startAddrHex ?: continue, 2),
                    bean.size?.div(2) ?: continue
                )
                if (Arrays.equals(lastSendCommand, cmd)) {
                    registerBean = bean
                    break
                }
            }
        }
        // A reply that matches no known register is dropped without touching any LiveData or
        // isComplete.
        if (registerBean == null) return@launch
        val resultHexValue = getResultHexValue(retData)
        // The decoded value is written into the bean held by registerInfo, so it keeps the last
        // value between cycles. 2613 keeps its raw hex so that showRegister can expand it to bits,
        // 2564 becomes a dotted version, and every other address is decoded generically.
        when (registerBean.startAddr) {
            2613 -> registerBean.value = resultHexValue
            2564 -> {
                val v = resultHexValue?.toIntOrNull(16)
                // Pads to five digits and splits them 1.2.2: 12345 gives "1.23.45", 102 gives
                // "0.01.02", and missing or unparsable hex gives "0.00.00". A value above 99999
                // has more digits, and only its first five are used.
                val value = String.format("%05d", v ?: 0)
                registerBean.value = "${value.substring(0, 1)}.${value.substring(1, 3)}.${value.substring(3, 5)}"
            }
            else -> setValue2RegisterBeanByHexValue(resultHexValue, registerBean)
        }
        showRegister(registerBean)
    }

    /**
     * Cancelling the model's scope ends the polling loop and any pending decode or display
     * coroutine.
     */
    override fun onCleared() {
        super.onCleared()
        this.cancel()
    }


    /**
     * Only signals observers that a command timed out. It uses setValue, so it must be called on
     * the main thread.
     */
    fun commandTimeOut(lastSendCommand: ByteArray?, errStr: String?) {
        _commandTimeOutLiveData.value = null
    }

    /**
     * Stops polling after the current cycle's wait; getRegisterValue resumes it.
     */
    fun onSupportInvisible() {
        refresh = false
    }

    /**
     * Runs on Main because it sets LiveData values directly. The when branches are checked in
     * order, so the explicit addresses win over the ranges below. 2594 and 2595 go to both dc and
     * bank, and 2597 goes to dc only, so none of the three reaches otherLiveData even though they
     * lie in 2592..2601.
     */
    private fun showRegister(data: RegisterBean) = launch(Dispatchers.Main) {
        val startAddr = data.startAddr
        when (startAddr) {
            6 -> {
                // Only values of 13 characters or more are trimmed, and the trim writes back into
                // the shared bean; a 16-character value loses its first 3 characters.
                if (!data.value.isNullOrBlank() && data.value.length >= 13) {
                    data.value = data.value.substring(data.value.length - 13)//SN取最后13位
                }
                _snLiveData.value = data
            }
            10 -> {
                _statusLiveData.value = data
            }
            2577 -> {
                _dailyChargeAhLiveData.value = data
            }
            2578 -> {
                _dailyChargekWhLiveData.value = data
            }
            2579 -> {
                _dailyChargeHoursLiveData.value = data
            }
            2580 -> {
                _dailyChargeTimesLiveData.value = data
            }
            2581 -> {
                _dailyDischargeAhLiveData.value = data
            }
            2582 -> {
                _dailyDischargekWhLiveData.value = data
            }
            2583 -> {
                _dailyDischargeHoursLiveData.value = data
            }
            2584 -> {
                _dailyDischargeTimesLiveData.value = data
            }
            2570 -> {
                _totalChargeTimesLiveData.value = data
            }
            2569 -> {
                _totalChargeHoursLiveData.value = data
            }
            2565 -> {
                _totalChargeAhLiveData.value = data
            }
            2567 -> {
                _totalChargekWhLiveData.value = data
            }
            2576 -> {
                _totalDischargeTimesLiveData.value = data
            }
            2575 -> {
                _totalDischargeHoursLiveData.value = data
            }
            2571 -> {
                _totalDischargeAhLiveData.value = data
            }
            2573 -> {
                _totalDischargekWhLiveData.value = data
            }
            2594, 2595 -> {
                val element = BankTableElement(
                    startAddr,
                    data.name ?: "",
                    data.value,
                    getUnitStr(data.units)
                )
                _dcLiveData.value = element
                _bankLiveData.value = element
            }
            2597 -> {
                _dcLiveData.value = BankTableElement(
                    startAddr,
                    data.name ?: "",
                    data.value,
                    getUnitStr(data.units)
                )
            }
            2618 -> {
                _ratedChargeLiveData.value = data
            }
            2619 -> {
                _ratedDischargeLiveData.value = data
            }
            2620 -> {
                _modeLiveData.value = data
            }
            2688 -> {
                _runningLiveData.value = data
            }
            2693 -> {
                _socLiveData.value = data
            }
            2713 -> {
                _socMaxLiveData.value = data
            }
            2714 -> {
                _socMinLiveData.value = data
            }
            2721 -> {
                _sohMaxLiveData.value = data
            }
            2722 -> {
                _sohMinLiveData.value = data
            }
            10507 -> {
                _modelLiveData.value = data
            }
            12459 -> {
                _controlLiveData.value = data
            }
            12558 -> {
                _cloudLiveData.value = data
            }
            2613 -> {
                // Converts hex to binary and left-pads it with zeros to 16 characters: "0005"
                // gives "101", then "0000000000000101". Unparsable hex, or a value wider than 16
                // bits, yields all zeros.
                val value = data.value.toIntOrNull(16)?.toString(2)
                val sb = StringBuffer("0000000000000000")

                _deviceStateLiveData.value = if (value != null && value.length in 0..16) {
                    sb.replace(sb.length - value.length, sb.length, value).toString()
                } else sb.toString()
            }
            in (2585..2591) -> {
                _acLiveData.value = BankTableElement(
                    startAddr,
                    data.name ?: "",
                    data.value,
                    getUnitStr(data.units)
                )
            }
            in (2592..2601), 2622 -> {
                _otherLiveData.value = BankTableElement(
                    startAddr,
                    data.name ?: "",
                    data.value,
                    getUnitStr(data.units)
                )
            }
            in (2800..2847) -> {
                _rack1LiveData.value = BankTableElement(
                    startAddr,
                    data.name ?: "",
                    data.value,
                    getUnitStr(data.units)
                )
            }
            // 2564 arrives here already formatted as a dotted version by receiveModbus.
            4, 2564, 2563, 2562, 2561, 2621 -> {
                _versionLiveData.value = BankTableElement(
                    startAddr,
                    data.name ?: "",
                    data.value,
                    getUnitStr(data.units)
                )
            }
            else -> {
                // Any address not matched above, including table addresses outside the listed
                // ranges, becomes a row on bankLiveData.
                _bankLiveData.value = BankTableElement(
                    startAddr,
                    data.name ?: "",
                    data.value,
                    getUnitStr(data.units)
                )
            }
        }
        // Fires once for every register displayed, whichever branch ran.
        isComplete.value = null
    }

    /**
     * Read-only view of isComplete, which emits one event per displayed register.
     */
    fun handleComplete(): LiveData<Unit> = isComplete
}

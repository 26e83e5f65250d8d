/*
 * Handles Modbus replies for inverter parameter reads and writes and publishes the matching
 * RegisterBean. receiveModbus finds the bean by the address of the last sent command. A write
 * echo, with function 0x10 or 0x06, goes to writeRegisterResult only for register 11022 or for a
 * setting command. Any other reply is decoded into the bean and published through
 * readRegisterResult. delay runs a callback on the main thread after a wait.
 */
package com.dordatia.operator.mvp.linkit.no_screen.inverter_parameters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InverterParametersViewModel : BaseViewModel(),LinKitDataHandle by LinKitDataHandleDelegate() {

    /**
     * The map is built once, from the protocol number in effect when the ViewModel is created.
     */
    private val registerBeanMap =
        ProtocolRepository.getRegisterMap(ModbusAnalysis.getInstance().protocolNumber)
    private val mutableReadRegisterResult = MutableLiveData<RegisterBean>()

    val readRegisterResult: LiveData<RegisterBean>
        get() = mutableReadRegisterResult

    private val mutableWriteRegisterResult = MutableLiveData<RegisterBean>()

    val writeRegisterResult: LiveData<RegisterBean>
        get() = mutableWriteRegisterResult


    /**
     * Waits on the IO dispatcher and then switches to Main, so run may safely set LiveData values.
     * Cancelling the returned Job before the wait ends stops run from executing.
     */
    fun delay(timeMillis: Long, run: () -> Unit): Job = launch(Dispatchers.IO) {
        delay(timeMillis)
        withContext(Dispatchers.Main) { run() }
    }

    fun receiveModbus(lastSendCommand: ByteArray, retData: ByteArray) {
        // Replies to commands with no decodable address, or with no entry in the register map, are
        // ignored.
        val addr = getSendCmdAddress(lastSendCommand) ?: return
        //本次主动查询命令的寄存器信息类表
        val registerBean = registerBeanMap[addr]
        if (null == registerBean) {
            return
        }
        val retDataStr = getStrDataContent(retData)
        if (retDataStr != null) {
            val chars = retDataStr.toCharArray()

            //获取接收指令的fun，判断是否为写指令
            val receiveFun: Int = ModbusProtocol.getType(chars)
            if (receiveFun == 0x10 || receiveFun == 0x06) {
                //寄存器地址
                val receiveAddress =
                    ModbusProtocol.charArr2Int(ModbusProtocol.getAddrStartChars(chars))
                //筛选出11022这个地址的寄存器或设置指令
                if (11022 == receiveAddress || ModbusAnalysis.getInstance()
                        .isSettingCommand(null, ModbusProtocol.getAddrStartChars(chars))
                ) {
                    // Write echoes for other addresses are dropped silently, so no write result is
                    // posted for them.
                    mutableWriteRegisterResult.value = registerBean
                }
            } else {
                // update real data
                setValue2RegisterBean(retData, registerBean)
                mutableReadRegisterResult.value = registerBean
            }
        }
    }
}

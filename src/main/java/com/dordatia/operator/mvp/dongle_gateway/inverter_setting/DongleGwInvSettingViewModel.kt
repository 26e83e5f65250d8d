/*
 * Runs a Bluetooth settings screen for a dongle gateway. It first requests the gateway's protocol
 * description and parses it as JSON to learn a protocol id and a modbus id. It then loads register
 * groups of a chosen type from ProtocolRepository and sends one Modbus read per readable register.
 * Replies come back through receiveFromBle, which fills the matching RegisterBean from registerMap
 * and posts it. A counter pair tracks the outstanding reads, so readEndLiveData fires once every
 * read has been answered or has timed out. getGatewayProtocol must complete first, because the
 * loading methods return early while hardwareProtocol is null.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.R
import com.dordatia.operator.bean.ble.BleCommand
import com.dordatia.operator.bean.ble.BleProtocolBean
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.BleConnecter
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.mvp.my_livedata.BusMutableLiveData
import com.dordatia.operator.util.bleanalysis.BleProtocol
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DongleGwInvSettingViewModel: BaseViewModel(), DongleGwDataHandle by DongleGwDataHandleDelegate() {
    /**
     * Signals that a read batch is finished; it is posted with null as its Unit value, including
     * when there was nothing to read.
     */
    private val _readEndLiveData by lazy {
        BusMutableLiveData<Unit>()
    }
    private val _gatewayProtocolLiveData by lazy {
        MutableLiveData<Boolean>()
    }
    private val _overviewListDataLiveData by lazy {
        MutableLiveData<List<RegisterGroup>>()
    }

    private val _initialListDataLiveData by lazy {
        MutableLiveData<List<RegisterGroup>>()
    }
    private val _registerResultLiveData by lazy {
        BusMutableLiveData<RegisterBean>()
    }
    private val _otherGroupListDataLiveData by lazy {
        MutableLiveData<List<RegisterGroup>>()
    }
    private val _writeSuccessLiveData by lazy {
        BusMutableLiveData<RegisterBean>()
    }

    val writeSuccessLiveData : LiveData<RegisterBean>
        get() = _writeSuccessLiveData

    val readEndLiveData : LiveData<Unit>
        get() = _readEndLiveData

    val registerResultLiveData:LiveData<RegisterBean>
        get() = _registerResultLiveData

    val initialListDataLiveData:LiveData<List<RegisterGroup>>
        get() = _initialListDataLiveData

    val overviewListDataLiveData:LiveData<List<RegisterGroup>>
        get() = _overviewListDataLiveData

    val gatewayProtocolLiveData:LiveData<Boolean>
        get() = _gatewayProtocolLiveData

    var mainActivity:BleConnecter?=null
    /**
     * Keyed by register start address and filled only when the protocol reply carries a pId; reply
     * handling looks registers up by the address taken from the sent command.
     */
    private var registerMap:Map<Int,RegisterBean>?=null
    private var hardwareProtocol:List<BleProtocolBean>?=null
    /**
     * Taken from the first id entry of the first protocol entry; only writes use this field, while
     * reads take the same value straight from hardwareProtocol.
     */
    var modbusId:Int?=null
    var pId:String?=null
    //需要读取的寄存器数量
    private var numberOfRegistersToBeRead = 0
    //读取数据的index
    private var readRegisterIndex=0

    /**
     * Resets both counters, so starting a new batch while replies are still pending mixes their
     * counts. Null templates, templates without "r" in rw and templates without startAddr send
     * nothing and are not counted.
     */
    private fun readRegisterGroupData(registerGroupList:List<RegisterGroup>,modbusId:Int){
        numberOfRegistersToBeRead = 0
        readRegisterIndex = 0
        for(registerGroup in registerGroupList){
            registerGroup.templateList?.forEach {
                if(it==null)return@forEach
                val attribute = it.rw ?: return@forEach
                if(!attribute.contains("r"))return@forEach
                val regAddress = it.startAddr?:return@forEach
                // size is halved, so size 4 gives 2 registers and selects readMultiple, while size
                // 2 or 3 gives 1 and selects readOne.
                val regLength = it.size.toInt()/2
                val function = if(it.size.toInt()/2==1) it.readOne else it.readMultiple
                val hexRead = BleProtocol.getReadModbusRegister(modbusId,regAddress,regLength,function)
                val cmd = BleCommand(hexRead).apply {
                    retryTimes = 2
                }
                mainActivity?.sendCommand(cmd)
                numberOfRegistersToBeRead++

            }
        }
        // With nothing sent, no reply or timeout will ever reach the counter, so the end signal is
        // posted here instead.
        if(numberOfRegistersToBeRead==0){
            _readEndLiveData.postValue(null)
        }
    }

    /**
     * 把数据赋值到RegisterBean上面，然会显示到UI上面
     */
    fun receiveFromBle(lastSendCommand:ByteArray?,retData:ByteArray?){
        // Dispatches on the type of the command that was sent, not on the reply; 7 is a register
        // write and 6 is a register read.
        when(BleProtocol.getDataType(lastSendCommand).toInt()){
            //写寄存器的返回
            7-> {
                val sendCmdAddress = getSendCmdAddress(lastSendCommand)
                if(sendCmdAddress==null)return
                val regAddress = sendCmdAddress.toInt()
                when(isSuccessByStrDataContent(getStrDataContent(retData))){
                    true ->{
                        // A successful write to an address missing from registerMap posts nothing
                        // at all.
                        registerMap?.get(regAddress)?.apply {
                            _writeSuccessLiveData.postValue(this)
                        }
                    }
                    false ->{
                        errorStringRes.postValue(R.string.write_fail)
                    }
                }
            }
            //读寄存器的返回
            6->{
                val address = getSendCmdAddress(lastSendCommand)
                if(address!=null){
                    val regAddress = address.toInt()
                    val strDataContent = getStrDataContent(retData)
                    // On a failed read, nothing is posted for that register and it keeps its
                    // previous value.
                    when(isSuccessByStrDataContent(strDataContent)){
                        true ->{
                            registerMap?.get(regAddress)?.apply {
                                val resultHexValue = getResultHexValueByStrDataContent(strDataContent)
                                setValue2RegisterBeanByHexValue(resultHexValue,this)
                                _registerResultLiveData.postValue(this)
                            }
                        }
                        false ->{}
                    }
                }
                // Counts every read reply, including ones with no address or a failed status, so
                // the batch still completes when replies are bad.
                readRegisterIndex++
                if(readRegisterIndex==numberOfRegistersToBeRead){
                    _readEndLiveData.postValue(null)
                }
            }
            else->{
                // Any other command type is handled only when the sent bytes equal the protocol
                // request exactly.
                if(lastSendCommand.contentEquals(BleProtocol.getGatewayProtocol())){
                    val json = String(BleProtocol.getDataContent(retData))
                    // pId replaces registerMap only when present, and modbusId is overwritten from
                    // the first id entry even when that entry is missing.
                    hardwareProtocol = Gson().fromJson(json, object : TypeToken<List<BleProtocolBean>>() {}.type)
                    hardwareProtocol?.getOrNull(0)?.apply {
                        this.getpId()?.let {
                            pId = it
                            registerMap = ProtocolRepository.getRegisterMap(it)
                        }
                        modbusId = this.getIdL()?.getOrNull(0)?.getS()
                    }
                    // Posted as true whether or not the parsed list held a usable entry.
                    _gatewayProtocolLiveData.postValue(true)
                }
            }
        }
    }

    fun commandTimeOut(lastSendCommand: ByteArray?, errStr: String?) {
        // Only timed-out reads count; each one advances the index just as a reply would, so a
        // silent register cannot stall the end signal.
        if(BleProtocol.getDataType(lastSendCommand).toInt()!=6)return
        readRegisterIndex++
        if(readRegisterIndex==numberOfRegistersToBeRead){
            _readEndLiveData.postValue(null)
        }
    }

    /**
     * 获取DongleGateWay的协议信息
     */
    fun getGatewayProtocol(){
        val cmd = BleCommand(BleProtocol.getGatewayProtocol())
        mainActivity?.sendCommand(cmd)
    }

    /**
     * 获取系统概述的寄存器列表数据
     */
    fun startGetOverviewData(){
        val hardwareProtocol = this.hardwareProtocol?:return
        val pId = hardwareProtocol.getOrNull(0)?.getpId()?:return
        // Group type 5 holds the overview registers; the list is posted before reading so the UI
        // can show rows while values arrive later through registerResultLiveData.
        val registerList = ProtocolRepository.getRegisterGroupByGroupType(pId,5).filterNotNull()
        _overviewListDataLiveData.postValue(registerList)
        if (registerList.isNullOrEmpty()) {
            _readEndLiveData.postValue(null)
        }else{
            hardwareProtocol.getOrNull(0)?.getIdL()?.getOrNull(0)?.let {
                readRegisterGroupData(registerList,it.getS())
            }
        }
    }

    /**
     * 获取初始化值的寄存器列表数据
     */
    fun startGetInitialData(){
        val hardwareProtocol = this.hardwareProtocol?:return
        val pId = hardwareProtocol.getOrNull(0)?.getpId()?:return
        // Same flow as the overview, using group type 4.
        val registerList = ProtocolRepository.getRegisterGroupByGroupType(pId,4).filterNotNull()
        _initialListDataLiveData.postValue(registerList)
        if (registerList.isNullOrEmpty()) {
            _readEndLiveData.postValue(null)
        }else{
            hardwareProtocol.getOrNull(0)?.getIdL()?.getOrNull(0)?.let {
                readRegisterGroupData(registerList,it.getS())
            }
        }
    }

    /**
     * 获取其他设置和告警设置的寄存器列表数据
     */
    fun getOtherGroup():LiveData<List<RegisterGroup>>{
        // Before the protocol is loaded, this returns the LiveData with its previous value and
        // posts no end signal.
        val hardwareProtocol = this.hardwareProtocol?:return _otherGroupListDataLiveData
        val pId = hardwareProtocol.getOrNull(0)?.getpId()?:return _otherGroupListDataLiveData
        val otherGroupList = ProtocolRepository.getRegisterGroupByGroupType(pId,3).filterNotNull()
        // Only this one protocol id gets its type 1 alert registers read; every other id posts the
        // end signal at once. The type 3 groups are listed but not read here.
        if(pId=="20040818"){
            val alertList = ProtocolRepository.getRegisterGroupByGroupType(pId,1).filterNotNull()
            if (alertList.isNullOrEmpty()) {
                _readEndLiveData.postValue(null)
            }else{
                hardwareProtocol.getOrNull(0)?.getIdL()?.getOrNull(0)?.getS()?.let {
                    readRegisterGroupData(alertList,it)
                }
            }
        }else{
            _readEndLiveData.postValue(null)
        }
        // Uses setValue rather than postValue, so this method must be called on the main thread.
        _otherGroupListDataLiveData.value = otherGroupList
        return _otherGroupListDataLiveData
    }

    /**
     * 写数据
     */
    fun writeValue2Register(register: RegisterBean, value:String){
        val modbusId = this.modbusId
        // function becomes null when the chosen writeOne or writeMultiple string is not an
        // integer; the write is then rejected below with the same error.
        val function = if(register.size.toInt()/2==1) register.writeOne.toIntOrNull() else register.writeMultiple.toIntOrNull()
        // A modbusId that is null or negative means the protocol reply has not set one, so the
        // write fails before anything is sent.
        if(modbusId==null || modbusId<0) {
            errorStringRes.postValue(R.string.write_fail)
            return
        }
        val regAddress = register.startAddr
        val regLength = register.size.toInt()/2
        if(function==null) {
            errorStringRes.postValue(R.string.write_fail)
            return
        }
        val hexWrite = BleProtocol.getWriteModbusRegister(modbusId,regAddress,regLength,value,function)
        val bleCmd = BleCommand(hexWrite)
        mainActivity?.sendCommand(bleCmd)
    }

}

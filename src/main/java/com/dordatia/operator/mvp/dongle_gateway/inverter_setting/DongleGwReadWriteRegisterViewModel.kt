/*
 * Builds the list rows for one protocol register group, sends Modbus read and write commands over
 * BLE, and turns replies into row updates and UI events. getRegisterList must run first, because
 * it fills registerBeanMap and dataMap keyed by start address. receiveFromBle later uses the
 * address inside the last sent command to find the matching register in those maps.
 * readGroupAllRegister resets two counters, and each readRegister raises the expected count. Every
 * read reply or timeout raises the index, and when the two counts are equal a read-end event is
 * posted. Packet parsing is handled by DongleGwDataHandleDelegate.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.bean.ble.BleCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.BleConnecter
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterOperating
import com.dordatia.operator.util.bleanalysis.BleProtocol
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import kotlin.math.max

/**
 * Implements the register operations itself, while each packet-parsing method of
 * DongleGwDataHandle below forwards to dataHandleDelegate.
 */
class DongleGwReadWriteRegisterViewModel: BaseViewModel(),IReadWriteRegister,DongleGwDataHandle {
    /**
     * Connection that commands go through; while it is null, sendCommand is skipped, but
     * readRegister still adds to the expected read count.
     */
    var mainActivity: BleConnecter? = null

    /**
     * Device id placed in every command; null or negative makes a write post write_fail and makes
     * a read return without sending.
     */
    var modbusId: Int? = null

    //邦定寄存器组，用于设置bean的范围
    private var dependentRegisterSet: List<RegisterGroup>? = null
    /**
     * Holds the parsing logic that the DongleGwDataHandle overrides forward to.
     */
    private val dataHandleDelegate = DongleGwDataHandleDelegate()

    //按地址保存寄存器
    private val registerBeanMap = HashMap<Int, RegisterBean>()
    /**
     * 数据
     */
    val data: MutableList<RegisterOperating<*>> = ArrayList()
    /**
     * 按地址保存列表项
     */
    var dataMap: MutableMap<Int, RegisterOperating<*>> = HashMap()

    /**
     * Number of read replies or timeouts handled since the last readGroupAllRegister.
     */
    private var readRegisterIndex = 0

    /**
     * Number of read commands issued since the last readGroupAllRegister; readEnd fires when
     * readRegisterIndex reaches it.
     */
    private var numberOfRegistersToBeRead = 0

    /**
     * Carries the row whose displayed value just changed so the list can redraw that item.
     */
    private val mutableNotifyItemChangedLiveData = MutableLiveData<RegisterOperating<*>>()

    /**
     * Dialog events from itemClick, chosen by the register's type string.
     */
    private val mutableShowEditRegisterDialogLiveData = MutableLiveData<RegisterBean>()
    private val mutableShowListChooseDialogLiveData = MutableLiveData<RegisterBean>()
    private val mutableShowTimePickerDialogLiveData = MutableLiveData<RegisterBean>()

    /**
     * Posts the register whose write reply reported success.
     */
    private val mutableWriteSuccessLiveData = MutableLiveData<RegisterBean>()

    /**
     * Posts once all expected reads have been answered or timed out.
     */
    private val mutableReadEndLiveData = MutableLiveData<Unit>()

    fun getReadEndLiveData():LiveData<Unit>{
        return mutableReadEndLiveData
    }

    fun getWriteSuccessLiveData():LiveData<RegisterBean>{
        return mutableWriteSuccessLiveData
    }

    fun getShowEditRegisterDialogLiveData():LiveData<RegisterBean>{
        return mutableShowEditRegisterDialogLiveData
    }

    fun getShowListChooseDialogLiveData():LiveData<RegisterBean>{
        return mutableShowListChooseDialogLiveData
    }

    fun getShowTimePickerDialogLiveData():LiveData<RegisterBean>{
        return mutableShowTimePickerDialogLiveData
    }

    fun getNotifyItemChangedLiveData():LiveData<RegisterOperating<*>>{
        return mutableNotifyItemChangedLiveData
    }

    /**
     * 接收来自Ble的回调
     */
    fun receiveFromBle(lastSendCommand: ByteArray?, retData: ByteArray?) {
        // The reply is classified by the type of the command that was sent, not by the reply: 7 is
        // a write reply, 6 is a read reply, and any other type is ignored.
        val dataType = BleProtocol.getDataType(lastSendCommand)
        //写命令返回
        if (dataType == 7.toByte()) {
            // The register address is read back from the sent command; if it cannot be found, the
            // reply is dropped.
            val sendCmdAddress = getSendCmdAddress(lastSendCommand)
            sendCmdAddress?.apply {
                // On success the reply content is not parsed; the row shows whatever value the
                // bean already holds.
                if (isSuccessByStrDataContent(getStrDataContent(retData))) {
                    val registerBean = registerBeanMap[this]
                    registerBean?.let { bean ->
                        mutableWriteSuccessLiveData.postValue(bean)
                        @Suppress("UNCHECKED_CAST")
                        val registerOperating = dataMap[this] as RegisterOperating<String>?
                        registerOperating?.apply {
                            // Display text: value "50" with units "Hz" gives "50 Hz", while blank
                            // units or "N/A" give just "50".
                            this.value = when {
                                bean.units.isNullOrBlank() -> {
                                    bean.value
                                }
                                bean.units.trim() == "N/A" -> {
                                    bean.value
                                }
                                else -> {
                                    "${bean.value} ${bean.units}"
                                }
                            }
                            // Uses setValue rather than postValue, so this path has to run on the
                            // main thread.
                            mutableNotifyItemChangedLiveData.value = this
                        }
                    }

                }else{
                    errorStringRes.postValue(R.string.write_fail)
                }
            }

        }else if(dataType == 6.toByte()) {
            val sendCmdAddress = getSendCmdAddress(lastSendCommand)
            sendCmdAddress?.apply {
                val strDataContent = getStrDataContent(retData)
                if (isSuccessByStrDataContent(strDataContent)) {
                    val registerBean = registerBeanMap[this]
                    registerBean?.let { bean ->
                        val hexValue = getResultHexValueByStrDataContent(strDataContent)
                        setValue2RegisterBeanByHexValue(hexValue,bean)
                        @Suppress("UNCHECKED_CAST")
                        val registerOperating = dataMap[this] as RegisterOperating<String>?
                        registerOperating?.apply {
                            this.value = when {
                                bean.units.isNullOrBlank() -> {
                                    bean.value
                                }
                                bean.units.trim() == "N/A" -> {
                                    bean.value
                                }
                                else -> {
                                    "${bean.value} ${bean.units}"
                                }
                            }
                            mutableNotifyItemChangedLiveData.value = this
                        }
                    }

                }
            }
            // Counted whether the reply succeeded, failed or had no known address, so the read-end
            // event still arrives.
            readRegisterIndex ++
            if (readRegisterIndex == numberOfRegistersToBeRead) {
                mutableReadEndLiveData.postValue(null)
            }
        }
    }

    /**
     * Timeouts count like replies, so one lost reply does not hold back the read-end event.
     */
    fun commandTimeOut(lastSendCommand: ByteArray?, errStr: String?) {
        readRegisterIndex ++
        if (readRegisterIndex == numberOfRegistersToBeRead) {
            mutableReadEndLiveData.postValue(null)
        }
    }
    /**
     * 获取依赖寄存器组
     */
    private fun getDependentRegisterSet(protocolId: String): List<RegisterGroup> {
        // Uses the cached set when present; otherwise it loads the register groups of group type 1
        // for the protocol.
        return dependentRegisterSet?: ProtocolRepository.getRegisterGroupByGroupType(protocolId,1).filterNotNull()
    }
    /**
     * 获取寄存器列表
     */
    override fun getRegisterList(protocolId:String,groupId: String): List<RegisterOperating<*>> {

        // All three maps are cleared before rebuilding, so beans and rows from an earlier group
        // are dropped.
        val registerList = ProtocolRepository.getRegisterByGroupId(protocolId,groupId).filterNotNull()
        registerBeanMap.clear()
        data.clear()
        dataMap.clear()
        registerList.forEach {
            //如果寄存器依赖其他值
            if (it.getRangeType() != null){
                val rangeType = it.getRangeType()
                // Range type 1 scales each valueRange entry by the current value of another
                // register. That register is found through the template whose id matches
                // getRegisterId(), using the template's startAddr. Example: min 0, max 10 and a
                // value of "2.5" give tempMin 0 and tempMax 25. A value that is not a number
                // leaves the temporary bounds untouched.
                if (rangeType == 1) {
                    //遍历依赖寄存器组
                    getDependentRegisterSet(protocolId).forEach { registerGroup ->
                        //遍历依赖寄存器组内的寄存器
                        val relyRegister = registerGroup.getTemplateList()?.firstOrNull { dependentRegister ->
                            dependentRegister.id == it.getRegisterId()
                        }
                        relyRegister?.apply {
                            //获取依赖范围
                            val dependentRange = it.valueRange
                            dependentRange?.forEach { dr->
                                //获取被依赖寄存器
                                val dependentRegister = ProtocolRepository.getRegisterMap(protocolId)[this.startAddr]
                                dependentRegister?.apply {
                                    //获取被依赖寄存器值
                                    val dependentRegisterValue = getValue()
                                    dependentRegisterValue?.apply {
                                        val dependentRegisterValueFloat = dependentRegisterValue.toFloatOrNull()
                                        dependentRegisterValueFloat?.apply {
                                            dr.tempMinValue = dr.minValue * this
                                            dr.tempMaxValue = dr.maxValue * this
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //寄存器访问权限
            var rwType = 0
            // The access check ignores case: "r" adds 4 and "w" adds 2, so "RW" gives 6. A
            // register with neither letter gets no row.
            if(it.getRw()?.lowercase()?.contains("r") == true){
                //可读
                rwType = rwType.or(4)
            }
            val writeable = it.getRw()?.lowercase()?.contains("w") == true
            if (writeable){
                //可写
                rwType = rwType.or(2)
            }
            //不可读写的寄存器不显示
            if (rwType != 0){
                //保存单个register
                registerBeanMap[it.startAddr] = it
                // The row key is the start address, and the row starts with empty text until a
                // read or write fills it.
                val registerOperating = RegisterOperating<Int>(it.startAddr,it.name,"",rwType)
                data.add(registerOperating)
                dataMap[it.startAddr] = registerOperating
            }
        }
        // Returns the view model's own list, which is cleared and refilled on the next call.
        return data
    }
    /**
     * 写值到寄存器
     */
    override fun writeValue2Register(register: RegisterBean, value: String) {
        // getSize()/2 is the register count. A count of 1 uses the writeOne function code; any
        // other count uses writeMultiple. A code that is not a number stops the write with
        // write_fail.
        val deviceId = modbusId
        //获取功能码
        val functionNo = if (register.getSize() / 2 == 1) {
            //单个操作
            register.writeOne.toIntOrNull()
        } else {
            //批量操作
            register.writeMultiple.toIntOrNull()
        }
        if (deviceId == null || deviceId < 0) {
            //显示报错信息
            errorStringRes.postValue(R.string.write_fail)
            return
        }
        // Keeps only the last four characters per register of the value. For example, size 4 is 2
        // registers, so "0000012C" keeps 8 characters, and a shorter value is kept whole.
        val address = register.startAddr
        //获取寄存器长度
        val registerSize = register.getSize() / 2
        //单位长度
        val valueSub = value.substring(max(0, value.length - (register.getSize() / 2 * 4)))

        if (functionNo == null){
            //显示报错信息
            errorStringRes.postValue(R.string.write_fail)
            return
        }
        val commandStr = BleProtocol.getWriteModbusRegister(deviceId, address,registerSize, valueSub, functionNo)
        val command = BleCommand(commandStr)
        // Unlike reads, write commands get no retry count.
        mainActivity?.sendCommand(command)
    }
    /**
     * 读单个寄存器
     */
    override fun readRegister(register: RegisterBean) {
        val deviceId = modbusId
        if (deviceId == null || deviceId < 0) {
            return
        }
        // Sends a single read with function code 3 for getSize()/2 registers starting at
        // startAddr.
        val address = register.startAddr?:return

        //功能码 3：读保持寄存器
        val commandStr = BleProtocol.getReadModbusRegister(deviceId,address, register.getSize() / 2, 3)
        val command = BleCommand(commandStr)
        // A read may be retried twice before commandTimeOut is expected.
        command.setRetryTimes(2)
        mainActivity?.sendCommand(command)
        // Counted after sending, so the expected total equals the number of reads issued.
        numberOfRegistersToBeRead ++
    }
    /**
     * 读整组寄存器
     */
    override fun readGroupAllRegister(protocolId:String,groupId:String) {
        // Counters are reset before the reads are issued. Every bean kept by the last
        // getRegisterList is read, whatever protocolId and groupId are passed.
        numberOfRegistersToBeRead = 0
        readRegisterIndex = 0
        registerBeanMap.values.forEach {
            readRegister(it)
        }
    }
    /**
     * 列表寄存器点击事件
     */
    fun itemClick(registerOperation: RegisterOperating<*>) {
        // Chooses a dialog by type string: "1" and "2" open the edit box, "5" opens the list
        // chooser, and "4" and "9" open the time picker. Other types do nothing.
        val registerBean = registerBeanMap[registerOperation.key]
        registerBean?.apply {
            when (this.type) {
                "1","2" -> {
                    //输入框寄存器
                    mutableShowEditRegisterDialogLiveData.value = this
                }
                "5" -> {
                    //选择器寄存器
                    mutableShowListChooseDialogLiveData.value = this
                }
                "4","9" -> {
                    mutableShowTimePickerDialogLiveData.value = this
                }
            }
        }

    }

    /**
     * From here on each override passes its arguments straight to dataHandleDelegate and returns
     * its result.
     */
    override fun forgeryLinKITReturnData(byteArray: ByteArray?): ByteArray? {
        return dataHandleDelegate.forgeryLinKITReturnData(byteArray)
    }

    override fun getDataContent(retData: ByteArray?): ByteArray? {
        return dataHandleDelegate.getDataContent(retData)
    }

    override fun getDataContentByRtuModbus(retData: ByteArray?): ByteArray? {
        return dataHandleDelegate.getDataContentByRtuModbus(retData)
    }

    override fun getDataLength(resultData: ByteArray?): Int {
        return dataHandleDelegate.getDataLength(resultData)
    }

    override fun getDataType(byteArray: ByteArray?): Byte {
        return dataHandleDelegate.getDataType(byteArray)
    }

    override fun getResultHexValue(resultData: ByteArray?): String? {
        return dataHandleDelegate.getResultHexValue(resultData)
    }

    override fun getResultHexValueByDataContent(dataContent: ByteArray?): String? {
        return dataHandleDelegate.getResultHexValueByDataContent(dataContent)
    }

    override fun getResultHexValueByStrDataContent(strDataContent: String?): String? {
        return dataHandleDelegate.getResultHexValueByStrDataContent(strDataContent)
    }

    override fun getSendCmdAddress(byteArray: ByteArray?): Int? {
        return dataHandleDelegate.getSendCmdAddress(byteArray)
    }

    override fun getStrDataContent(retData: ByteArray?): String? {
        return dataHandleDelegate.getStrDataContent(retData)
    }

    override fun getTransparentContent(byteArray: ByteArray?): ByteArray? {
        return dataHandleDelegate.getTransparentContent(byteArray)
    }

    override fun getUnitStr(unit: String?): String? {
        return dataHandleDelegate.getUnitStr(unit)
    }

    override fun hexTo16BInt(hexValue: String?): Int {
        return dataHandleDelegate.hexTo16BInt(hexValue)
    }

    override fun hexTo32BInt(hexValue: String?): Int {
        return dataHandleDelegate.hexTo32BInt(hexValue)
    }

    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean {
        return dataHandleDelegate.isCorrectValue(value, registerBean)
    }

    override fun isSuccess(byteArray: ByteArray?): Boolean {
        return dataHandleDelegate.isSuccess(byteArray)
    }

    override fun isSuccessByDataContent(dataContent: ByteArray?): Boolean {
        return dataHandleDelegate.isSuccessByDataContent(dataContent)
    }

    override fun isSuccessByStrDataContent(strDataContent: String?): Boolean {
        return dataHandleDelegate.isSuccessByStrDataContent(strDataContent)
    }

    override fun isTransparentPacket(byteArray: ByteArray?): Boolean {
        return dataHandleDelegate.isTransparentPacket(byteArray)
    }

    override fun linKITPacket2DGPacket(byteArray: ByteArray?, modbusId: Byte): ByteArray? {
        return dataHandleDelegate.linKITPacket2DGPacket(byteArray, modbusId)
    }

    override fun modbusContentRtu2Ascii(byteArray: ByteArray?): String? {
        return dataHandleDelegate.modbusContentRtu2Ascii(byteArray)
    }

    override fun setValue2RegisterBean(retData: ByteArray?, registerBean: RegisterBean) {
        dataHandleDelegate.setValue2RegisterBean(retData, registerBean)
    }

    override fun setValue2RegisterBeanByHexValue(hexValue: String?, registerBean: RegisterBean) {
        dataHandleDelegate.setValue2RegisterBeanByHexValue(hexValue, registerBean)
    }

    override fun splicingData(data: ByteArray?, callback: (ByteArray) -> Unit, isSplicing: Boolean ) {
        dataHandleDelegate.splicingData(data, callback, isSplicing)
    }
}

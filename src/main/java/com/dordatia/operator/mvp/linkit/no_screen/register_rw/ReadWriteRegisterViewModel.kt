/*
 * Keeps a Modbus register group on screen as list rows, reading and writing the registers over a
 * Linkit connection. setListData must run first: it builds registerBeanMap and dataMap, both keyed
 * by register start address, adds the rows, and sends a read for every register. receiveModbus
 * then matches each reply to a register through the address of the last sent command, updates that
 * register's row and may send a follow-up read. itemClick checks a few address-specific rules
 * before asking the view for an edit or choice dialog, and all results reach the view only through
 * the LiveData fields.
 */
package com.dordatia.operator.mvp.linkit.no_screen.register_rw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dordatia.operator.R
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.INumberHandle
import com.dordatia.operator.util.InverterUpgrade
import com.dordatia.operator.util.NumberHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol
import java.util.Locale

abstract class ReadWriteRegisterViewModel(private val groupId: String) : BaseViewModel(),
    LinKitDataHandle by LinKitDataHandleDelegate(), INumberHandle by NumberHandle() {

    /**
     * Every command is sent through this connecter; while it is null, reads, read-backs and
     * follow-up requests are silently dropped.
     */
    var mainActivity: Connecter? = null

    /**
     * Filled only by setListData, keyed by startAddr; receiveModbus and itemClick ignore any
     * address that is not in it.
     */
    private val registerBeanMap = hashMapOf<Int, RegisterBean>()
    private val dataItems = mutableListOf<MultiItemEntity>()
    /**
     * Holds the row models under the same start-address keys as registerBeanMap; a duplicate
     * address overwrites the earlier map entry, but both rows stay in dataItems.
     */
    var dataMap = mutableMapOf<Int, RegisterOperating<*>>()

    private val notifyItemChangedMutable = MutableLiveData<RegisterOperating<*>>()
    private val notifyDataSetChangedMutable = MutableLiveData<Unit>()
    private val titleMutable = MutableLiveData<RegisterGroup>()
    private val showEditRegisterDialogMutable = MutableLiveData<RegisterBean>()
    private val showListChooseDialogMutable = MutableLiveData<RegisterBean>()

    private val showArcEnableMutable = MutableLiveData<Boolean>()
    private val showTipsMutable = MutableLiveData<Int>()

    fun getData(): List<MultiItemEntity> = dataItems

    val notifyItemChangedLiveData: LiveData<RegisterOperating<*>> get() = notifyItemChangedMutable
    val notifyDataSetChangedLiveData: LiveData<Unit> get() = notifyDataSetChangedMutable
    val titleLiveData: LiveData<RegisterGroup> get() = titleMutable
    val showEditRegisterDialogLiveData: LiveData<RegisterBean> get() = showEditRegisterDialogMutable
    val showListChooseDialogLiveData: LiveData<RegisterBean> get() = showListChooseDialogMutable

    val showArcEnableLiveData: LiveData<Boolean> get() = showArcEnableMutable
    val showTipsLiveData: LiveData<Int> get() = showTipsMutable

    /**
     * Evaluated once, on first access, using the protocol number at that moment; yields null when
     * the protocol has no content or no group id equals groupId.
     */
    protected val registerGroup by lazy {
        val modbusAnalysis = ModbusAnalysis.getInstance()
        val protocolNumber = modbusAnalysis.protocolNumber
        var targetGroup: RegisterGroup? = null
        val protocolContent = ProtocolRepository.takeProtocolContent(protocolNumber)
        protocolContent?.list?.forEach {
            val id = it.id
            if (targetGroup == null && !id.isNullOrBlank() && id == groupId) {
                targetGroup = it
                // This only skips to the next element; the targetGroup == null check is what keeps
                // the first match.
                return@forEach
            }
        }

        targetGroup
    }

    abstract val recycleListData: List<List<RegisterBean?>>


    fun receiveModbus(lastSendCommand: ByteArray, retData: ByteArray) {
        // The reply carries no register identity here, so it is attributed to the address derived
        // from the last sent command; a null address ends handling.
        val address = getSendCmdAddress(lastSendCommand)
        address ?: return
        val registerBean = registerBeanMap[address]
        if (registerBean != null) {
            val strDataContent = getStrDataContent(retData) ?: return
            val dataContent = strDataContent.toCharArray()
            val type = ModbusProtocol.getType(dataContent)
            // Modbus function codes 0x10 and 0x06 are the write-multiple and write-single register
            // replies, so this branch confirms a write, and every other function code is handled
            // as read data.
            if (type == 0x10 || type == 0x06) {
                val address4CommandSendCmd = ModbusProtocol.getAddrStartChars(dataContent)
                // Address 11022 always counts as a setting reply; any other address is accepted
                // only if isSettingCommand says so.
                if (11022 == ModbusProtocol.charArr2Int(address4CommandSendCmd) || ModbusAnalysis.getInstance().isSettingCommand(null, address4CommandSendCmd)) {
                    val registerOperating = dataMap[address] as RegisterOperating<Any>?
                    registerOperating?.let {
                        // The row text is registerBean.value with the units appended, unless the
                        // units are blank or "N/A", for example value 50 with units "Hz" gives "50
                        // Hz".
                        it.value = if (!registerBean.units.isNullOrBlank() && "N/A" != registerBean.units.trim()) {
                            "${registerBean.value} ${registerBean.units}"
                        } else {
                            "${registerBean.value}"
                        }
                        notifyItemChangedMutable.value = it
                    }

                    //单值写入成功后回读状态
                    val isUncheckCmd = !registerBean.writeValues.isNullOrEmpty() && registerBean.writeValues?.size == 1
                    val isUncheckCmdByEnum =
                        (registerBean.enumValues != null && registerBean.enumValues.isNotEmpty()) && registerBean.enumValues?.size == 1

                    if ((isUncheckCmd || isUncheckCmdByEnum) && 9989 != registerBean.startAddr) {
                        sendExecuteStatus(registerBean)
                        return
                    }

                    if (9989 == registerBean.startAddr) {
                        sendReadArcEnable()
                        return
                    }
                }
            } else {
                // Parses the reply into the bean first, so the label built below shows the value
                // just read.
                setValue2RegisterBean(retData, registerBean)
                val registerOperating = dataMap[address] as RegisterOperating<Any>?
                registerOperating?.let {
                    it.value = if (!registerBean.units.isNullOrBlank() && "N/A" != registerBean.units.trim()) {
                        "${registerBean.value} ${registerBean.units}"
                    } else {
                        "${registerBean.value}"
                    }
                    notifyItemChangedMutable.value = it
                }
            }
        } else {
            // Replies for an address without a RegisterBean are only acted on for 9732: "0000"
            // asks the view to show the enable option, "0001" reads register 9989, and any other
            // value is ignored.
            if (address == 9732) {
                val hexValue = getResultHexValue(retData)
                if (hexValue == "0000") {
                    showArcEnableMutable.value = true
                } else if (hexValue == "0001") {
                    //当功能已经开启读取内容
                    sendExecuteStatusByAddress(9989)
                }
            }
        }
    }

    private fun sendReadArcEnable() {
        // Reads one holding register at 9732 with a single retry and a 2000 ms timeout; the reply
        // is handled by the 9732 branch of receiveModbus.
        val byteArrayList = InverterUpgrade.int2CharacterList(9732, 2)
        val command = ModbusProtocol.getHoldingModbusCommand(byteArrayList, 1)
        val linkitCommand = LinkitCommand().apply {
            body = command
            retryTimes = 1
            timeOut = 2000L
        }
        mainActivity?.sendCommand(linkitCommand)
    }

    fun setListData() {
        recycleListData.forEach { list ->
            list.forEach {
                it ?: return@forEach
                val protocolNumber = ModbusAnalysis.getInstance().protocolNumber
                // The protocol's register map takes precedence over the bean from recycleListData
                // whenever it has an entry for the same start address.
                val registerBean = ProtocolRepository.getRegisterMap(protocolNumber).get(it.startAddr) ?: it

                // Permission masks use 0x4 for read and 0x2 for write. When the bean is not marked
                // for secondary authority, the mask is 0, so the row gets type 0.
                val addIsSecondaryAuthority = if (ModbusAnalysis.getInstance().isSuperPasswordInput) {
                    //超级密码都可以读写
                    7
                } else {
                    if (registerBean.isSecondaryAuthority) {
                        val secondaryAuthorityRW = registerBean.secondaryAuthorityRW
                        // A secondary-authority bean without secondaryAuthorityRW keeps the full
                        // mask 7, so its own rw flags apply unchanged.
                        var addIsSecondaryAuthority = 7
                        if (secondaryAuthorityRW != null) {
                            addIsSecondaryAuthority = if (secondaryAuthorityRW.lowercase(Locale.ROOT).contains("r")) {
                                0x4
                            } else {
                                0
                            }
                            addIsSecondaryAuthority = if (secondaryAuthorityRW.lowercase(Locale.ROOT).contains("w")) {
                                addIsSecondaryAuthority or 0x2
                            } else {
                                addIsSecondaryAuthority
                            }
                        }

                        addIsSecondaryAuthority
                    } else {
                        0
                    }
                }


                val rw = registerBean.rw
                var add = 0
                add = if (rw != null && rw.lowercase(Locale.ROOT).contains("r")) {
                    add or 0x4
                } else {
                    add
                }
                add = if (rw != null && rw.lowercase(Locale.ROOT).contains("w")) {
                    add or 0x2
                } else {
                    add
                }

                registerBeanMap[registerBean.startAddr!!] = registerBean
                // The row type is rw ANDed with the authority mask, for example rw "RW" gives 6,
                // secondaryAuthorityRW "r" gives 4, and 6 and 4 gives 4, which is read-only.
                val operating = RegisterOperating(
                    key = registerBean.startAddr!!,
                    name = registerBean.name!!,
                    value = "",
                    type = add and addIsSecondaryAuthority
                )
                dataItems.add(operating)
                dataMap[registerBean.startAddr!!] = operating
            }
            // A RegisterGroupBar is appended after each inner list, including a list whose entries
            // were all null.
            dataItems.add(RegisterGroupBar())
        }

        notifyDataSetChangedMutable.postValue(null)

        // The reads go out only after every register is in registerBeanMap, so each reply can find
        // its bean.
        refreshRegistersData()
    }

    fun refreshRegistersData() {

        registerBeanMap.values.forEach {
            // A size of 2 or 3 (size / 2 == 1) is judged by readOne, and any other size by
            // readMultiple; a read code of 4 selects the input-register command, which is Modbus
            // function 4, and anything else reads holding registers.
            val isInput = it.size?.let { size ->
                if (size / 2 == 1) {
                    it.readOne?.toIntOrNull() == 4
                } else {
                    it.readMultiple?.toIntOrNull() == 4
                }
            } ?: (it.readMultiple?.toIntOrNull() == 4)

            val startAddr = it.startAddr
            startAddr ?: return@forEach
            val addrList = InverterUpgrade.int2CharacterList(startAddr, 2)
            val size = it.size
            size ?: return@forEach
            // size / 2 is passed as the register count, for example size 4 requests 2 registers.
            val byteArray = if (isInput) {
                ModbusProtocol.getInputModbusCommand(
                    addrList,
                    size / 2
                )
            } else {
                ModbusProtocol.getHoldingModbusCommand(
                    addrList,
                    size / 2
                )
            }
            // These reads keep the default retry and timeout of LinkitCommand, unlike the 2000 ms
            // single-retry follow-up commands.
            val linkitCommand = LinkitCommand().apply {
                body = byteArray
            }
            mainActivity?.sendCommand(linkitCommand)
        }
    }


    fun itemClick(registerOperation: RegisterOperating<*>) {
        val registerBean = registerBeanMap[registerOperation.key] ?: return
        when (registerBean.startAddr) {
            9987 -> {
                // Register 9987 is editable only when the stored GRID_STANDARD parses to 7; a
                // missing or non-numeric value also shows the tip.
                val gridStandard = ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["GRID_STANDARD"]
                if (gridStandard?.toIntOrNull() != 7) {
                    //提示只支持 CEI
                    showTipsMutable.value = R.string.lcd_msg_only_cei021
                    return
                }
            }

            9767 -> {
                val modbusBasicInfoBean = ModbusAnalysis.getInstance()?.modbusBasicInfoBean
                val deviceType = modbusBasicInfoBean?.deviceType
                // The grid-standard block applies only to device types 5 and 7; other device types
                // go straight to the dialog choice.
                if (deviceType == 7 || deviceType == 5) {
                    val gridStandard = ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["GRID_STANDARD"]
                    val curRegulations = gridStandard?.toIntOrNull()
                    //当前法规下不能设置
                    if (curRegulations == 10 || curRegulations == 19 || curRegulations == 21 || curRegulations == 20 || curRegulations == 27) {
                        showTipsMutable.value = R.string.current_regulations_cannot_operate
                        return
                    }
                }
            }
        }

        // Types "1" and "2" open the edit dialog and "5" opens the list chooser; any other type
        // makes the click do nothing.
        when (registerBean.type) {
            "1", "2" -> {
                showEditRegisterDialogMutable.postValue(registerBean)
            }

            "5" -> {
                showListChooseDialogMutable.postValue(registerBean)
            }
        }
    }

    /**
     * Used after 9732 reports "0001", so register 9989 is read with one register, a single retry
     * and a 2000 ms timeout.
     */
    private fun sendExecuteStatusByAddress(address: Int) {
        val byteArrayList = InverterUpgrade.int2CharacterList(address, 2)
        val byteArray = ModbusProtocol.getHoldingModbusCommand(byteArrayList, 1)
        val linkitCommand = LinkitCommand().apply {
            body = byteArray
            retryTimes = 1
            timeOut = 2000L
        }
        mainActivity?.sendCommand(linkitCommand)
    }

    private fun sendExecuteStatus(registerBean: RegisterBean) {
        // Re-reads the whole register span, size / 2 registers from startAddr, so the reply passes
        // through the read branch of receiveModbus and refreshes the row.
        val byteArray = ModbusProtocol.getHoldingModbusCommand(InverterUpgrade.int2CharacterList(registerBean.startAddr!!, 2), registerBean.size!! / 2)
        val linkitCommand = LinkitCommand().apply {
            body = byteArray
            retryTimes = 1
            timeOut = 2000L
        }
        mainActivity?.sendCommand(linkitCommand)
    }

    fun getTitle() {
        // Posts whatever registerGroup resolved to, null included, so the observer has to handle a
        // missing group.
        titleMutable.postValue(registerGroup)
    }
}

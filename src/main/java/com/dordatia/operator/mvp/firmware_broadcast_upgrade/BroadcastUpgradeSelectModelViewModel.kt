/*
 * Queries the connected device for the inverters it sees, marks those whose model matches the
 * chosen firmware's hardware model, and publishes the list for selection. sendQryInvModVers sends
 * the query through mainActivity, and receiveAgent is then fed each reply. receiveAgent parses the
 * entries into Inverter rows and either posts the gathered list or asks for the next page. The
 * firmware record is looked up once, lazily, from the id, and it drives both the title and which
 * rows can be selected. Every LinKitDataHandle override forwards to one private delegate.
 */
package com.dordatia.operator.mvp.firmware_broadcast_upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.util.LinKitProtocol
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate

class BroadcastUpgradeSelectModelViewModel(val id: String):BaseViewModel(),LinKitDataHandle {

    /**
     * Every LinKitDataHandle override forwards here, and receiveAgent reaches it through
     * getStrDataContent to turn the reply bytes into text.
     */
    private val linKitDataHandleDelegate: LinKitDataHandleDelegate = LinKitDataHandleDelegate()
    /**
     * Must be set before querying, because while it is null sendQryInvModVers builds the command
     * but sends nothing.
     */
    var mainActivity: Connecter? = null
    /**
     * Holds the modbus ids of rows whose model matches the firmware. receiveAgent fills it and
     * nothing here clears it, so repeated queries only add ids.
     */
    private val mutableIdSet = HashSet<String>()
    /**
     * A read-only view of the same set rather than a copy, so it shows ids added later.
     */
    val idSet:Set<String> get() = mutableIdSet
    /**
     * Grows with each continued response, so each page is appended to the earlier ones. It is
     * cleared once the complete list is posted on transEnd.
     */
    private val inverterList: ArrayList<Inverter> = ArrayList()
    private val mutableInverterListLiveData = MutableLiveData<List<Inverter>>()
    private val mutableTitleLiveData = MutableLiveData<String>()
    /**
     * Looked up on first use only. If it is null, no row can match because the parsed model is
     * never null, and the title becomes an empty string.
     */
    val selectedFirmware:FirmwareInfo? by lazy {
        FirmwareRepository.takeFirmwareInfoById(id)
    }

    val inverterListLiveData:LiveData<List<Inverter>> get() = mutableInverterListLiveData

    /**
     * Each read of this getter posts the hardware model again, so an observer may receive the same
     * title more than once. postValue lets the read happen off the main thread.
     */
    val titleLiveData: LiveData<String> get() {
        val hardwareModel = selectedFirmware?.hardwareModel
        mutableTitleLiveData.postValue(hardwareModel.orEmpty())
        return mutableTitleLiveData
    }

    /**
     * Sets a 4000 ms timeout. receiveAgent compares lastSendCommand against these same command
     * bytes to recognise the reply, and it calls this again for every further page.
     */
    fun sendQryInvModVers(){
        val command = LinKitProtocol.getQryInvModVersCommand()
        val linkitCommand = LinkitCommand()
        linkitCommand.body = command
        linkitCommand.timeOut = 4000
        mainActivity?.sendCommand(linkitCommand)
    }

    // Response is space separated "modbusId,sn,model,lcdVersion,dspVersion" entries,
    // the last token tells whether the list is complete or more must be requested.
    fun receiveAgent(lastSendCommand: ByteArray?, retData: ByteArray?) {
        // Only replies to the inverter query are handled, and replies to any other command are
        // ignored.
        when {
            // A null lastSendCommand never equals the query bytes, so such a reply is skipped.
            lastSendCommand.contentEquals(LinKitProtocol.getQryInvModVersCommand()) -> {
                // A reply with no text content is dropped before parsing.
                val dataContent = getStrDataContent(retData)?:return
                // For example, "1,S1,M_A,1.0,2.0 2,S2,M_B toBeContinue" adds two rows, the second
                // with empty versions, and then resends the query.
                val list = dataContent.split(" ")
                // split always returns at least one piece, so last() cannot throw here.
                val lastElement = list.last()
                // A reply that ends in any other token is discarded, together with all of its
                // entries.
                if(lastElement.startsWith("transEnd") || lastElement.startsWith("toBeContinue")){
                    // Stops before the last index so the status token is not parsed as an
                    // inverter.
                    for(i in 0 until list.lastIndex){
                        val singleList = list[i].split(",")
                        // Underscores become spaces before the comparison, so "M_A" must equal a
                        // hardwareModel of "M A" exactly. A missing field gives "".
                        val model = if(2 < singleList.size) singleList[2].replace("_"," ") else ""
                        val selectable = model == selectedFirmware?.hardwareModel
                        // split always returns at least one piece, so this is never null. An entry
                        // with no commas gives a row that has only an id.
                        val modbusId: String? = if(singleList.size>0) singleList[0] else null
                        if(selectable && modbusId != null) {
                            mutableIdSet.add(modbusId)
                        }
                        // A matching row starts checked and selectable. Any other row is listed
                        // unchecked and cannot be selected.
                        val inverter = Inverter(
                            modbusId = modbusId.orEmpty(),
                            sn = if(singleList.size>1) singleList[1] else "",
                            model = model,
                            lcdVersion = if(singleList.size>3) singleList[3] else "",
                            dspVersion = if(singleList.size>4) singleList[4] else "",
                            check = selectable,
                            selectable = selectable)
                        inverterList.add(inverter)
                    }
                    if(lastElement.startsWith("transEnd")){
                        // Posts a copy so that clearing the buffer on the next line does not empty
                        // the list the observers received.
                        mutableInverterListLiveData.postValue(ArrayList(inverterList))
                        inverterList.clear()
                    }else if(lastElement.startsWith("toBeContinue")){
                        // Requests the next page, while the rows gathered so far stay buffered
                        // until transEnd.
                        sendQryInvModVers()
                    }
                }
            }
        }
    }

    /**
     * Only the error text reaches observers, and the timed-out command is not resent here.
     */
    fun commandTimeOut(lastSendCommand: ByteArray, errStr: String?) {
        error.postValue(errStr)
    }

    override fun cacheRegisterData(protocolNumber: String, address: Int, data: ByteArray?) {
        linKitDataHandleDelegate.cacheRegisterData(protocolNumber,address,data)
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

    override fun splicingData(
        data: ByteArray?,
        callback: (ByteArray) -> Unit,
        isSplicing: Boolean,
    ) {
        linKitDataHandleDelegate.splicingData(data, callback, isSplicing)
    }
}

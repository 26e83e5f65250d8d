/*
 * Reads and writes device registers as Modbus ASCII frames sent through the shared LinkRepository
 * connection, stores the decoded replies on the same RegisterBean objects that describe the
 * registers, and sends hand-built upgrade frames. Bean-level calls work out a function code and
 * register count from the register's size. They then go through the numeric readRegister or the
 * private writeRegister, which build the packet, send it and check the reply. Batch reads split
 * registers into groups, read each group in one request, and fall back to one read per register
 * when the group read fails. sendUpgradeCmd builds its frame by hand and accepts only its own
 * reply codes.
 */
package com.dordatia.operator.smart_link.data.repository.inv_repository

import com.dordatia.operator.bean.protocol.GroupRegisterBean
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.data_packet.modbus.ModbusAsciiPacket
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.ReadRegisterRequest
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.WriteMultipleRegistersRequest
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.WriteSingleRegisterRequest
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response.ModbusResponse
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import com.dordatia.operator.smart_link.data.error.HardwareKnownError
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import java.util.LinkedList
import java.util.Locale

/**
 * The modbusId property is used only by sendUpgradeCmd; every other method takes its own modbusId
 * parameter, which shadows it.
 */
class DcInvRepository(override var modbusId: Int) : InvRepository,
    IHandleRegister by HandleRegister() {
    /**
     * This is the default timeout for sendUpgradeCmd; the other methods take their timeout as a
     * parameter.
     */
    override var timeout: Long = 8000L

    /**
     * Checks its inputs, builds the request and returns the raw reply text for the caller to
     * parse. A missing link repository or a null reply becomes CommandFailedThrowable.
     */
    private suspend fun writeRegister(
        fCode: Int,
        rAddress: Int?,
        registerCount: Int?,
        value: String?,
        readValidation: Boolean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): String {
        if (rAddress == null) {
            throw CommandFailedThrowable("register startAddress is null")
        }
        val count = registerCount ?: throw CommandFailedThrowable("register size is null")
        val mValue = value ?: throw CommandFailedThrowable("value is null")
        // A count of one goes out as a single-register write; any other count, zero included, goes
        // out as a multi-register write that carries the count.
        val pdu = if (count == 1) {
            WriteSingleRegisterRequest(fCode, rAddress, mValue)
        } else {
            WriteMultipleRegistersRequest(fCode, rAddress, count,mValue)
        }
        val sendData =
            (ModbusAsciiPacket(modbusId, pdu).toByteArray() ?: throw CommandFailedThrowable("写入寄存器失败"))
        val bytes = LinkRepository.repository?.send(
            65.toByte(),
            sendData,
            timeout,
            retryTimes
        ) ?: throw CommandFailedThrowable("写入寄存器失败")
        return String(bytes)
    }

    /**
     * 读取寄存器信息
     */
    override suspend fun readRegister(
        fCode: Int,
        rAddress: Int,
        registerCount: Int,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): String {
        // The reply is accepted only if it parses to a ModbusResponse that reports success and
        // echoes the requested function code. An exception reply, or one with a different code,
        // throws HardwareKnownError with the reply's code, and anything unparsable throws
        // CommandFailedThrowable. On success the response data is returned as hex text.
        val pdu = ReadRegisterRequest(fCode, rAddress, registerCount)
        val sendData =
            (ModbusAsciiPacket(modbusId, pdu).toByteArray() ?: throw CommandFailedThrowable("发送命令失败"))
        val content = LinkRepository.repository?.send(
            65.toByte(),
            sendData,
            timeout,
            retryTimes
        ) ?: throw CommandFailedThrowable("读取寄存器失败")
        val asciiInv = ModbusAsciiPacket.Create(String(content))
        val response =
            asciiInv?.pdu ?: throw CommandFailedThrowable("读取寄存器失败")
        if (response is ModbusResponse) {
            if (!response.isSuccess) {
                throw HardwareKnownError(response.getFunctionCode())
            } else {
                val resFCode = response.getFunctionCode()
                if (resFCode != fCode) {
                    throw HardwareKnownError(resFCode)
                }
                return response.asciiData
            }
        } else {
            throw CommandFailedThrowable("读取寄存器失败")
        }
    }

    override suspend fun <T> writeRegister(
        register: RegisterBean,
        value: T,
        readValidation: Boolean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): Boolean {
        val size = register.size ?: throw CommandFailedThrowable("register size is null")
        val startAddress = register.startAddr
        // The size is halved to get the register count, so size 4 writes two registers with a
        // multi-register code, and size 1 gives a count of 0. Codes are parsed as decimal, so
        // writeMultiple "16" gives 0x10, and a missing or non-decimal value falls back to 0x10.
        // Sizes of 2 or less use writeOne, or 0x06 if it is missing.
        val fCode = if (size > 2) {
            register.writeMultiple?.toIntOrNull() ?: 0x10
        } else {
            register.writeOne?.toIntOrNull()
        }?:0x06
        val mValue = formatValueByRegister(register, value)
        val response = ModbusAsciiPacket.Create(
            writeRegister(
                fCode,
                startAddress,
                size/2,
                mValue,
                readValidation,
                timeout,
                retryTimes,
                modbusId
            )
        )
        val pdu = response?.pdu
        if (pdu is ModbusResponse) {
            if (pdu.isSuccess) {
                // A single-register write is confirmed by comparing the reply data with the
                // written value as hex numbers, so "00FF" matches "ff". An unparsable side maps to
                // MAX_VALUE or MIN_VALUE, so it cannot match, and the method reaches return false.
                if(size/2 == 1){
                    val pduData = pdu.asciiData
                    val pduToInt = pduData.toIntOrNull(16) ?: Int.MAX_VALUE
                    val mValueToInt = mValue.toIntOrNull(16) ?: Int.MIN_VALUE
                    if (pduToInt== mValueToInt) {
                        register.originalValue = pdu.asciiData
                        formatRegister(register)
                        return true
                    }
                }else{
                    val writeFunction = register.rw
                    // If the register is readable (rw contains r in any case) and readValidation
                    // is set, the write is checked by reading back after 500 ms, and the read-back
                    // stores its value on the register itself. Otherwise the written value is
                    // taken as the new value without a read.
                    if(writeFunction != null && writeFunction.lowercase(Locale.ROOT).contains('r') && readValidation){
                        delay(500)
                        val registerBean = readRegister(register, timeout, retryTimes, modbusId)
                        return registerBean.originalValue.equals(mValue, ignoreCase = true)
                    }
                    register.originalValue = mValue
                    formatRegister(register)
                    return true
                }
            } else {
                throw HardwareKnownError(pdu.getFunctionCode())
            }
        } else {
            throw CommandFailedThrowable("写入寄存器失败")
        }
        return false
    }



    override suspend fun readRegister(
        register: RegisterBean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): RegisterBean {
        // Changes and returns the same bean: originalValue holds the raw hex text, and
        // formatRegister works out the rest from it. The function code comes from readMultiple
        // above size 2 and from readOne otherwise, parsed as decimal. Unlike writes, there is no
        // default, so a missing code throws.
        val size = register.size ?: throw CommandFailedThrowable("register size is null")
        val startAddress = register.startAddr ?: throw CommandFailedThrowable("register startAddress is null")
        val fCode = if (size > 2) {
            register.readMultiple?.toIntOrNull()
        } else {
            register.readOne?.toIntOrNull()
        } ?: throw CommandFailedThrowable("register function code is null")
        register.originalValue = readRegister(fCode, startAddress, size / 2,timeout,retryTimes,modbusId)
        formatRegister(register)
        return register
    }

    override suspend fun readASetOfRegisters(registerArray: List<RegisterBean>,timeout: Long,retryTimes: Int,modbusId: Int): List<RegisterBean> {
        val mutableList = LinkedList<RegisterBean>()
        // The output follows group order, and a failed single-register read is left out, so the
        // result can be shorter than the input.
        val groupRegisters: List<List<RegisterBean>> = getRegisterGroupList(registerArray)
        groupRegisters.forEach {
            // Read the whole group at once; on failure fall back to one register at a time. A
            // timed-out read (execute's TimeoutCancellationException) falls back too; only a
            // cancelled caller stops the reads.
            val string = it.firstOrNull()?.let { first ->
                kotlin.runCatching {
                    // A group is read from its first register's address, using that register's
                    // readMultiple and the summed register count of the whole group. A missing
                    // field on the first register throws inside runCatching, which triggers the
                    // fallback.
                    readRegister(
                        first.readMultiple!!.toInt(),
                        first.startAddr!!,
                        it.sumOf { it!!.size!!/2 },
                        timeout,
                        retryTimes,
                        modbusId
                    )
                }.onFailure { coroutineContext.ensureActive() }.getOrNull()
            }
            if (string != null) {
                // If splitting the reply returns null, that group adds nothing and is not retried
                // one register at a time.
                val registerList = valueStrToRegisterArray(string, it)
                registerList?.let { registers ->
                    mutableList.addAll(registers)
                }
            } else {
                it.forEach { register ->
                    kotlin.runCatching {
                        val readRegister = readRegister(register!!,timeout,retryTimes,modbusId)
                        mutableList.add(readRegister)
                    }.onFailure { coroutineContext.ensureActive() }
                }
            }
        }
        return mutableList
    }

    override suspend fun readRegistersByGroupId(
        groupId: String,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): List<RegisterBean> {
        // Every protocol group whose id matches is used; no match, or an empty result, throws.
        val currentProtocolRegisterGroup =
            ProtocolManager.getCurrentProtocolRegisterGroup {
                it?.id == groupId
            }?.takeUnless { it.isNullOrEmpty() }
                ?: throw CommandFailedThrowable("读取寄存器失败")
        val registerList = LinkedList<RegisterBean>()
        currentProtocolRegisterGroup.forEach {
            // Each entry is looked up by startAddr in currentProtocolRegisterMap, so the reads
            // update the shared beans from that map. Entries with no map entry are skipped, and a
            // register listed twice is read twice.
            it.templateList?.forEach { register ->
                register ?: return@forEach
                val registerBean =
                    ProtocolManager.currentProtocolRegisterMap?.get(register.startAddr!!)
                registerBean ?: return@forEach
                registerList.add(registerBean)
            }
            it.groupTemplateList?.forEach { groupRegisterBean: GroupRegisterBean ->
                val keys = groupRegisterBean.keys
                keys?.forEach keys@{ register ->
                    register ?: return@keys
                    val registerBean =
                        ProtocolManager.currentProtocolRegisterMap?.get(register.startAddr!!)
                    registerBean ?: return@keys
                    registerList.add(registerBean)
                }
            }
        }
        return readASetOfRegisters(registerList, timeout, retryTimes, modbusId)
    }

    // Builds the Modbus ASCII frame by hand; only reply function codes 0x6E/0x6F are accepted
    suspend fun sendUpgradeCmd(
        fCode: Int,
        address: Int,
        length: Int,
        data: String = "",
        timeout: Long = this.timeout,
        retryTimes: Int = 2
    ): String{
        // The frame holds slave address, function code, a 4-digit address, length and then data,
        // all in hex. For example, modbusId 1, fCode 0x10, address 0x100 and length 4 give "01" +
        // "10010004". A value wider than its field, such as fCode 0x123, prints extra digits and
        // shifts the frame.
        val head = String.format("%02x", modbusId)
        val content = String.format("%02x%04x%02x%s",fCode,address,length,data)
        // The LRC is computed over the uppercase text without the colon, which matches the
        // uppercased frame that is sent.
        val lrc = ModbusAsciiPacket.getLrcData((head + content).uppercase(Locale.ROOT))
        val bytes = LinkRepository.repository?: throw CommandFailedThrowable("发送失败")
        val string = head + content + String.format("%02x",lrc).uppercase()
        val toByteArray = (":$string\r\n").uppercase().toByteArray()
        val recv =  bytes.send(65.toByte(),toByteArray,timeout,retryTimes)
        if(recv!=null){
            val recvStr = String(recv)
            if(!recvStr.startsWith(":")){ throw CommandFailedThrowable("解析失败") }
            if(recvStr.length < 5) { throw CommandFailedThrowable("解析失败") }
            // The reply's address field is only checked to be hex; it is not compared with
            // modbusId.
            recvStr.substring(1,3).toIntOrNull(16)?: throw CommandFailedThrowable("解析失败")
            val recFCode = recvStr.substring(3,5).toIntOrNull(16)?: throw CommandFailedThrowable("解析失败")
            if(recFCode == 0x6e || recFCode == 0x6f){
                // Returns everything after the function code, with no LRC check and no trimming of
                // the reply.
                return recvStr.substring(5)
            }
            throw CommandFailedThrowable("发送失败")
        }else{
            throw CommandFailedThrowable("发送失败")
        }
    }
}

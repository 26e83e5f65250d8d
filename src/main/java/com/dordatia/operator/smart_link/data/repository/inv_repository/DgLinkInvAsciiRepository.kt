/*
 * Reads and writes inverter Modbus registers through a DG module, turning RegisterBean metadata
 * into requests sent by HardwareDataSource with a caller-supplied timeout and retry count. Plain
 * reads (command 6) and writes (command 7) send a JSON body inside a DgPacket. Reads with function
 * code 0x42 or 0x49 instead wrap a Modbus ASCII frame in a DgTransparentPacket. Batch reads first
 * try one combined request per register group and fall back to per-register reads. Value
 * formatting, grouping and splitting are all forwarded to one HandleRegister. Transport or
 * missing-data failures raise CommandFailedThrowable, while device error codes raise
 * HardwareKnownError.
 */
package com.dordatia.operator.smart_link.data.repository.inv_repository

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.data_packet.DgPacket
import com.dordatia.operator.smart_link.data.data_packet.DgTransparentPacket
import com.dordatia.operator.smart_link.data.data_packet.dg.DgGetModbus
import com.dordatia.operator.smart_link.data.data_packet.dg.DgGetModbusResponse
import com.dordatia.operator.smart_link.data.data_packet.dg.DgSetModbus
import com.dordatia.operator.smart_link.data.data_packet.dg.DgSetModbusResponse
import com.dordatia.operator.smart_link.data.data_packet.dg.GetMb
import com.dordatia.operator.smart_link.data.data_packet.dg.SetMb
import com.dordatia.operator.smart_link.data.data_packet.modbus.ModbusAsciiPacket
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.ReadRegisterRequest
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response.ModbusResponse
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import com.dordatia.operator.smart_link.data.error.HardwareKnownError
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.google.gson.Gson
import java.io.IOException
import java.text.ParseException
import java.util.LinkedList
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**
 * DG 模块 Ascii 协议实现
 */
class DgLinkInvAsciiRepository : InvRepository, IHandleRegister {

    /**
     * Shared converter that every formatting, grouping and splitting override at the end of the
     * class forwards to.
     */
    private val handleRegister: HandleRegister = HandleRegister()

    private val gson = Gson()

    override var modbusId: Int = 1

    override var timeout: Long = 8_000


    /**
     * 发送 DG 命令并返回响应数据
     */
    suspend fun execute(
        functionCode: Byte,
        params: String? = null,
        timeout: Long = 5_000,
        retryTimes: Int = 2,
    ): ByteArray {
        // A null params becomes an empty payload, so a command without parameters still sends a
        // packet.
        val dgPacket = DgPacket.Create(functionCode, params?.toByteArray() ?: byteArrayOf())

        val receivePacket = HardwareDataSource.execute(
            dgPacket,
            timeout,
            retryTimes
        )
        // Only a packet passing isCorrect yields its data; any other reply throws rather than
        // returning an empty array.
        if (receivePacket.isCorrect()) {
            return receivePacket.getData()
        } else {
            throw CommandFailedThrowable("failed to accept data")
        }
    }

    /**
     * 写单个寄存器
     */
    override suspend fun <T> writeRegister(
        register: RegisterBean,
        value: T,
        readValidation: Boolean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): Boolean {
        // Both fields must be present before anything is sent; a missing one aborts the write with
        // no request made.
        val size: Int = register.size ?: run {
            throw CommandFailedThrowable("register size is null")
        }
        val startAddr: Int = register.startAddr ?: run {
            throw CommandFailedThrowable("register startAddress is null")
        }
        // size is halved to get the register count, and anything above 2 selects the
        // multi-register code. For example, size 4 gives count 2 and writeMultiple parsed as a
        // decimal string, or 0x10 if absent or non-numeric. Size 2 gives count 1 and writeOne, or
        // 0x06.
        val registerSize: Int = size / 2
        val functionCode: Int = if (size > 2) {
            register.writeMultiple?.toIntOrNull() ?: 0x10
        } else {
            register.writeOne?.toIntOrNull() ?: 0x06
        }

        // The typed value becomes the register string that is sent and later compared; this
        // conversion is declared to throw ParseException.
        val registerValue: String = formatValueByRegister(register, value)

        val receiveValue: String = writeRegister(
            fCode = functionCode,
            rAddress = startAddr,
            registerCount = registerSize,
            value = registerValue,
            readValidation = readValidation,
            timeout = timeout,
            retryTimes = retryTimes,
            modbusId = modbusId
        )

        // r == 0 means the device accepted the write; any other r is raised as mbe, or -1 when mbe
        // is absent.
        val writeResponse = gson.fromJson(receiveValue, DgSetModbusResponse::class.java)
        if (writeResponse.r == 0) {
            // Read-back happens only when rw contains 'r' in any case and the caller asked for
            // validation. The read overwrites the register's values, and a mismatch returns false
            // instead of throwing.
            val canWrite = register.rw?.lowercase()?.contains('r') ?: false
            if (canWrite && readValidation) {
                delay(500)
                // 读取更新后的值再对比
                val readValue: RegisterBean = readRegister(register, timeout, retryTimes, modbusId)
                // The comparison ignores case, so "00FF" written and "00ff" read back count as
                // equal.
                return registerValue.equals(readValue.originalValue, true)
            } else {
                // Without read-back, the written string is stored as the register's raw value and
                // reformatted, so callers see the new value at once.
                register.originalValue = registerValue
                formatRegister(register)
                return true
            }
        } else {
            throw HardwareKnownError(writeResponse.mbe ?: -1)
        }
    }

    /**
     * 写单个寄存器 细节实现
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
        // The parameters are nullable, so each one is checked again here before the request is
        // built.
        if (rAddress == null) {
            throw CommandFailedThrowable("register startAddress is null")
        }
        if (registerCount == null) {
            throw CommandFailedThrowable("register size is null")
        }
        if (value == null) {
            throw CommandFailedThrowable("value is null")
        }

        // SetMb takes register count, function code, slave id, start address and value in that
        // order; Gson serializes it as the command 7 body.
        val request = DgSetModbus(SetMb(registerCount, fCode, modbusId, rAddress, value))
        val jsonString = gson.toJson(request)

        val dgPacket = DgPacket.Create(
            7,
            jsonString.toByteArray()
        )

        val receivePacket = HardwareDataSource.execute(
            dgPacket,
            timeout,
            retryTimes
        )
        // Returns the raw JSON reply text; the public writeRegister parses it into
        // DgSetModbusResponse.
        return if (receivePacket.isCorrect()) {
            String(receivePacket.getData())
        } else {
            throw CommandFailedThrowable("failed to accept data")
        }
    }


    override suspend fun readRegister(
        register: RegisterBean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): RegisterBean {
        // Same derivation as the write path, but with no default codes: a missing or non-numeric
        // readOne/readMultiple throws.
        val size: Int = register.size ?: run {
            throw CommandFailedThrowable("register size is null")
        }
        val startAddr: Int = register.startAddr ?: run {
            throw CommandFailedThrowable("register startAddress is null")
        }
        val registerSize: Int = size / 2
        val functionCode: Int = if (size > 2) {
            register.readMultiple?.toIntOrNull()
        } else {
            register.readOne?.toIntOrNull()
        } ?: throw CommandFailedThrowable("register function code is null")

        // The raw string goes into originalValue and formatRegister derives the display value; the
        // same bean instance is returned, mutated.
        register.originalValue = readRegister(functionCode, startAddr, registerSize, timeout, retryTimes, modbusId)
        formatRegister(register)
        return register
    }

    override suspend fun readRegister(
        fCode: Int,
        rAddress: Int,
        registerCount: Int,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): String {
        // 功能码 0x42、0x49 通过透传读取
        if (fCode == 0x42 || fCode == 0x49) {
            // 透传
            val modbusAciiRequest = ModbusAsciiPacket(
                modbusAddress = modbusId,
                pdu = ReadRegisterRequest(
                    functionCode = fCode,
                    registerAddress = rAddress,
                    registerCount = registerCount
                )
            )

            // A null encoding is treated as a send failure before anything reaches the hardware.
            val modbusAciiRequestByteArray = modbusAciiRequest.toByteArray()
                ?: throw CommandFailedThrowable("发送命令失败")

            val dgTransparentPacket = DgTransparentPacket.Create(0, modbusAciiRequestByteArray)

            val receivePacket = HardwareDataSource.execute(
                dgTransparentPacket,
                timeout,
                retryTimes
            )
            if (receivePacket.isCorrect()) {
                // A null resultCode also differs from 0, so it is raised as error -1.
                val resultCode = receivePacket.resultCode
                if (resultCode != 0) {
                    throw HardwareKnownError(resultCode ?: -1)
                }

                // A reply that does not parse as an ASCII frame leaves pdu null and falls through
                // to the generic read failure.
                val modbusAciiResponse = ModbusAsciiPacket.Create(
                    String(receivePacket.transparentContent)
                )
                val pdu = modbusAciiResponse?.pdu
                if (pdu is ModbusResponse) {
                    // The reply must report success and echo the requested function code.
                    // Otherwise the received function code is raised as the error code, and on
                    // success the ASCII data string is returned unchanged.
                    if (pdu.isSuccess && pdu.getFunctionCode() == fCode) {
                        return  pdu.asciiData
                    } else {
                        throw HardwareKnownError(pdu.getFunctionCode())
                    }
                } else {
                    throw CommandFailedThrowable("读取寄存器失败")
                }
            } else {
                throw CommandFailedThrowable("failed to accept data")
            }
        }
        // 读单个
        val jsonString = gson.toJson(
            DgGetModbus(
                GetMb(
                    c = registerCount,
                    f = fCode,
                    id = modbusId,
                    s = rAddress
                )
            )
        )

        // Non-transparent reads send GetMb as JSON under command 6.
        val dgPacket = DgPacket.Create(
            6,
            jsonString.toByteArray()
        )

        val receivePacket = HardwareDataSource.execute(
            dgPacket,
            timeout,
            retryTimes
        )
        return if (receivePacket.isCorrect()) {
            val response = Gson()
                .fromJson(String(receivePacket.getData()), DgGetModbusResponse::class.java)

            val resultCode = response.r
            val value = response.v

            // A reply needs r == 0 and a present v. The error code prefers mbe, then r, then -1,
            // so r = 0 with v missing and no mbe raises 0.
            if (resultCode != 0 || value == null) {
                throw HardwareKnownError(response.mbe ?: resultCode ?: -1)
            }
            value
        } else {
            throw CommandFailedThrowable("failed to accept data")
        }
    }



    override suspend fun readASetOfRegisters(
        registerArray: List<RegisterBean>,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int,
    ): List<RegisterBean> {

        // Each group is read with one request based on its first register's readMultiple and
        // startAddr.
        val registerGroups = getRegisterGroupList(registerArray)

        val registerList = LinkedList<RegisterBean>()

        registerGroups.forEach { registers: List<RegisterBean> ->
            val value = registers.firstOrNull()?.let {
                kotlin.runCatching {
                    readRegister(
                        fCode = it.readMultiple.toInt(),
                        rAddress = it.startAddr!!,
                        registerCount = registers.sumOf { r -> r.size!! / 2 },
                        timeout = timeout,
                        retryTimes = retryTimes,
                        modbusId = modbusId
                    )
                }.onFailure { coroutineContext.ensureActive() }.getOrNull()
            }
            if (value != null) {
                // The combined value is split across the group's registers; a null split adds
                // nothing for that group.
                val valueRegisterList = valueStrToRegisterArray(value = value, registerArray = registers)
                valueRegisterList?.let { it ->
                    registerList.addAll(it)
                }
            } else {
                // Fallback reads each register alone, and ones that still fail are dropped, so the
                // result can be shorter than the input.
                registers.forEach {
                    kotlin.runCatching {
                        registerList.add(readRegister(it, timeout, retryTimes, modbusId))
                    }.onFailure { coroutineContext.ensureActive() }
                }
            }
        }

        // Order follows the groups, then their members.
        return registerList
    }

    /**
     * 根据 寄存器分组Id，读取通用寄存器
     */
    @Throws(IOException::class)
    override suspend fun readRegistersByGroupId(
        groupId: String,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): List<RegisterBean> {

        // Groups are matched by id from the current protocol, and no match aborts the read.
        val registerGroups = ProtocolManager.getCurrentProtocolRegisterGroup {
            it?.id == groupId
        }
        if (registerGroups.isNullOrEmpty()) {
            throw CommandFailedThrowable("读取寄存器失败")
        }

        val registerList = LinkedList<RegisterBean>()

        registerGroups.forEach extracted@ {
            it.templateList?.forEach regi@ { register ->
                if (register == null) {
                    return@regi
                }
                // Each template entry is swapped for the protocol map's bean with the same
                // startAddr, and entries absent from the map are skipped. A null startAddr throws
                // here, outside any runCatching.
                ProtocolManager.getCurrentProtocolRegisterMap()?.get(register.startAddr!!)?.run {
                    registerList.add(this)
                }
            }

            // Each groupTemplateList entry is a map whose keys are the register templates; its
            // values are not used.
            it.groupTemplateList?.forEach group@ { addrToRegister ->
                addrToRegister.keys?.forEach key@ { register ->
                    if (register == null) {
                        return@key
                    }
                    ProtocolManager.getCurrentProtocolRegisterMap()?.get(register.startAddr!!)?.run {
                        registerList.add(this)
                    }
                }
            }
        }

        // The collected beans go through the grouped batch read, so its fallback and dropping
        // rules apply here too.
        return readASetOfRegisters(
            registerArray = registerList,
            timeout = timeout,
            retryTimes = retryTimes,
            modbusId = modbusId
        )
    }


    override fun formatRegister(register: RegisterBean): Boolean = handleRegister.formatRegister(register)

    @Throws(ParseException::class)
    override fun <T> formatValueByRegister(register: RegisterBean, value: T): String =
        handleRegister.formatValueByRegister(register, value)

    override fun getRegisterGroupList(registerArray: List<RegisterBean>): List<List<RegisterBean>> =
        handleRegister.getRegisterGroupList(registerArray)

    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean =
        handleRegister.isCorrectValue(value, registerBean)

    override fun valueStrToRegisterArray(value: String?, registerArray: List<RegisterBean>): List<RegisterBean>? =
        handleRegister.valueStrToRegisterArray(value, registerArray)

}

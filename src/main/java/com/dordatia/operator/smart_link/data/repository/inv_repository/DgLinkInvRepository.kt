/*
 * Reads and writes device registers over a hardware link, using one of two wire formats. Function
 * codes 0x42 and 0x49 go out as raw Modbus RTU frames inside a DgTransparentPacket. All other
 * codes go out as JSON in a DgPacket, created with 6 for reads and 7 for writes. The public
 * methods take their function code and register count from a RegisterBean, send through
 * HardwareDataSource.execute, store the returned string in originalValue and let HandleRegister
 * format it. Batch reads try one contiguous read per register group and fall back to reading each
 * register on its own when that read fails.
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
import com.dordatia.operator.smart_link.data.data_packet.modbus.ModbusRTUPacket
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.ReadRegisterRequest
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response.ModbusResponse
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import com.dordatia.operator.smart_link.data.error.HardwareKnownError
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.google.gson.Gson
import java.util.LinkedList
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class DgLinkInvRepository : InvRepository, IHandleRegister {
    /**
     * All value formatting, parsing and grouping is delegated to this helper through the overrides
     * at the end of the class.
     */
    private val handleRegister = HandleRegister()
    private val gson = Gson()

    /**
     * The read and write methods in this class take timeout and modbusId as parameters and never
     * read these two properties; the default timeout is 8000 ms.
     */
    override var modbusId: Int = 0x01
    override var timeout: Long = 8 * 1000L

    override suspend fun <T> writeRegister(
        register: RegisterBean,
        value: T,
        readValidation: Boolean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): Boolean {
        val size = register.size
            ?: throw CommandFailedThrowable("register size is null")
        val startAddr = register.startAddr
            ?: throw CommandFailedThrowable("register startAddress is null")
        // Integer halving, so a size of 4 gives 2 registers and an odd size of 3 truncates to 1.
        val registerCount = size / 2
        // Above size 2, writeMultiple is used, or 16 if it is missing or not a number; otherwise
        // writeOne is used. The trailing 6 is therefore reached only for small registers, e.g.
        // size 2 with writeOne null gives 6.
        val fCode: Int = when {
            size > 2 -> register.writeMultiple?.toIntOrNull() ?: 16
            else -> register.writeOne?.toIntOrNull()
        } ?: 6
        // This string is both the payload sent and the value compared during read-back validation.
        val valueStr = formatValueByRegister(register, value)
        val response = writeRegister(
            fCode,
            startAddr,
            registerCount,
            valueStr,
            readValidation, timeout, retryTimes, modbusId
        )
        // Only r exactly 0 counts as success; a missing r is also a failure.
        val writeResult = gson.fromJson(response, DgSetModbusResponse::class.java)
        //设置寄存器失败
        if (writeResult.r == null || writeResult.r != 0) {
            // Uses the device's Modbus error code when present, otherwise -1.
            throw HardwareKnownError(writeResult.mbe ?: -1)
        }
        //寄存器可读
        val writeEnable = register.rw?.lowercase()?.contains('r') ?: false
        // Read-back happens only when rw contains 'r' in any case and validation was requested. It
        // waits 500 ms, then re-reads the register, which overwrites originalValue with the device
        // value, and compares that to the sent string ignoring case.
        if (writeEnable && readValidation) {
            delay(500)
            val readResultRegister = readRegister(
                register,
                timeout, retryTimes, modbusId
            )
            //校验相等
            return valueStr.equals(readResultRegister.originalValue, ignoreCase = true)
        }
        // Without read-back the written string is trusted as the register's new raw value.
        register.originalValue = valueStr
        formatRegister(register)
        return true
    }

    /**
     * 写寄存器
     * @return DG返回的响应字符串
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
        if (registerCount == null) {
            throw CommandFailedThrowable("register size is null")
        }
        if (value == null) {
            throw CommandFailedThrowable("value is null")
        }
        // The SetMb arguments are passed positionally: count, function code, slave id, address,
        // value.
        val requestJs = gson.toJson(
            DgSetModbus(
                SetMb(
                    registerCount,
                    fCode,
                    modbusId,
                    rAddress,
                    value
                )
            )
        ).toByteArray()

        val requestPacket = DgPacket.Create(
            7,
            requestJs
        )
        val respPacket =
            HardwareDataSource.execute(requestPacket, timeout, retryTimes)
        // Any packet that fails isCorrect ends in CommandFailedThrowable, whatever retries execute
        // performed.
        if (respPacket.isCorrect()) {
            return String(respPacket.getData())
        }
        throw CommandFailedThrowable("failed to accept data")
    }


    override suspend fun readRegister(
        register: RegisterBean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): RegisterBean {
        val size = register.size
            ?: throw CommandFailedThrowable("register size is null")
        val startAddr = register.startAddr
            ?: throw CommandFailedThrowable("register startAddress is null")
        val registerCount = size / 2
        // Unlike writes, reads have no default function code; a missing or non-numeric
        // readOne/readMultiple throws.
        val fCode: Int = when {
            size > 2 -> register.readMultiple?.toIntOrNull()
            else -> register.readOne?.toIntOrNull()
        } ?: throw CommandFailedThrowable("register function code is null")
        val value = readRegister(fCode, startAddr, registerCount, timeout, retryTimes, modbusId)
        // The same RegisterBean instance is mutated and returned, so callers holding it see the
        // new value.
        register.originalValue = value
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
        // These two function codes bypass the JSON protocol and send a Modbus RTU request through
        // the transparent channel.
        return if (fCode == 0x42 || fCode == 0x49) { //透传
            //读取寄存器
            val modbus = ModbusRTUPacket(modbusId, ReadRegisterRequest(fCode, rAddress, registerCount))
            // A null serialisation means the request could not be built, so nothing is sent.
            val requestByteArray = modbus.toByteArray()
                ?: throw CommandFailedThrowable("发送命令失败")
            val requestPacket: DgTransparentPacket = DgTransparentPacket.Create(
                0,
                requestByteArray
            )
            val respPacket = HardwareDataSource.execute(requestPacket, timeout, retryTimes)

            if (respPacket.isCorrect()) {
                // A correct packet can still carry a non-zero resultCode, which is treated as a
                // transport failure.
                if (respPacket.resultCode != 0) throw CommandFailedThrowable("failed to accept data")
                // resp is null when the returned frame cannot be parsed or its PDU is not a
                // ModbusResponse.
                val resp =
                    ModbusRTUPacket.Create(respPacket.transparentContent)?.pdu as? ModbusResponse
                if (resp != null) {
                    // A reply echoing a different function code is rejected, and the code it
                    // carries becomes the error value.
                    if (!resp.isSuccess || resp.getFunctionCode() != fCode) throw HardwareKnownError(resp.getFunctionCode())
                    resp.asciiData
                } else
                    throw CommandFailedThrowable("读取寄存器失败")
            } else
                throw CommandFailedThrowable("failed to accept data")
        } else { //非透传 get modbus
            // The GetMb arguments are passed positionally: count, function code, slave id,
            // address.
            val requestJs = gson.toJson(
                DgGetModbus(
                    GetMb(
                        registerCount,
                        fCode,
                        modbusId,
                        rAddress
                    )
                )
            ).toByteArray()
            val requestPacket = DgPacket.Create(
                6,
                requestJs
            )
            val respPacket = HardwareDataSource.execute(requestPacket, timeout, retryTimes)

            if (respPacket.isCorrect()) {
                val response = Gson().fromJson(String(respPacket.getData()), DgGetModbusResponse::class.java)
                // Success needs r == 0 and a non-null v. Otherwise the error prefers mbe, then r,
                // then -1; e.g. r = 0 with v null and no mbe gives HardwareKnownError(0).
                if (response.r != null && response.r == 0 && response.v != null) {
                    response.v
                } else
                    throw response.mbe?.let {
                        // modbus返回异常错误
                        HardwareKnownError(
                            it
                        )
                    }
                        ?: //modbus解释错误
                            HardwareKnownError(response.r ?: -1)
            } else
                throw CommandFailedThrowable("failed to accept data")
        }
    }

    /**
     * 读取一条注册组的所有寄存器（通过getRegisterGroupList方法拆分）
     */
    override suspend fun readASetOfRegisters(registerArray: List<RegisterBean>, timeout: Long, retryTimes: Int, modbusId: Int): List<RegisterBean> {
        val registerList = getRegisterGroupList(registerArray)
        val resultRegisterList = LinkedList<RegisterBean>()
        registerList.forEach { registerGroup ->
            val resultRegisterArrayStr = try {
                // An empty group yields null, and the fallback loop then iterates nothing.
                val firstRegister = registerGroup.firstOrNull()
                if (firstRegister != null) {
                    // Uses the first register's readMultiple and address, with the summed count of
                    // the whole group; e.g. sizes 2, 4, 2 give 1 + 2 + 1 = 4 registers. A missing
                    // field throws here and is caught, which sends the group to the fallback.
                    readRegister(
                        firstRegister.readMultiple!!.toInt(),
                        firstRegister.startAddr!!,
                        registerGroup.sumOf { it.size!! / 2 },
                        timeout, retryTimes, modbusId
                    )
                } else null
            } catch (e: Throwable) {
                // A cancelled caller stops here; a failed or timed-out read falls back.
                coroutineContext.ensureActive()
                null
            }
            if (resultRegisterArrayStr != null) {
                // If parsing returns null the group contributes nothing and is not retried one
                // register at a time.
                valueStrToRegisterArray(resultRegisterArrayStr, registerGroup)?.let { resultRegisterList.addAll(it) }
            } else {
                // 连读失败时逐个读取
                registerGroup.forEach { register ->
                    try {
                        // Registers that fail are dropped, so the result can be shorter than the
                        // input; order follows group order.
                        resultRegisterList.add(
                            readRegister(
                                register,
                                timeout, retryTimes, modbusId
                            )
                        )
                    } catch (e: Throwable) {
                        // 读取失败的寄存器跳过
                        coroutineContext.ensureActive()
                    }
                }
            }
        }
        return resultRegisterList
    }


    /**
     * 读取某寄存器组
     */
    override suspend fun readRegistersByGroupId(
        groupId: String,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): List<RegisterBean> {
        // Selects every protocol group whose id matches; a null group is never matched.
        val registerGroup = ProtocolManager.getCurrentProtocolRegisterGroup {
            it?.id == groupId
        }
        // An unknown or empty group id is an error rather than an empty result.
        if (registerGroup.isNullOrEmpty()) throw CommandFailedThrowable("读取寄存器失败")
        val needReadRegisterList = LinkedList<RegisterBean>()
        // Registers are looked up in the current protocol map by start address. Addresses missing
        // from the map are skipped, and a null startAddr throws. An address listed more than once
        // is added each time.
        registerGroup.forEach {
            it.templateList?.forEach { registerConfig ->
                if (registerConfig != null) {
                    ProtocolManager.currentProtocolRegisterMap?.get(registerConfig.startAddr!!)
                        ?.let { needReadRegister ->
                            needReadRegisterList.add(
                                needReadRegister
                            )
                        }
                }
            }
            it.groupTemplateList?.forEach { group ->
                group.keys?.forEach { registerConfig ->
                    if (registerConfig != null) {
                        ProtocolManager.currentProtocolRegisterMap?.get(registerConfig.startAddr!!)
                            ?.let { needReadRegister ->
                                needReadRegisterList.add(
                                    needReadRegister
                                )
                            }
                    }
                }
            }
        }
        // Grouping and the fallback to single reads are applied to the collected list.
        return readASetOfRegisters(needReadRegisterList, timeout, retryTimes, modbusId)
    }

    /**
     * 格式化寄存器值
     */
    override fun formatRegister(register: RegisterBean): Boolean {
        return handleRegister.formatRegister(register)
    }

    /**
     * 写入数值转换成字符串
     */
    override fun <T> formatValueByRegister(register: RegisterBean, value: T): String {
        return handleRegister.formatValueByRegister(register, value)
    }

    /**
     * 寄存器组
     */
    override fun getRegisterGroupList(registerArray: List<RegisterBean>): List<List<RegisterBean>> {
        return handleRegister.getRegisterGroupList(registerArray)
    }

    /**
     * 判断寄存器值是否正确
     */
    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean {
        return handleRegister.isCorrectValue(value, registerBean)
    }

    /**
     * 把值字符串解析到寄存器列表
     */
    override fun valueStrToRegisterArray(
        value: String?,
        registerArray: List<RegisterBean>
    ): List<RegisterBean>? {
        // A null result is treated by readASetOfRegisters as nothing to add for that group.
        return handleRegister.valueStrToRegisterArray(value, registerArray)
    }
}

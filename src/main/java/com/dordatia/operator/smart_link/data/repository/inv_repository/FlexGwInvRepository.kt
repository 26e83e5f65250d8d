/*
 * Reads and writes inverter Modbus registers by sending text console commands through the gateway
 * repository held by FgInfo. Each register's metadata (size, start address, function codes, rw
 * flag) decides which command is built. The raw reply value is stored in the bean's originalValue
 * and then decoded by the private HandleRegister, which also handles grouping and splitting. Group
 * reads try one command per contiguous group and fall back to reading each register on its own.
 * readRegistersByGroupId first resolves a protocol group id into register beans through
 * ProtocolManager.
 */
package com.dordatia.operator.smart_link.data.repository.inv_repository

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.FlexGwRepository
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import java.util.LinkedList
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**
 * Implements both InvRepository and IHandleRegister, passing every IHandleRegister call straight
 * to the private HandleRegister instance.
 */
class FlexGwInvRepository(override var modbusId: Int) : InvRepository, IHandleRegister {

    private val handleRegister: HandleRegister = HandleRegister()

    /**
     * Read once when the instance is built, so every command from this instance goes through
     * whichever gateway repository FgInfo held at that moment.
     */
    private val flexGwRepository = FgInfo.flexGwRepository

    /**
     * Default of 8000 ms; the read and write methods here use their own timeout parameter instead.
     */
    override var timeout: Long = 8000L

    /**
     * @param register 寄存器
     * @param value 写入值
     */
    override suspend fun <T> writeRegister(
        register: RegisterBean,
        value: T,
        readValidation: Boolean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): Boolean {
        val size = register.size ?: throw CommandFailedThrowable("register size is null")
        val startAddress =
            register.startAddr ?: throw CommandFailedThrowable("register startAddress is null")
        // size counts bytes and each register is 2 bytes, so size 4 gives countRegister 2 and
        // defaults to 0x10, while size 2 gives 1 register and defaults to 0x06. An odd size such
        // as 3 is truncated to 1 register.
        val functionCode = if (size > 2) {
            register.writeMultiple?.toIntOrNull() ?: 0x10
        } else {
            register.writeOne?.toIntOrNull() ?: 0x06
        }
        val countRegister = size / 2
        //根据寄存器格式化数据
        val valueStr = formatValueByRegister(register, value)

        val response = writeRegister(
            functionCode,
            startAddress,
            countRegister,
            valueStr,
            readValidation,
            timeout,
            retryTimes,
            modbusId
        )
        //验证写入是否成功
        val isReadableRegister =
            register.rw?.lowercase()?.contains('r') ?: false
        // Read-back happens only when rw contains 'r' (any case) and validation was requested; a
        // null rw skips it.
        if (isReadableRegister && readValidation) {
            //延时后读取校验
            delay(500)
            // readRegister overwrites originalValue with the device's current value, so the bean
            // reflects what was actually stored. Success means that value equals the written
            // string, ignoring case; the gateway's write reply is not used on this path.
            return readRegister(register, timeout, retryTimes, modbusId).let {
                //判断是否写入成功
                return@let valueStr.equals(it.originalValue, true)
            }
        } else {
            //不校验时直接更新缓存数据
            register.originalValue = valueStr
            formatRegister(register)
            //根据返回值判断是否成功
            return response.startsWith("OK", true)
        }
    }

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
        if (rAddress == null) throw CommandFailedThrowable("register startAddress is null")
        if (registerCount == null) throw CommandFailedThrowable("register size is null")
        if (value == null) throw CommandFailedThrowable("value is null")
        // With modbusId 1, address 100, count 2 this builds "msetmodh 1 100 2 " followed by the
        // formatted value string.
        val command =
            String.format("msetmodh %s %s %s %s", modbusId, rAddress, registerCount, value)
        val response = flexGwRepository.sendTextCommandToGateway(command, timeout, retryTimes)
        println("FG网关写入寄存器返回：$response")
        return response
    }

    override suspend fun readRegister(
        register: RegisterBean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): RegisterBean {
        val size = register.size ?: throw CommandFailedThrowable("register size is null")
        val startAddress =
            register.startAddr ?: throw CommandFailedThrowable("register startAddress is null")
        // Unlike writes, reads have no default function code: a missing or non-numeric
        // readOne/readMultiple throws. toIntOrNull parses decimal, so "3" becomes 0x03.
        val functionCode = if (size > 2) {
            register.readMultiple?.toIntOrNull()
                ?: throw CommandFailedThrowable("register function code is null")
        } else {
            register.readOne?.toIntOrNull()
                ?: throw CommandFailedThrowable("register function code is null")
        }
        val countRegister = size / 2
        val responseList = readRegister(
            functionCode,
            startAddress,
            countRegister,
            timeout,
            retryTimes,
            modbusId
        )
        //更新原始数据
        register.originalValue = responseList
        // The caller's bean is changed in place and that same instance is returned.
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
        // Only 0x03 (holding, mgetmodh) and 0x04 (input, mgetmodi) are supported; any other code
        // throws before anything is sent.
        val command = when (fCode) {
            0x03 -> String.format("mgetmodh %s %s %s", modbusId, rAddress, registerCount)
            0x04 -> String.format("mgetmodi %s %s %s", modbusId, rAddress, registerCount)
            else -> throw CommandFailedThrowable("failed to accept data")
        }
        val response = flexGwRepository.sendTextCommandToGateway(command, timeout, retryTimes)
        // Any reply not starting with "mmod" is treated as an error and its text becomes the
        // exception message.
        if (!response.startsWith("mmod")) {
            throw CommandFailedThrowable(response)
        }
        val split = response.trim('\r', '\n', '\u001A', '>', '$', ' ').split(" ")
        if (split.size <= 1) {
            throw CommandFailedThrowable("读取失败")
        }
        // The data is the last space-separated token once the console's prompt is trimmed, as
        // FgMainViewModel trims it, so "mmod a b DATA" yields "DATA"; a reply with no space is rejected.
        return split.last()
    }

    override suspend fun readASetOfRegisters(
        registerArray: List<RegisterBean>,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): List<RegisterBean> {
        // Results are added in group order. A register whose single read fails is left out, so the
        // list can be shorter than the input.
        val newRegisterGroupList = LinkedList<RegisterBean>()
        val registerGroupList = getRegisterGroupList(registerArray)
        registerGroupList.forEach {
            val bean = it.firstOrNull()
            //先尝试整组读取，失败时返回null
            val responseList =
                runCatching {
                    // The whole group is read with the first bean's readMultiple, starting at its
                    // startAddr, with a count equal to the sum of size/2; sizes 2 and 4 give 1+2 =
                    // 3 registers. Any failure, including a null hit by !!, becomes null and leads
                    // to the per-register fallback. ensureActive rethrows if the coroutine was
                    // cancelled, so cancellation is not swallowed.
                    bean?.let { it1 ->
                        readRegister(
                            it1.readMultiple!!.toInt(),
                            it[0].startAddr!!,
                            it.sumOf { regBean ->
                                //获取每个寄存器的大小求和
                                regBean.size!! / 2
                            },
                            timeout,
                            retryTimes,
                            modbusId)
                    }
                }.onFailure { coroutineContext.ensureActive() }.getOrNull()
            // An empty group also ends up here and adds nothing.
            if (responseList == null) {
                //逐条读取
                it.forEach { registerBean ->
                    runCatching {
                        // Each register is read with its own function code, so one bad register
                        // does not block the rest.
                        val readRegister =
                            readRegister(registerBean, timeout, retryTimes, modbusId)
                        newRegisterGroupList.add(readRegister)
                    }.onFailure { coroutineContext.ensureActive() }
                }
            } else {
                //根据返回返回值，根据尺寸大小依次提取关联值
                val valueStrToRegisterArray = valueStrToRegisterArray(responseList, it)
                // If the combined reply cannot be split across the group, the whole group is
                // dropped without trying per-register reads.
                if (valueStrToRegisterArray != null) {
                    newRegisterGroupList.addAll(valueStrToRegisterArray)
                }
            }
        }
        return newRegisterGroupList
    }

    override suspend fun readRegistersByGroupId(
        groupId: String,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): List<RegisterBean> {
        val currentProtocolRegisterGroupList =
            ProtocolManager.getCurrentProtocolRegisterGroup { it?.id == groupId }
        // An unknown group id, or no current protocol, ends the call with an exception before
        // anything is sent.
        if (currentProtocolRegisterGroupList.isNullOrEmpty()) throw CommandFailedThrowable("读取寄存器失败")
        val startAddressSortList: MutableList<RegisterBean> = LinkedList()
        for (templateBean in currentProtocolRegisterGroupList) {
            //普通组
            templateBean.templateList?.forEach {
                // Template entries only supply start addresses; the full definition comes from
                // currentProtocolRegisterMap. Addresses missing from the map are skipped, and a
                // null startAddr throws.
                it?.let {
                    ProtocolManager.currentProtocolRegisterMap?.get(it.startAddr!!)?.let {
                        startAddressSortList.add(it)
                    }
                }
            }
            //分组模板
            templateBean.groupTemplateList?.forEach {
                // Keys of each group template are added after the plain templateList entries,
                // keeping that order; duplicates are not removed.
                it.keys?.forEach {
                    it?.let {
                        ProtocolManager.currentProtocolRegisterMap?.get(it.startAddr!!)?.let {
                            startAddressSortList.add(it)
                        }
                    }
                }
            }
        }
        // readASetOfRegisters regroups this list into contiguous runs before reading.
        return readASetOfRegisters(startAddressSortList, timeout, retryTimes, modbusId)
    }

    /** 根据寄存器格式化数据 */
    override fun formatRegister(register: RegisterBean): Boolean =
        handleRegister.formatRegister(register)

    /** 根据寄存器格式化输入值 */
    override fun <T> formatValueByRegister(register: RegisterBean, value: T): String =
        handleRegister.formatValueByRegister(register, value)

    /**
     * 获取分组好的连续寄存器队列
     */
    override fun getRegisterGroupList(registerArray: List<RegisterBean>): List<List<RegisterBean>> =
        handleRegister.getRegisterGroupList(registerArray)

    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean =
        handleRegister.isCorrectValue(value, registerBean)

    /**
     * Used by the group read to cut one combined reply into per-register values according to each
     * bean's size.
     */
    override fun valueStrToRegisterArray(
        value: String?,
        registerArray: List<RegisterBean>
    ): List<RegisterBean>? = handleRegister.valueStrToRegisterArray(value, registerArray)
}

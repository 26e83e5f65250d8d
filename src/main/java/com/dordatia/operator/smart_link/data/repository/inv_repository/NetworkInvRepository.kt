/*
 * Reads and writes inverter registers through the remote data source instead of a direct link,
 * addressing each device by its location id and Modbus id. Writes convert the caller's value into
 * the string the server expects, then update the register bean locally on success. Reads fetch raw
 * values by register id and pass them through the delegated formatRegister. Group reads match the
 * server's JSON object against the current protocol's register templates and format values here,
 * scaling large power and energy figures to a larger unit. Model and serial number come from
 * constructor values rather than the network.
 */
package com.dordatia.operator.smart_link.data.repository.inv_repository

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.httpclient.postparam.WriteRegisterPost
import com.dordatia.operator.mvp.data.datasource.remote_datasource.RemoteDataSource
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.model.RemoteReadRegisterRequest
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.google.gson.JsonElement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NetworkInvRepository(

    override var modbusId: Int,

    private val locationId: String,
    private val model: String,
    private val sn: String,
    private val status: String,
    val deviceId:String?
): InvRepository,IHandleRegister by HandleRegister() {

    override var timeout: Long = 60000

    /**
     * Returns false, with the bean unchanged, when the response is null or not successful. The
     * target device is addressed as "locationId-modbusId", e.g. location "A7" with Modbus id 3
     * gives "A7-3".
     */
    override suspend fun <T> writeRegister(register: RegisterBean, value: T, readValidation: Boolean, timeout: Long, retryTimes: Int, modbusId: Int): Boolean {
        val formatValue = formatValueByRegister(register, value)
        val writeValue = formatWriteValueByRegister(register, value, formatValue)
        val writeRegisterRequest = WriteRegisterPost().apply {
            keyId = register.id
            this.value = writeValue
            devices = arrayListOf("$locationId-$modbusId")
        }
        val result = RemoteDataSource.writeRegister(
            writeRegisterRequest
        )
        if (result?.isSuccess == true) {
            // Enum registers keep the formatted value as their raw value and are formatted again,
            // so the displayed name follows it; other types show the converted write value
            // directly.
            if (register.type == "5") {
                // 枚举类型
                register.originalValue = formatValue
                formatRegister(register)
            } else {
                register.value = writeValue
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Picks the wire form by register address first, then by type; each branch throws
     * IllegalArgumentException when the input cannot be converted.
     */
    private fun <T> formatWriteValueByRegister(register: RegisterBean, value: T, formatValue: String): String {

        return when {

            // Time
            register.startAddr == 10508
                    || register.startAddr == 10502 -> {
                (value as? String) ?: throw IllegalArgumentException("不能为空")
            }

            // 枚举
            register.type == "5" -> {
                // The formatted enum value is read as hexadecimal and sent as decimal, e.g. "1A"
                // becomes "26".
                formatValue.toIntOrNull(16)?.toString() ?: throw IllegalArgumentException("非法参数")
            }

            // date 类型
            register.type == "4" || register.type == "9" -> {
                // A Long is taken as epoch milliseconds; a String that does not parse makes
                // SimpleDateFormat throw ParseException rather than reach the false branch.
                val date = when (value) {
                    is Date -> value
                    is Long -> Date(value)
                    is String -> SimpleDateFormat("yyyy MM dd HH mm ss", Locale.getDefault()).parse(value)
                    else -> false
                }

                // false marks an unsupported value type. A String must match "yyyy MM dd HH mm ss"
                // and is re-sent as "yyyy-MM-dd HH:mm:ss" with Western digits.
                if (date != false) {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date as Date)
                } else {
                    throw IllegalArgumentException("非法参数")
                }
            }
            else -> {
                // Any other type is sent as its toString; a null value is rejected.
                value?.toString() ?: throw IllegalArgumentException("非法参数")
            }
        }
    }

    /**
     * 读取单个参数
     * @Throws : CommandFailedThrowable 请求失败； ClassCastException 转换失败
     * @suspend : 支持协程
     */
    @Throws(CommandFailedThrowable::class, ClassCastException::class)
    override suspend fun readRegister(
        register: RegisterBean,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): RegisterBean {
        // Addresses 10 and 6 are answered from the constructor's model and serial number without a
        // request, and their originalValue is left as it was.
        when (register.startAddr) {
            10 -> {
                // 获取逆变器模型
                register.value = model
            }
            6 -> {
                // 获取逆变器SN
                register.value = sn
            }
            else -> {
                // A register without an id, a null response, or a response lacking that id all end
                // in CommandFailedThrowable.
                val result =
                    RemoteDataSource.readASetOfRegisters(
                        RemoteReadRegisterRequest(
                            locationId = locationId,
                            modbusId = modbusId,
                            registerIds = listOf(register.id ?: throw CommandFailedThrowable("读取失败"))
                        )
                    )?.firstOrNull { it?.id == register.id } ?: throw CommandFailedThrowable("读取失败")
                register.originalValue = result.value
                // 数值简化
                formatRegister(register)
            }
        }

        return register
    }

    /**
     * 读取一串参数
     * @Throws : CommandFailedThrowable 请求失败； ClassCastException 转换失败
     * @suspend : 支持协程
     */
    @Throws(CommandFailedThrowable::class, ClassCastException::class)
    override suspend fun readASetOfRegisters(
        registerArray: List<RegisterBean>,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): List<RegisterBean> {
        // Registers without an id are left out of the request; if none has an id, the call fails
        // before any request is sent.
        val results =
            RemoteDataSource.readASetOfRegisters(
                RemoteReadRegisterRequest(
                    locationId = locationId,
                    modbusId = modbusId,
                    registerIds = registerArray.mapNotNull { it.id }.ifEmpty { throw CommandFailedThrowable("读取失败") }
                )
            ) ?: throw CommandFailedThrowable("读取失败")
        for (register in registerArray) {
            val id = register.id ?: continue
            // A register absent from the response gets a null originalValue and is still
            // formatted, so one missing entry does not fail the batch. The same list is returned
            // with its beans changed in place.
            val value = results.find { it?.id == id }?.value
            register.originalValue = value
            // 数值简化
            formatRegister(register)
        }
        return registerArray
    }

    @Throws
    override suspend fun readRegister(
        fCode: Int,
        rAddress: Int,
        registerCount: Int,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): String {
        // The address is mapped to a register id through the current protocol's register map; the
        // raw server value is returned without formatting.
        val id = ProtocolManager.currentProtocolRegisterMap?.get(rAddress)?.id ?: throw CommandFailedThrowable("读取失败")
        val result =
            RemoteDataSource.readASetOfRegisters(
                RemoteReadRegisterRequest(
                    locationId = locationId,
                    modbusId = modbusId,
                    registerIds = listOf(id)
                )
            )?.firstOrNull { it?.id == id }?.value
        return result ?: throw CommandFailedThrowable("读取失败")
    }






    override suspend fun readRegistersByGroupId(
        groupId: String,
        timeout: Long,
        retryTimes: Int,
        modbusId: Int
    ): List<RegisterBean> {
        // The response is a JSON object keyed by register id; only registers present in it are
        // returned.
        val groups =
            RemoteDataSource.readRegisterGroup(
                groupId = groupId,
                locationId = locationId,
                modbusId = modbusId
            ) ?: throw CommandFailedThrowable("读取失败")

        // Fails when no protocol group has this id, whether the lookup gives null or an empty
        // result.
        val array =
            ProtocolManager.getCurrentProtocolRegisterGroup { it?.id == groupId }
                ?.ifEmpty {
                    throw CommandFailedThrowable("读取失败")
                }?:throw CommandFailedThrowable("读取失败")
        // A set, so a register reached twice is added once, in first-seen order.
        val registerList = mutableSetOf<RegisterBean>()
        array.forEach {
            it.templateList?.forEach {next->
                if (next == null) {
                    // Returning from the lambda skips only this null entry, like continue.
                    return@forEach
                }
                if (groups.has(next.id)) {
                    next.formatNetworkResponseRegister(groups.get(next.id))
                    registerList.add(next)
                }
            }
            it.groupTemplateList?.forEach {nextGroup->
                nextGroup.keys?.forEach {next->
                    if (next == null) {
                        return@forEach
                    }
                    if (groups.has(next.id)) {
                        // Entries of nested group templates take the JSON text of the element as
                        // their value, without the type or unit formatting applied to templateList
                        // registers.
                        next.value = groups.get(next.id).toString()
                        registerList.add(next)
                    }
                }
            }
        }
        return registerList.toList()
    }


    /**
     * Fills value, formattedUnit and, for enums, valueOfEnumIndex from one JSON value; it returns
     * true in every case.
     */
    private fun RegisterBean.formatNetworkResponseRegister(value: JsonElement):Boolean {

        formattedUnit = units

        if (type == "5") {
            // enum
            this.value = ""
            // A value that is not an integer leaves the display value empty and the index "-1".
            val enum = runCatching {
                value.asInt
            }.getOrNull()?.toString()

            valueOfEnumIndex = if (enum != null) {
                var index = -1
                // If several enum entries share the value, the last match wins; no match leaves
                // the index at -1 and the display value empty.
                enumValues?.forEachIndexed { i, next ->
                    if (next != null && enum == next.value) {
                        this.value = next.name
                        index = i
                    }
                }
                index.toString()
            } else "-1"
        } else {
            // Elements that cannot be read as a string become an empty string.
            this.value = runCatching {
                value.asString
            }.getOrDefault("")
        }

        // 数值范围分段显示
        if (type == "2" || type == "1") {
            // Only whole numbers of 1000 or more are scaled, e.g. "1500" W becomes "1.5" kW and
            // "12000" kWh becomes "12.0" MWh. Decimals such as "1500.5" fail toIntOrNull and keep
            // the original unit.
            when (units.uppercase()) {
                "W" -> {
                    with(this.value.toIntOrNull()) {
                        if (this != null) {
                            if (this >= 1000) {
                                this@formatNetworkResponseRegister.value = (this / 1000f).toString()
                                formattedUnit = "kW"
                            }
                        }
                    }
                }

                "KW" -> {
                    with(this.value.toIntOrNull()) {
                        if (this != null) {
                            if (this >= 1000) {
                                this@formatNetworkResponseRegister.value = (this / 1000f).toString()
                                formattedUnit = "MW"
                            }
                        }
                    }
                }

                "WH" -> {
                    with(this.value.toIntOrNull()) {
                        if (this != null) {
                            if (this >= 1000) {
                                this@formatNetworkResponseRegister.value = (this / 1000f).toString()
                                formattedUnit = "kWh"
                            }
                        }
                    }
                }

                "KWH" -> {
                    with(this.value.toIntOrNull()) {
                        if (this != null) {
                            if (this >= 1000) {
                                this@formatNetworkResponseRegister.value = (this / 1000f).toString()
                                formattedUnit = "MWh"
                            }
                        }
                    }
                }
            }
        }
        return true
    }
}

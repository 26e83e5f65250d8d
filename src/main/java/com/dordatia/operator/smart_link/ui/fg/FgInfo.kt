/*
 * FgInfo is a process-wide singleton that sends text commands to the gateway through a lazily
 * created repository and parses the multi-line replies into an in-memory cache that maps each key
 * to null, a String, a Boolean or an Array<String>. Typed reads convert between those forms.
 * mGetAll, mShowAll and sendAndTryCacheResult fill the cache and then refresh the model and
 * version fields. Writes are only queued by mSet and mSetByKeyValue; commitSave sends them, copies
 * each accepted line into the cache, saves, and can also reset the device. isG2 reads the cache,
 * so the branch that later calls take depends on what earlier replies stored.
 */
package com.dordatia.operator.smart_link.ui.fg

import com.dordatia.operator.smart_link.data.repository.FlexGwRepository
import com.dordatia.operator.smart_link.ui.fg.model.ConfigTable
import com.google.gson.Gson
import java.util.LinkedList
import java.util.TreeMap
import kotlin.reflect.KClass

object FgInfo {

    /***
     * true->G2, false->G1，目前用portal是否在mget all的结果中判定
     */
    fun isG2() = getOtherInfoByKey<String>(String::class, "PORTAL") == null

    /**
     * Holds the parsed configuration; it is null until a fetch and parse succeed, and clear sets
     * it back to null.
     */
    private var fgConfigTable : ConfigTable ? = null

    /**
     * Fetches again when forced or when nothing is cached. A failed send or a failed parse stores
     * null, so the next call tries again.
     */
    suspend fun getConfigTable(fromHardwareGet: Boolean = false) : ConfigTable ? {
        if (fromHardwareGet || fgConfigTable == null) {
            val configJsonStr = kotlin.runCatching { send("").trim(*charArrayOf()) }.getOrNull()
            fgConfigTable = kotlin.runCatching { Gson().fromJson(configJsonStr, ConfigTable::class.java) }.getOrNull()
        }
        return fgConfigTable
    }

    /**
     * These four fields are taken from positions 0 to 3 of a cached array by fillSysInfo, and each
     * missing position gives an empty string.
     */
    var model = ""
    var modelId = ""
    var hardwareVer = ""
    var firmwareVer = ""

    //比如需要的DDNS，rig,channel的id等都在这里
    private val otherInfo = HashMap<String, Any?>()

    /**
     * Holds queued "key value" lines in call order until commitSave sends them.
     */
    private val mSetInfo = LinkedList<String>()

    /**
     * A cached single String is wrapped into a one-element array by getOtherInfoByKey, so in that
     * case only model gets a value and the other fields become empty.
     */
    private fun fillSysInfo() {
        val getArrayInfo = getOtherInfoByKey<Array<String>>(Array<String>::class, "")
        model = getArrayInfo?.getOrNull(0) ?: ""
        modelId = getArrayInfo?.getOrNull(1) ?: ""
        hardwareVer = getArrayInfo?.getOrNull(2) ?: ""
        firmwareVer = getArrayInfo?.getOrNull(3) ?: ""
    }

    val flexGwRepository by lazy { FlexGwRepository() }

    /**
     * Only mget and mshow replies are cached. Exceptions from the repository are not caught here,
     * so callers wrap this call in runCatching.
     */
    suspend fun sendAndTryCacheResult(cmd: String, timeout: Long = 8000L, retryTimes: Int = 2): String {
        val r = flexGwRepository.sendTextCommandToGateway(cmd, timeout, retryTimes)
        if (cmd.startsWith("mget") || cmd.startsWith("mshow")) {
            if (isG2()) {
                // On G2, stale entries for the target are removed first. For "mget modm1", an
                // exact key modm1 is dropped; otherwise every key starting with modm1, such as
                // modm1.List, is dropped, so entries that append lines do not keep old ones.
                val getModmWhichNo = cmd.split(" ").getOrNull(1)
                getModmWhichNo?.let {
                    if (otherInfo.containsKey(getModmWhichNo)) {
                        otherInfo.remove(getModmWhichNo)
                    }
                    else {
                        otherInfo.keys.filter { it.startsWith(getModmWhichNo) }.forEach{
                            otherInfo.remove(it) }
                    }
                }
            }
            putMultipleOtherInfo(r)
            if (r.startsWith("")) {
                fillSysInfo()
            }
        }
        return r
    }

    /**
     * Sends with the same timeout and retry defaults but never touches the cache.
     */
    suspend fun send(cmd: String, timeout: Long = 8000L, retryTimes: Int = 2) = flexGwRepository.sendTextCommandToGateway(cmd, timeout, retryTimes)

    /**
     * Holds the raw text of the last mget all reply.
     */
    var mgetAllStr = ""

    /**
     * Failures are swallowed, so fillSysInfo still runs on whatever is cached, and the singleton
     * is returned for chaining.
     */
    suspend fun mGetAll(): FgInfo {
        if (!isG2()) {
            kotlin.runCatching {
                mgetAllStr = sendAndTryCacheResult("mget all")
            }
        } else {
            kotlin.runCatching {
                mgetAllStr = send("mget all")
                // Turns only the first "\n" into "\r\n" so that the first line splits off in
                // putMultipleOtherInfo. For example, "a 1\nb 2\r\n" becomes "a 1\r\nb 2\r\n".
                val r = mgetAllStr.replaceFirst("\n", "\r\n")
                /**
                 * 先清除另外缓存的modmxxx信息再刷新
                 */
                val getIdArray = getOtherInfoByKey<Array<String>>(Array<String>::class, "")
                // The <id>.List entries append rather than replace, so each one is cleared before
                // parsing again, with modm0 used when no id array is cached. The step is skipped
                // when the first id is "none".
                if (getIdArray?.getOrNull(0) != "none") {
                    (getIdArray ?: arrayOf("modm0")).forEach { otherInfo.remove(it + ".List") }
                }
                putMultipleOtherInfo(r)
            }
        }

        fillSysInfo()

        return FgInfo
    }

    suspend fun mShowAll(): FgInfo {
        // A failed mshow leaves the cache as it was.
        kotlin.runCatching{ sendAndTryCacheResult("mshow all") }
        return this
    }

    /**
     * Only queues the line; nothing reaches the device until commitSave.
     */
    fun mSetByKeyValue(key: String, value: String) : FgInfo {
        mSet("$key $value")
        return this
    }

    fun mSet(vararg cmdList: String) : FgInfo {
        for (cmd in cmdList) {
            mSetInfo.add(cmd)
        }
        return this
    }

    /**
     * On G2, "mconf ze" is sent first and its result is ignored. Each queued line goes out as
     * "mset <line>", and a thrown exception counts as a failure. The queue is cleared whatever the
     * outcome, so a batch that failed must be queued again. Any failure returns false before msave
     * is sent.
     */
    suspend fun commitSave(needReboot: Boolean = false) : Boolean {
        if (isG2()) {
            kotlin.runCatching{ send("mconf ze") }
        }

        var isAllMsetSuccess = true
        for (mSetCmd in mSetInfo) {
            if (kotlin.runCatching {
                send("mset $mSetCmd").startsWith("", true)
                }.getOrDefault(false)) {
                // Mirrors the accepted line into the cache so that reads match the device without
                // another fetch.
                putOtherInfo(mSetCmd)
            } else {
                isAllMsetSuccess = false
            }
        }
        mSetInfo.clear()

        if (!isAllMsetSuccess) {
            return false
        }

        val msaveResult = kotlin.runCatching {
            send("msave")
        }.getOrNull() ?: return false

        // A save reply that starts with "Err", in any case, counts as failure.
        if (msaveResult.startsWith("Err", true)) {
            return false
        }

        if (!needReboot) {
            return true
        }

        // A failed mreset send returns false; otherwise the reply check below decides, and on that
        // path waitRebootResult supplies the answer.
        val doRebootResult = kotlin.runCatching {
            send("mreset")
        }.getOrNull() ?: return false

        if (doRebootResult.startsWith("", true)) {
            return flexGwRepository.waitRebootResult()
        }

        return doRebootResult.startsWith("Started", true)
    }

    /** Sets one "key value" line, saves it and reboots the FG; true once it has started again. */
    suspend fun setAdv(cmd: String): Boolean? = mSet(cmd).commitSave(true)

    /**
     * Leaves g2ActivationInfo untouched.
     */
    fun clear() {
        mSetInfo.clear()
        otherInfo.clear()
        model = ""
        modelId = ""
        hardwareVer = ""
        firmwareVer = ""
        fgConfigTable = null
    }

    //多行数据，比如mget all等，或者包含多行的info信息，比如EtherBasic
    fun putMultipleOtherInfo(string: String) {
        // The piece after the last "\r\n" is never stored unless the text has no separator at all.
        // For example, "a 1\r\nb 2\r\n" splits into "a 1", "b 2" and "", and only the first two
        // are stored.
        val stringListByEnter = string.split("\r\n")
        if (stringListByEnter.size == 1)
            putOtherInfo(stringListByEnter[0])
        else {
            for (i in 0 until (stringListByEnter.size - 1)) {
                putOtherInfo(stringListByEnter[i])
            }
        }
    }

    //每次存一行数据
    private fun putOtherInfo(string: String) {
        // With no space, the whole line becomes a key with a null value.
        val getEmptyCount = string.count { it == ' ' }    //空格的数量决定value的个数
        when {
            getEmptyCount == 0 -> otherInfo[string] = null
            getEmptyCount == 1  -> {
                // With exactly one space, the line splits into a key and a value there, so "k1
                // abc" gives key k1 and value "abc". A .List key with a one-space line is stored
                // as a String and is not appended.
                val emptyIndex = string.indexOf(" ")
                val key = string.substring(0, emptyIndex)
                val value = string.substring(emptyIndex + 1)

                //处理could not find info这种文本返回中，返回的语句是个单一value而不是key value形式
                if (value.equals("", true) || value.equals("", true)) {
                    otherInfo[key] = value.equals("", true)
                } else {
                    otherInfo[key] = value
                }
            }

            else -> {
                // With two or more spaces, the ids come from the cache. modm0 or mods0 is the
                // default when none is cached, and an id list whose first entry is "none" is
                // skipped.
                val stringList = string.split(" ")
                val key = stringList[0]
                var changeSub = false
                val modmIdArray = getOtherInfoByKey<Array<String>>(Array<String>::class, "")
                val modsIdArray = getOtherInfoByKey<Array<String>>(Array<String>::class, "")

                if (modmIdArray?.getOrNull(0) != "none") {      //modm0 为每次mget all默认缓存
                    (modmIdArray ?: arrayOf("modm0")).forEach{
                        if (it + ".List" == key) changeSub = true
                    }
                }

                if (!changeSub && modsIdArray?.getOrNull(0) != "none") {
                    (modsIdArray ?: arrayOf("mods0")).forEach{
                        if (it + ".List" == key) changeSub = true
                    }
                }

                // For a matching <id>.List key, the whole text after the first space is appended
                // to a copy one element longer. For example, ["x y"] plus "modm0.List a b" gives
                // ["x y", "a b"]. If the stored value is not an array, the cast fails and the line
                // is dropped without notice.
                if (changeSub) {
                    runCatching {
                        val getIdArray = otherInfo[key] as Array<String>?
                        val value = string.substring(string.indexOf(" ") + 1)
                        otherInfo[key] = Array(if (getIdArray != null) { getIdArray.size + 1 } else { 1 }){ i ->
                            if (getIdArray != null && i < getIdArray.size) {
                                getIdArray[i]
                            } else {
                                value
                            }
                        }
                    }
                } else {
                    // For any other key, the tokens after the key replace the old value, so "k a
                    // b" gives ["a", "b"].
                    val value = stringList.subList(1, stringList.size).toTypedArray()
                    otherInfo[key] = value
                }
            }
        }
    }

    inline fun <reified T : Any> getOtherInfoByKey(key: String): T? = getOtherInfoByKey(T::class, key)

    //获取mModNo.Info包括name以及其它otherinfo信息， clazz为返回的数据类型
    @Throws(ClassCastException::class)
    fun <T : Any> getOtherInfoByKey(clazz: KClass<T>, key: String) : T? {
        otherInfo[key]?.let {
            if (clazz != it::class) {
                if (clazz == Boolean::class) {
                    when (it) {
                        is String -> {
                            if (it.equals("", true)) {
                                return true as T
                            } else if (it.equals("", true)) {
                                return false as T
                            }
                        }
                    }
                } else if (clazz == Array<String>::class) {
                    when (it) {
                        is String -> {
                            return arrayOf(it) as T
                        }
                    }
                } else if (clazz == String::class) {
                    when (it::class) {
                        Array<String>::class -> {
                            val arrayList = (it as Array<String>)
                            return arrayList.joinToString(" ") as T
                        }
                    }
                } else {
                    throw ClassCastException("传入的类型和值的实际类型不匹配")
                }
                return null
            }

            return it as T
        }
        return null
    }

    /**
     * Parses the reply into the cache and then refreshes the model and version fields.
     */
    fun putVerInfo(verResult: String) {
        putMultipleOtherInfo("" + verResult.trimStart(*charArrayOf()))
        fillSysInfo()
    }

    /**
     * Reads the cached eth0.Status tokens and splits each one at its colons. "A:B" maps A to B,
     * "A:B:C" maps A to "B:C", and "A" maps A to null. A later duplicate key overwrites an earlier
     * one.
     */
    fun mShowEth0Status(): Map<String, String?> {
        val keyValueMap = HashMap<String, String?>()
        val eth0Status = getOtherInfoByKey<Array<String>>(Array<String>::class, "eth0.Status")
        if (isG2()) {
            eth0Status?.let { statusList ->
                statusList.forEachIndexed{index, it ->
                    if (index == 0) {
                        // On G2, the first token is stored whole under a fixed key instead of
                        // being split.
                        keyValueMap[""] = it
                    } else {
                        val keyValuePair = it.split(":")
                        if (keyValuePair.size == 2) {
                            keyValueMap.put(keyValuePair[0], keyValuePair[1])
                        } else if (keyValuePair.size > 2) {                 //部分参数包含两个: 例如 MQTT State:S:==IN MQTT SERVER==，但是重复key只记录在固件返回的最后一条键值对
                            val key = keyValuePair[0]
                            val firstColonIndex = key.length + 1
                            if (firstColonIndex >= 0 && firstColonIndex < it.length) {
                                keyValueMap.put(key, it.substring(firstColonIndex))
                            }
                        } else if (keyValuePair.size == 1) {
                            keyValueMap.put(keyValuePair[0], null)
                        }
                    }
                }
            }
        } else {
            eth0Status?.let{
                it.forEach {
                    val keyValuePair = it.split(":")
                    if (keyValuePair.size == 2) {
                        keyValueMap.put(keyValuePair[0], keyValuePair[1])
                    } else if (keyValuePair.size > 2) {                 //部分参数包含两个: 例如 MQTT State:S:==IN MQTT SERVER==，但是重复key只记录在固件返回的最后一条键值对
                        keyValueMap.put(keyValuePair[0], it.substring(keyValuePair[0].length + 1))
                    } else if (keyValuePair.size == 1) {
                        keyValueMap.put(keyValuePair[0], null)
                    }
                }
            }
        }

        return keyValueMap
    }

    /**
     * Uses a TreeMap so keys come out sorted. It stays null until cacheG2ActivationInfo runs and
     * keeps entries from earlier calls.
     */
    var g2ActivationInfo: TreeMap<String, String?>? = null
        private set

    /**
     * Splits the result on spaces and "\r\n", then splits each token at its first underscore into
     * a name and a value; a token with no underscore gives a null value.
     */
    fun cacheG2ActivationInfo(result: String) {
        result.split(" ", "\r\n").forEach {
            val prop = it.split("_", limit = 2)
            val info = g2ActivationInfo ?: TreeMap()
            val name = prop.getOrNull(0) ?: return@forEach
            val value = prop.getOrNull(1)
            when {
                name == "" && value != null && (value.count { it == '_' } == 1 || value.contains("Time")) -> {
                    info["MQTTTIME"] = value
                }
                // A SUNS value with exactly one more underscore or containing "Time" is stored
                // under SUNSTIME.
                name == "SUNS" && value != null && (value.count { it == '_' } == 1 || value.contains("Time")) -> {
                    info["SUNSTIME"] = value
                }
                // An INV value is split again at its first underscore, so "INV_3_ok" gives key
                // "INV:3" and value "ok". An INV token with no value is skipped.
                name == "INV" -> {
                    value?.split("_", limit = 2)?.run {
                        getOrNull(0)?.let { info["$name:$it"] = getOrNull(1) }
                    }
                }
                else -> {
                    info[name] = value
                }
            }
            g2ActivationInfo = info
        }
    }
}

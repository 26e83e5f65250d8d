/*
 * Wraps ProtocolDataSource for protocol records and their JSON content, parsing that content with
 * Gson and building register lookups from it. Parsed LcdLessRegisterConfig objects and
 * address-to-register maps are each kept in a one-entry LruCache keyed by protocol number, so
 * switching protocols replaces the cached entry. getRegisterMap fills the map from groups that
 * apply to the model currently reported by ModbusAnalysis, leaving out group type 11.
 * useNewRegister later adds those type-11 registers into the same cached map. clearRegisterCache
 * drops both caches so the next read parses stored content again.
 */
package com.dordatia.operator.mvp.data.repository.local_repository

import androidx.collection.LruCache
import com.dordatia.operator.bean.LcdLessRegisterConfig
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.mvp.data.datasource.local_datasource.ProtocolDataSource
import com.dordatia.operator.mvp.data.repository.Repository
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import com.google.gson.Gson

object ProtocolRepository : Repository<ProtocolDataSource>(ProtocolDataSource) {
    /**
     * Capacity 1: only the most recently parsed protocol's config is held.
     */
    private val protocolContentCache = LruCache<String, LcdLessRegisterConfig>(1)
    private val registerMapCache = LruCache<String, HashMap<Int, RegisterBean>>(1)

    fun takeProtocol(protocolNumber: String): Protocols? = dataSource.takeProtocol(protocolNumber)

    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith(expression = "takeProtocolContentByClass(protocolNumber: String, clazz: Class<T>)")
    )
    fun takeProtocolContent(protocolNumber: String): LcdLessRegisterConfig? =
        takeProtocolContentByClass(protocolNumber, LcdLessRegisterConfig::class.java)


    fun <T> takeProtocolContentByClass(protocolNumber: String, clazz: Class<T>): T? {
        // Only LcdLessRegisterConfig results are read from or written to the cache; any other
        // class is parsed again on every call.
        val useCache = clazz == LcdLessRegisterConfig::class.java
        var result: T? = if (useCache) protocolContentCache[protocolNumber] as T? else null
        if (result == null) {
            result = dataSource.takeProtocolContent(protocolNumber)?.run {
                // A Gson parse failure is caught and becomes a null result, the same as missing
                // content.
                runCatching {
                    Gson().fromJson(this, clazz)?.apply {
                        if (clazz == LcdLessRegisterConfig::class.java) {
                            protocolContentCache.put(
                                protocolNumber, this as LcdLessRegisterConfig
                            )
                        }
                    }
                }
            }?.getOrNull()
        }
        return result
    }


    /**
     * 获取当前协议号下所有寄存器
     */
    fun getRegisterMap(protocolNumber: String): HashMap<Int, RegisterBean> {
        // The returned HashMap is the cached instance, so changes callers make to it persist until
        // the entry is evicted.
        var map = registerMapCache[protocolNumber]
        if (map == null) {
            map = HashMap()
            takeProtocolContent(protocolNumber)?.run {
                list?.forEach {
                    // A group applies when it lists no models, or when one of its models equals
                    // the current device model with leading and trailing spaces and control
                    // characters trimmed.
                    if (it?.models.isNullOrEmpty() || it?.models?.firstOrNull {
                            it == ModbusAnalysis.getInstance()?.modbusBasicInfoBean?.model?.trim { it <= ' ' }
                        } != null) {
                        //特殊分组不在当前寄存器显示
                        if (it.groupType != 11) {
                            // Keys are startAddr, so when two registers share an address the one
                            // visited later replaces the earlier one.
                            it.templateList?.forEach { it0 ->
                                it0?.let { bean ->
                                    map[bean.startAddr] = bean
                                }
                            }
                        }
                    }
                }
            }
            // An empty map is cached as well when content is missing, so later calls return it
            // without reloading.
            registerMapCache.put(protocolNumber, map)
        }
        return map
    }

    /**
     * 获取当前协议号下指定类型的分组
     */
    fun getRegisterGroupByGroupType(protocolNumber: String, groupType: Int): List<RegisterGroup?> {
        val result = ArrayList<RegisterGroup?>()
        takeProtocolContent(protocolNumber)?.run {
            list?.forEach {
                // Matching groups keep their content order; missing content yields an empty list.
                if (it?.groupType == groupType) {
                    result.add(it)
                }
            }
        }
        return result
    }

    /**
     * 获取当前协议号下指定分组的寄存器
     */
    fun getRegisterByGroupId(protocolNumber: String, groupId: String): List<RegisterBean?> {
        val result = ArrayList<RegisterBean?>()
        takeProtocolContent(protocolNumber)?.run {
            list?.forEach {
                // Every group with this id contributes, so duplicate ids concatenate their
                // register lists.
                if (it?.id == groupId) {
                    result.addAll(it.templateList)
                }
            }
        }
        return result
    }

    /**
     * Neither cache checks stored content for changes, so both must be cleared after new content
     * is saved, or the old parsed data keeps being served.
     */
    fun clearRegisterCache() {
        registerMapCache.evictAll()
        protocolContentCache.evictAll()
    }

    fun saveProtocol(vararg protocols: Protocols) {
        dataSource.saveProtocol(*protocols)
    }

    fun isLastProtocol(protocol: Protocols): Boolean = dataSource.isLastProtocol(protocol)

    @Throws(Exception::class)
    fun saveProtocolContent(protocol: Protocols?, protocolContentJson: String): Long =
        dataSource.saveProtocolContent(protocol, protocolContentJson)

    fun haveProtocolData(): Boolean =
        dataSource.haveProtocolData()

    fun getDeviceTypeByProtocolNumber(protocolNumber: String?) =
        protocolNumber?.run {
            dataSource.takeProtocol(this)?.protocolName
        }

    fun getProtocolListByModel(model: String?) = dataSource.getProtocolListByModel(model)

    fun getProtocolListByModelAndDefaultVersion(model: String?) = dataSource.getProtocolListByModelAndDefaultVersion(model)

    fun makeAllProtocolObsolete() = dataSource.makeAllProtocolObsolete()

    /**
     * 将特殊分组的寄存器加入当前协议号的寄存器缓存
     */
    fun useNewRegister(protocolNumber: String) {
        // The base map is built first if it is not cached, so type-11 registers are layered over
        // the filtered groups and overwrite entries at the same startAddr.
        var map = registerMapCache[protocolNumber]
        if (map == null) {
            map = getRegisterMap(protocolNumber)
        }
        takeProtocolContent(protocolNumber)?.run {
            list?.forEach {
                if (it != null && (it.models.isNullOrEmpty() || it.models?.firstOrNull {
                        it == ModbusAnalysis.getInstance()?.modbusBasicInfoBean?.model?.trim { it <= ' ' }
                    } != null)) {
                    //只加入特殊分组
                    if (it.groupType == 11) {
                        it.templateList.forEach { it0 ->
                            it0?.let { bean ->
                                map[bean.startAddr] = bean
                            }
                        }
                    }
                }
            }
        }
        // Putting the map back keeps it as the single cached entry for this protocol number.
        registerMapCache.put(protocolNumber, map)
    }
}

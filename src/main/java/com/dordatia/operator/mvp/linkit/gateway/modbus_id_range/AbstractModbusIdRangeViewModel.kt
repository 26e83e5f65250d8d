/*
 * Keeps a per-protocol table of Modbus ID intervals and turns it into display rows. add, modify
 * and remove change configTable. Each of them then sets isChange and calls loadConfig, which
 * formats the intervals as text and posts them to modbusRangeLiveData. A protocol that has no
 * entry yet is built by parsing its stored JSON content. mergeIdRange folds a range into existing
 * intervals, addIdExclusion165 appends a range split so that ID 165 is left out, and exist tests a
 * range against the other entries.
 */
package com.dordatia.operator.mvp.linkit.gateway.modbus_id_range

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.bean.ConfigTableBean
import com.dordatia.operator.bean.LcdLessRegisterConfig
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.datasource.local_datasource.ProtocolDataSource
import com.google.gson.Gson

import java.util.TreeSet

import kotlin.ranges.IntRange

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbstractModbusIdRangeViewModel : BaseViewModel() {

    abstract fun getNameByProtocolId(protocolNumber: String): String?

    abstract var configTable: MutableList<ConfigTableBean?>?

    abstract fun saveConfig()

    /**
     * Subclasses post the save outcome here, and observers read it through successLiveData.
     */
    protected val saveSuccessLiveData = MutableLiveData<Boolean>()

    val successLiveData: LiveData<Boolean> get() = saveSuccessLiveData

    internal val mutableModbusRangeLiveData = MutableLiveData<List<ModbusRange>?>()

    val modbusRangeLiveData: LiveData<List<ModbusRange>?> get() = mutableModbusRangeLiveData

    /**
     * Set to true by add, modify and remove; nothing in this class resets it.
     */
    var isChange = false

    abstract val productTypeList: List<Protocols?>?

    val productTypeStringList: List<String>? get() = productTypeList?.mapNotNull {
        // Null entries and null names are skipped, so indexes here need not match productTypeList.
        it?.displayName
    }

    fun getSameProductProtocol(productType: String): List<Protocols.SameProductProtocolBean>? {
        return productTypeList?.find { 
            it?.displayName == productType
        }?.sameProductProtocols
    }

    fun loadConfig() {
        // Entries that are null or have a null idL produce no row.
        val list = configTable?.mapNotNull {
            val bean = it ?: return@mapNotNull null
            var idRanges = bean.idL?.mapNotNull { t ->
                t?.let { idl -> IntRange(idl.s, idl.e) }
            } ?: return@mapNotNull null
            val pId = bean.getpId()
            val name = getNameByProtocolId(pId.toString())
            val builder = StringBuilder()
            // A single-ID interval prints as one number. For example, (1,5) and (7,7) give "1 ~
            // 5,7,", which the trim below turns into "1 ~ 5,7".
            idRanges.forEach { ranges ->
                if (ranges.first == ranges.last) {
                    builder.append(ranges.first).append(",")
                } else {
                    builder.append(ranges.first).append(" ~ ").append(ranges.last).append(",")
                }
            }
            // name!! throws if getNameByProtocolId returns null for a listed protocol.
            ModbusRange(
                builder.toString().trimEnd { t ->
                t == ','
            },
                name!!,
                pId.toString()
            )
        }

        launch {
            // The LiveData value is set on the main dispatcher because setValue must run on the
            // main thread.
            withContext(Dispatchers.Main) {
                mutableModbusRangeLiveData.value = list
            }
        }
    }

    fun exist(newIdRange: IntRange, protocolNumber: String, oldProtocolNumber: String): Boolean {
        // True when an entry other than the new and old protocols has an interval containing any
        // ID of newIdRange. Skipping both protocol numbers lets an edit reuse IDs of the entry
        // being changed or merged into. An empty range or a null table gives false.
        return configTable?.any { t ->
            t?.getpId()?.toString() != protocolNumber &&
                    t?.getpId()?.toString() != oldProtocolNumber &&
                    t?.idL?.any { ids ->

                ids != null && newIdRange.any { s ->
                    s <= ids.e && ids.s <= s
                }

            } == true
        } ?: false
    }

    /**
     * 合并id区间，比如 [IntRange(2,5),IntRange(1,7)] 得到 [IntRange(1,7)]
     */
    fun mergeIdRange(idList: List<ConfigTableBean.IDL>?, newIdRange: IntRange): List<ConfigTableBean.IDL> {
        // The sorted set drops duplicate IDs and orders them, so overlapping or unordered
        // intervals collapse.
        val idSet = TreeSet<Int>()
        idList?.forEach { ids ->
            for (id in ids.s..ids.e) {
                idSet.add(id)
            }
        }
        newIdRange.run {
            for (id in first..last) {
                // ID 165 is never taken from the new range, though an existing interval can still
                // hold it.
                if (id != 165) {
                    idSet.add(id)
                }
            }
        }
        var normalId: Int? = null
        val builder = StringBuilder()
        // A space is written wherever an ID is not the previous ID plus one, so each
        // space-separated segment is a run of consecutive IDs. For example, {1,2,4} gives "1,2,
        // 4,".
        idSet.forEach {
            normalId?.also { n ->
                if (it != n) {
                    builder.append(" ")
                }
            }

            builder.append(it).append(",")
            normalId = it + 1
        }
        val ids = builder.toString()
        val segmentList = ids.split(' ')
        val list = arrayListOf<ConfigTableBean.IDL>()
        // The first and last numbers of each segment form one interval, so "1,2," and "4," become
        // (1,2) and (4,4). An empty set leaves one blank segment that parses to null and is
        // skipped.
        segmentList.forEach {
            val split = it.trim(',').split(',')
            var first: Int?
            var last: Int?
            if (split.size == 1) {
                first = split[0].toIntOrNull()
                last = first
            } else {
                first = split.first().toIntOrNull()
                last = split.last().toIntOrNull()
            }
            if (first != null && last != null) {
                val indexRange = ConfigTableBean.IDL()
                indexRange.s = first
                indexRange.e = last
                list.add(indexRange)
            }
        }
        return list
    }

    fun modify(newIdRange: IntRange, newProtocolNumber: String, oldProtocolNumber: String) {
        // oldIndex is null only when configTable is null; then no entry is edited, but the flag
        // and reload still happen.
        val oldIndex = configTable?.indexOfFirst { it?.getpId()?.toString() == oldProtocolNumber }
        if (oldIndex != null) {
            val bean = configTable?.find { t ->
                t?.getpId()?.toString() == newProtocolNumber
            }
            if (bean != null) {
                // Moving the range to another protocol that already has an entry merges it there
                // and drops the old entry.
                if (newProtocolNumber != oldProtocolNumber) {
                    // 修改协议,需要合并并删除当前项
                    // 合并
                    bean.idL = mergeIdRange(bean.idL, newIdRange)
                    // 移除
                    configTable?.removeAt(oldIndex)
                } else {
                    // 重新编辑id范围，非修改关联协议
                    val old = configTable?.get(oldIndex)
                    // Editing within the same protocol replaces the old intervals rather than
                    // merging them.
                    old?.also { c ->
                        val idList = arrayListOf<ConfigTableBean.IDL>()
                        addIdExclusion165(idList, newIdRange)
                        c.idL = idList
                    }
                }
               
            } else {
                // With no entry for the new protocol, one is built from its stored JSON and put in
                // the old entry's slot.
                val protocolContent = ProtocolDataSource.takeProtocolContent(newProtocolNumber)
                if (protocolContent != null) {
                    val config = Gson().fromJson(protocolContent, LcdLessRegisterConfig::class.java)
                    if (config != null) {
                        config.config?.also { c ->
                            val idL = c.idL
                            val list = idL ?: arrayListOf<ConfigTableBean.IDL>()
                            // The range is appended to the protocol's default intervals without
                            // merging.
                            addIdExclusion165(list, newIdRange)

                            c.idL = list
                            configTable?.set(oldIndex, c)
                        }
                    }
                }
            }
        }

        isChange = true
        loadConfig()
    }

    fun remove(protocolNumber: String) {
        // Assigns a new filtered list through the configTable setter, dropping every entry with
        // this protocol number.
        configTable = configTable?.filter { t ->
            t?.getpId()?.toString() != protocolNumber
        }?.toMutableList()

        isChange = true
        loadConfig()
    }

    fun add(newIdRange: IntRange, protocolNumber: String) {
        val bean = configTable?.find {
            it?.getpId()?.toString() == protocolNumber
        }
        if (bean != null) {
            bean.idL = mergeIdRange(bean.idL, newIdRange)

        } else {
            val protocolContent = ProtocolDataSource.takeProtocolContent(protocolNumber)
            if (protocolContent != null) {
                val config = Gson().fromJson(protocolContent, LcdLessRegisterConfig::class.java)
                if (config != null) {
                    config.config?.also { b ->
                        val idL = b.idL
                        // 添加id区间
                        val list = idL ?: arrayListOf<ConfigTableBean.IDL>()

                            addIdExclusion165(list, newIdRange)


                        b.idL = list
                        // 添加在最后
                        val table = configTable ?: arrayListOf()
                        table.add(b)

                        configTable = table
                    }
                }
            }
        }

        isChange = true
        loadConfig()
    }

    private fun addIdExclusion165(
        list: MutableList<ConfigTableBean.IDL>,
        newIdRange: IntRange
    ) {
        // A range containing 165 is stored as two intervals around it. For example, 160..170
        // becomes (160,164) and (166,170).
        if (165 in newIdRange) {
            val indexRange = ConfigTableBean.IDL()
            indexRange.s = newIdRange.first
            indexRange.e = 164
            list.add(indexRange)
            val indexRange2 = ConfigTableBean.IDL()
            indexRange2.s = 166
            indexRange2.e = newIdRange.last
            list.add(indexRange2)
        } else {
            val indexRange = ConfigTableBean.IDL()
            indexRange.s = newIdRange.first
            indexRange.e = newIdRange.last
            list.add(indexRange)
        }
    }

}

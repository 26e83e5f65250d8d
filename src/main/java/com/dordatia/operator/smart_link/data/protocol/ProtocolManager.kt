/*
 * Chooses a protocol number from device register values and caches that protocol's registers in a
 * SparseArray keyed by start address. autoProtocol calls clear, picks the number, then builds the
 * map; the getter rebuilds it whenever the cache is null and a number is set. Templates come from
 * ProtocolRepository and are filtered by the ModelManager model string, with type 11 groups added
 * only when register0x2916 is 1.
 */
package com.dordatia.operator.smart_link.data.protocol

import android.util.SparseArray
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.smart_link.ui.inv.ModelManager

object ProtocolManager {
    /**
     * Null until built and after clear; while it is non-null, generateCurrentProtocolRegisterMap
     * does nothing.
     */
    private var registerMap:SparseArray<RegisterBean>? = null//寄存器MAP
    private var register0x2916:Int? = null
    //可以进行分组后的协议数组
    var enableGroupingProtocolArray = arrayOf(19035149L, 20038911L, 20038943L)
    var snjProtocolArray = arrayOf(18047638L, 18058082L, 22022855L, 20040818L)
    /**
     * -1 means no protocol is chosen; the getter and the map builder then do nothing.
     */
    var currentProtocolNumber = -1L//目前协议编号
    /**
    * 自动识别设备协议
    * 当0x0000==16435:19043360
    * 当0x0000==16438:19040909
    * 当0x0000==16439:19043360
    * 当0x0000==16440时按0x290b
    *     null,5780,5990:19035149
    *     其他:20038911
    * 当0x0000==16441:20038943
    * 其他:19046214
    * */
    fun autoProtocol(register0x0000:Int, register0x290B:Int? = null, register0x2916: Int? = null) {
        // Clearing first drops the old map; otherwise the builder's null guard would keep the
        // previous protocol's registers.
        clear()
        this.register0x2916 = register0x2916
        currentProtocolNumber = when (register0x0000) {
            16435 -> {
                19043360
            }
            16438 -> {
                19040909
            }
            16439 -> {
                19043360
            }
            16440 -> {
                // Example: a 0x290B value of 5780, 5990 or null gives 19035149, while 6000 gives
                // 20038911.
                if (register0x290B != null && register0x290B != 5780 && register0x290B != 5990) {
                    20038911
                } else {
                    19035149
                }
            }
            16441 -> {
                20038943
            }
            else -> {
                19046214
            }
        }
        generateCurrentProtocolRegisterMap(register0x2916 != null && register0x2916 == 1)
    }

    // The map is read both as a property and through its getter.
    val currentProtocolRegisterMap: SparseArray<RegisterBean>?
        @JvmName("currentProtocolRegisterMap") get() = getCurrentProtocolRegisterMap()

    fun getCurrentProtocolRegisterMap():SparseArray<RegisterBean>?{
        if (registerMap == null && currentProtocolNumber != -1L) {
            generateCurrentProtocolRegisterMap(register0x2916 != null && register0x2916 == 1)
        }
        return registerMap
    }
    /**
     * 构建寄存器map
     * */
    private fun generateCurrentProtocolRegisterMap(useNewRegister: Boolean = false) {
        if (registerMap == null && currentProtocolNumber != -1L) {
            val currentProtocolRegisterMap = SparseArray<RegisterBean>()
            // If there is no content, the map stays null, so each later getter call tries again.
            val config = ProtocolRepository
                .takeProtocolContent(currentProtocolNumber.toString()) ?: return
            config.list
                ?.forEach { registerGroup ->
                    // 跳过 groupType 为 11 的分组
                    if (registerGroup?.groupType == 11) return@forEach
                    // 指定了型号的分组只在当前型号匹配时加入
                    if (registerGroup?.models?.isNotEmpty() == true) {
                        // A group that lists models is kept only if one entry equals the trimmed
                        // model string; otherwise forEach moves on to the next group.
                        registerGroup.models?.firstOrNull {
                            it == ModelManager.modelString?.trim()
                        } ?: return@forEach
                    }
                    registerGroup.templateList?.forEach { register ->
                        register?.let {
                            // SparseArray.put replaces an entry with the same start address, so
                            // later groups win.
                            currentProtocolRegisterMap.put(it.startAddr, it)
                        }
                    }
                } ?: return
            // This second pass lets type 11 registers replace earlier entries at the same start
            // address.
            if (useNewRegister) {
                config.list
                    ?.forEach { registerGroup ->
                        // 仅处理 groupType 为 11 的分组
                        if (registerGroup.groupType != 11) return@forEach
                        if (registerGroup?.models?.isNotEmpty() == true) {
                            registerGroup.models?.firstOrNull {
                                it == ModelManager.modelString?.trim()
                            } ?: return@forEach
                        }
                        registerGroup.templateList?.forEach { register ->
                            register?.let {
                                currentProtocolRegisterMap.put(it.startAddr, it)
                            }
                        }
                    } ?: return
            }
            registerMap = currentProtocolRegisterMap
        }
    }
    /**
     * 获取当前的寄存器组Groups
     * @param predicate 分组筛选条件
     * */
    fun getCurrentProtocolRegisterGroup(predicate:((RegisterGroup) -> Boolean) ={true}):List<RegisterGroup>? {
        // Reads the repository on each call, not the cached map, so type 11 and other-model groups
        // stay unless the predicate drops them.
        return ProtocolRepository
            .takeProtocolContent(currentProtocolNumber.toString())?.list
            ?.filter(predicate)
    }

    fun clear(){
        currentProtocolNumber = -1L
        // Clearing the old SparseArray empties it for any caller still holding it from the getter.
        registerMap?.clear()
        registerMap = null
        register0x2916 = null
    }

}

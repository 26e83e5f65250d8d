/*
 * Builds three LiveData streams from FgInfo: the newest G2 activation info, a Modbus address-range
 * summary, and a list of INV entries. Each flow runs on Dispatchers.IO and passes any exception to
 * postError instead of emitting a value. getList sends no request itself and only reads
 * FgInfo.g2ActivationInfo.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import androidx.lifecycle.asLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgG2ActivatedViewModel : BaseViewModel() {
    suspend fun showData() = flow {
        val model = FgInfo.send("newest")
        FgInfo.cacheG2ActivationInfo(model)
        emit(FgInfo.g2ActivationInfo)
    }.catch {
        postError(it)
    }.flowOn(Dispatchers.IO)
        .asLiveData()

    suspend fun getModbusRangeStr() = flow {
        val modbusRangeStr = StringBuilder()
        val rangeKey = "ser0.dp"

        // 确保获取到 ser0.dp 的信息
        runCatching {
            // A failed request is ignored, so any earlier cached value for the key is still read
            // below.
            FgInfo.sendAndTryCacheResult("mget $rangeKey")
        }

        // 读取 ser0.dp 下的端口列表
        val serial = FgInfo.getOtherInfoByKey(Array<String>::class, rangeKey) ?: return@flow emit("")

        // 如果是none，则直接返回 空
        if (serial.getOrNull(0) == "none") return@flow emit("")

        // Each port is requested separately, and its cached "$port.List" then supplies the device
        // ranges.
        for (port in serial) {
            runCatching {
                FgInfo.sendAndTryCacheResult("mget $port")
            }

            // Ports with no cached list are skipped.
            val equipList = FgInfo.getOtherInfoByKey(Array<String>::class, "$port.List") ?: continue

            for (equip in equipList) {
                // 获取 equip 的区间
                val range = equip.split(" ")
                val start = range.getOrNull(0) ?: continue
                val end = range.getOrNull(1) ?: continue
                // An entry "3 7" appends "3 ~ 7,", while "5 5" appends "5,". Entries with fewer
                // than two tokens are skipped.
                if (start == end) modbusRangeStr.append(start).append(",") else modbusRangeStr.append("$start ~ $end").append(
                    ","
                )
            }
        }

        // Trims the trailing comma, giving for example "5,3 ~ 7". The result is empty when no
        // range was found.
        emit(modbusRangeStr.toString().trimEnd(','))
    }.catch {
        postError(it)
    }.flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * 根据 g2ActivationInfo 解析出 Inv list
     */
    suspend fun getList() = flow {
        val list = arrayListOf<FgG2ActivatedActivity.InvItem>()
        FgInfo.g2ActivationInfo?.forEach { (k, v) ->
            if (k.startsWith("INV")) {
                // Keys with a null value are dropped.
                if (v != null) {
                    val vList = v.split("_")
                    // "a_b" splits into the fields "a" and "b", and any missing part becomes "".
                    list.add(FgG2ActivatedActivity.InvItem(k, vList.getOrNull(0) ?: "", vList.getOrNull(1) ?: ""))
                }
            }
        }
        emit(list)
    }.catch {
        postError(it)
    }.flowOn(Dispatchers.IO)
        .asLiveData()
}

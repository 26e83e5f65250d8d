/*
 * Builds the node tree for an Ethernet settings screen and writes changed settings back through
 * FgInfo. getData refreshes the cached IP and DNS values, then emits a single SwitchOptionNode
 * whose five SecondNode children hold address, mask, gateway and two DNS entries. Both methods run
 * on Dispatchers.IO, send any flow error to postError and expose a single result as LiveData.
 */
package com.dordatia.operator.smart_link.ui.fg.network_setting.ethernet_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.fg.network_setting.ethernet_setting.FgEthernetSettingActivity.SecondNode
import com.dordatia.operator.smart_link.ui.fg.network_setting.ethernet_setting.FgEthernetSettingActivity.SwitchOptionNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgEthernetSettingViewModel : BaseViewModel() {

    suspend fun getData(): LiveData<List<BaseExpandNode>> {
        return flow {
            // Each fetch failure is swallowed, so the reads below fall back to whatever FgInfo
            // already has cached, or null.
            runCatching {
                FgInfo.sendAndTryCacheResult("mget eth0.ip")
            }
            runCatching {
                FgInfo.sendAndTryCacheResult("mget eth0.dns")
            }
            // Index 0, 1 and 2 are read as address, mask and gateway; a short or missing array
            // leaves those values null.
            val ipSettings = FgInfo.getOtherInfoByKey<Array<String>>("eth0.ip")
            val dnsList = FgInfo.getOtherInfoByKey<Array<String>>("eth0.dns")
            val childList = mutableListOf<BaseNode>().apply {
                add(SecondNode(null, key = "sIP", name = Utils.getApp().getString(R.string.common_eth_ipaddr), value = ipSettings?.getOrNull(0)))
                add(SecondNode(null, key = "sMask", name = Utils.getApp().getString(R.string.common_eth_mask), value = ipSettings?.getOrNull(1)))
                add(SecondNode(null, key = "sGw", name = Utils.getApp().getString(R.string.common_gateway), value = ipSettings?.getOrNull(2)))
                // DNS entries default to an empty string, unlike the IP fields, which stay null.
                add(SecondNode(null, key = "DNS1", name = Utils.getApp().getString(R.string.dg_dns1), value = dnsList?.getOrNull(0) ?: ""))
                add(SecondNode(null, key = "DNS2", name = Utils.getApp().getString(R.string.dg_dns2), value = dnsList?.getOrNull(1) ?: ""))
            }
            val node = SwitchOptionNode(
                childNode = childList,
                key = "enDHCP",
                name = "DHCP",
                expandName = Utils.getApp().getString(R.string.common_static),
                value = null
            ).apply {
                isExpanded = ipSettings?.getOrNull(0) ?: "" != "0.0.0.0"
            }
            emit(listOf(node))
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO)
            .asLiveData()
    }

    suspend fun save(vararg cmdList: String): LiveData<Boolean> {
        return flow {
            // All commands go to one mSet call, and the emitted Boolean is the result of
            // commitSave(true) on what it returns.
            val info = FgInfo.mSet(*cmdList)
            emit(info.commitSave(true))
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO)
            .asLiveData()
    }

}

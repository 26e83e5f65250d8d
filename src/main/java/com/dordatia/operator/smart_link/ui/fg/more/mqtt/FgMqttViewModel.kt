/*
 * Reads stored MQTT settings through FgInfo, turns them into a two-level tree of expandable nodes
 * for the MQTT settings screen, and writes edited settings back. Both methods build a cold flow,
 * run it on Dispatchers.IO, send any thrown exception to postError and expose the result as
 * LiveData, so the work starts only when the LiveData gets an active observer. The node keys set
 * here are carried by the child nodes alongside each value.
 */
package com.dordatia.operator.smart_link.ui.fg.more.mqtt

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.dordatia.operator.BuildConfig
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.fg.more.mqtt.FgMqttActivity.OptionNode
import com.dordatia.operator.smart_link.ui.fg.more.mqtt.FgMqttActivity.SecondNode
import com.dordatia.operator.smart_link.ui.fg.more.mqtt.FgMqttActivity.SwitchOptionNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgMqttViewModel : BaseViewModel() {
    /**
     * Emits exactly one list of two group nodes, whose layout is chosen by the build's application
     * id; if any read throws, catch swallows it after postError and the LiveData never receives a
     * value.
     */
    suspend fun getList(): LiveData<List<BaseExpandNode>>{
        return flow {
            // The subserver array holds the address at index 0 and the port at index 1; a missing
            // key or a shorter array gives an empty string for that field.
            val subServer0 = FgInfo.getOtherInfoByKey(Array<String>::class, "mqtt0.subserver")
            val ipAddress0 = subServer0?.getOrNull(0)?:""
            val port0 = subServer0?.getOrNull(1)?:""
            // upload interval is stored in seconds, shown in minutes
            val uInterval0 = FgInfo.getOtherInfoByKey(String::class, "mqtt0.uinterval")?.toIntOrNull()?.let {
                (it / 60).toString()
            }

            val subServer1 = FgInfo.getOtherInfoByKey(Array<String>::class, "mqtt1.subserver")
            val ipAddress1 = subServer1?.getOrNull(0)?:""
            val port1 = subServer1?.getOrNull(1)?:""
            val silent0 =
                FgInfo.getOtherInfoByKey(Boolean::class, "mqtt0.silent") ?: false

            // The hes build shows the master group as a switch node with all three fields
            // read-only, and a second editable group for the second server that includes its own
            // upload interval.
            if (BuildConfig.APPLICATION_ID == "com.zeninfor.operator.hesConnect") {
                // hes 版
                val uInterval1 = FgInfo.getOtherInfoByKey(String::class, "mqtt1.uinterval")?.toIntOrNull()?.let {
                    (it / 60).toString()
                }
                val expandNode = listOf(
                    SwitchOptionNode(
                        mutableListOf(
                            SecondNode(null, name = Utils.getApp().getString(R.string.fg_server_address),key = "MQTT0_SERVER_ADDRESS", value = ipAddress0, operable = false),
                            SecondNode(null, name = Utils.getApp().getString(R.string.fgmore_tcp_port), key = "MQTT0_PORT", value = port0, operable = false),
                            SecondNode(null, name = Utils.getApp().getString(R.string.fg_gw_interval), key = "MQTT0_UPLOAD_INTERVAL", value = uInterval0, operable = false)
                        ),
                        "MASTER_MQTT",
                        Utils.getApp().getString(R.string.fg_master_mqtt),
                        Utils.getApp().getString(R.string.fg_master_mqtt),
                        null
                    ).apply {
                        // The master group opens unless mqtt0.silent is true; a missing flag
                        // counts as false, so the group starts expanded.
                        isExpanded = !silent0
                    },
                    OptionNode(
                        mutableListOf(
                            SecondNode(null, name = Utils.getApp().getString(R.string.fg_server_address), key = "HES_IP_ADDRESS", value = ipAddress1, operable = true),
                            SecondNode(null, name = Utils.getApp().getString(R.string.fgmore_tcp_port), key = "HES_PORT", value = port1, operable = true),
                            SecondNode(null, name = Utils.getApp().getString(R.string.fg_gw_interval), key = "HES_UPLOAD_INTERVAL", value = uInterval1, operable = true)
                        ),
                        "HES_MQTT",
                        "HES",
                        null
                    )

                )
                emit(expandNode)
            }else{
                // Other builds show the master group as a plain option node where only the upload
                // interval is editable, followed by a third-party switch group with an editable
                // address and port but no interval.
                val expandNode = listOf(
                    OptionNode(
                        mutableListOf(
                            SecondNode(null, name = Utils.getApp().getString(R.string.fg_server_address),key = "MQTT0_SERVER_ADDRESS", value = ipAddress0, operable = false),
                            SecondNode(null, name = Utils.getApp().getString(R.string.fgmore_tcp_port), key = "MQTT0_PORT", value = port0, operable = false),
                            SecondNode(null, name = Utils.getApp().getString(R.string.fg_gw_interval), key = "MQTT0_UPLOAD_INTERVAL", value = uInterval0, operable = true)
                        )  ,
                        "MASTER_MQTT",
                        Utils.getApp().getString(R.string.fg_master_mqtt),
                        null
                    ),
                    SwitchOptionNode(
                        mutableListOf(
                            SecondNode(null, name = Utils.getApp().getString(R.string.fg_server_address), key = "MQTT1_SERVER_ADDRESS", value = ipAddress1, operable = true),
                            SecondNode(null, name = Utils.getApp().getString(R.string.fgmore_tcp_port), key = "MQTT1_PORT", value = port1, operable = true),
                        ),
                        "THIRD_PARTY_MQTT",
                        Utils.getApp().getString(R.string.fg_third_party),
                        Utils.getApp().getString(R.string.fg_third_party),
                        null
                    ).apply {
                        // The third-party group starts expanded only when mqtt1.enabled is stored
                        // as true; a missing flag leaves it collapsed.
                        isExpanded = FgInfo.getOtherInfoByKey(Boolean::class,"mqtt1.enabled")?:false
                    }
                )
                emit(expandNode)
            }

        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO)
            .asLiveData(
            )
    }

    /**
     * Spreads the command strings into FgInfo.mSet in list order, then emits the Boolean returned
     * by commitSave(true); an exception goes to postError and leaves the LiveData without a value.
     */
    fun save(cmdList:ArrayList<String>):LiveData<Boolean> {

        return flow {
            emit(FgInfo.mSet(*cmdList.toTypedArray()).commitSave(true))
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO)
            .asLiveData(

            )
    }
}

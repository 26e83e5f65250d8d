/*
 * Reads the Wi-Fi settings from FgInfo and turns them into a node list for the settings screen,
 * and writes edited values back. refreshList decodes the hex-encoded SSID and password and nests
 * the static IP fields under a DHCP switch node. save sends each value through FgInfo.mSet as a
 * "key value" command, then calls commitSave. Both flows run on Dispatchers.IO, pass errors to
 * postError, and return LiveData.
 */
package com.dordatia.operator.smart_link.ui.fg.network_setting.wifi_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.fg.network_setting.wifi_setting.FgWiFiSettingActivity.OptionNode
import com.dordatia.operator.smart_link.ui.fg.network_setting.wifi_setting.FgWiFiSettingActivity.SecondNode
import com.dordatia.operator.smart_link.ui.fg.network_setting.wifi_setting.FgWiFiSettingActivity.SwitchOptionNode
import com.dordatia.operator.smart_link.utils.ConvertUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgWiFiSettingViewModel : BaseViewModel() {

    /** 获取列表 **/
    suspend fun refreshList() = flow {
        val newList = arrayListOf<BaseNode>()

        //SSID
        val hexSSID = FgInfo.getOtherInfoByKey(String::class, "wifi.ssid")
        // The SSID is stored as hex text of its bytes. Null, blank or "-" means unset, and hex
        // that fails to decode also gives an empty string instead of failing the whole list.
        val ssid = if (hexSSID.isNullOrBlank() || hexSSID == "-") {
            ""
        } else {
            runCatching {
                String(ConvertUtils.hex2ByteArray(hexSSID))
            }.getOrNull() ?: ""
        }
        val ssidName = Utils.getApp().getString(R.string.dgset_wifi_ssid)
        newList.add(OptionNode(null, "ssid", ssidName, ssid))

        //pwd
        val hexPWD = FgInfo.getOtherInfoByKey(String::class, "wifi.pwd")
        val pwd = if (hexPWD.isNullOrBlank() || hexPWD == "-") {
            ""
        } else {
            // Decoded like the SSID, so a bad password value does not stop the other rows from
            // loading.
            runCatching {
                String(ConvertUtils.hex2ByteArray(hexPWD))
            }.getOrNull() ?: ""
        }
        val pwdName = Utils.getApp().getString(R.string.common_password)
        newList.add(OptionNode(null, "pwd", pwdName, pwd))

        //DHCP
        val enDHCP = FgInfo.getOtherInfoByKey(String::class, "wifi.dhcp")
        // Unlike SSID and password, these static values go into the nodes as stored and may be
        // null.
        val sIP = FgInfo.getOtherInfoByKey(String::class, "wifi.ip")
        val sMask = FgInfo.getOtherInfoByKey(String::class, "wifi.mask")
        val sGw = FgInfo.getOtherInfoByKey(String::class, "wifi.gw")
        val sDNS1 = FgInfo.getOtherInfoByKey(String::class, "wifi.dns0")
        val sDNS2 = FgInfo.getOtherInfoByKey(String::class, "wifi.dns1")

        val secondNodeList = arrayListOf<BaseNode>()
        val sIPName = Utils.getApp().getString(R.string.common_eth_ipaddr)
        secondNodeList.add(SecondNode(null, "sIP", sIPName, sIP))
        val sMaskName = Utils.getApp().getString(R.string.common_eth_mask)
        secondNodeList.add(SecondNode(null, "sMask", sMaskName, sMask))
        val sGatewayName = Utils.getApp().getString(R.string.common_gateway)
        secondNodeList.add(SecondNode(null, "sGw", sGatewayName, sGw))
        val sDNS1Name = Utils.getApp().getString(R.string.dg_dns1)
        secondNodeList.add(SecondNode(null, "sDns1", sDNS1Name, sDNS1))
        val sDNS2Name = Utils.getApp().getString(R.string.dg_dns2)
        secondNodeList.add(SecondNode(null, "sDns2", sDNS2Name, sDNS2))

        val sSwitchOptionName = Utils.getApp().getString(R.string.common_static)
        // The five static nodes become children of the switch node, so the list can collapse them
        // as one group.
        val sOptionNode = SwitchOptionNode(secondNodeList, "enDHCP", "DHCP", sSwitchOptionName, null)
        // static settings are shown expanded unless DHCP is on
        sOptionNode.isExpanded = (enDHCP != "1")

        newList.add(sOptionNode)
        // The whole list is emitted once. If any step above throws, catch hands the error to
        // postError and nothing is emitted.
        emit(newList)
    }.catch {
        postError(it)
    }.flowOn(Dispatchers.IO).asLiveData()

    /** 保存 **/
    suspend fun save(
        ssid: String, pwd: String,
        enDhcp: String?, sIp: String?, sMask: String?,
        sGw: String?,
        sDns1: String?, sDns2: String?
    ) =
        flow {
            // Text is UTF-8 encoded before the hex conversion, which reverses what refreshList
            // decodes. For example, "ab" becomes the bytes 0x61 0x62 and is sent as their hex
            // digits.
            FgInfo.mSet("wifi.ssid ${ConvertUtils.bytes2HexString(ssid.toByteArray(Charsets.UTF_8))}")
            FgInfo.mSet("wifi.pwd ${ConvertUtils.bytes2HexString(pwd.toByteArray(Charsets.UTF_8))}")

            // Only "0" writes the static fields, and "1" writes just the flag. Null or any other
            // value leaves both the DHCP flag and the static settings untouched.
            when (enDhcp) {
                "1" -> {
                    FgInfo.mSet("wifi.dhcp $enDhcp")
                }
                "0" -> {
                    FgInfo.mSet("wifi.dhcp $enDhcp")
                    FgInfo.mSet("wifi.ip ${sIp ?: "0.0.0.0"}")
                    FgInfo.mSet("wifi.mask ${sMask ?: "0.0.0.0"}")
                    FgInfo.mSet("wifi.gw ${sGw ?: "0.0.0.0"}")
                    FgInfo.mSet("wifi.dns0 ${sDns1 ?: "0.0.0.0"}")
                    FgInfo.mSet("wifi.dns1 ${sDns2 ?: "0.0.0.0"}")
                }
            }

            // The commit runs only after every mSet above, and its result is the single value
            // emitted.
            val result = FgInfo.commitSave(true)
            emit(result)
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO).asLiveData()
}

/*
 * Builds the data for the network-setting screen by querying the device through FgInfo and
 * exposing each result as LiveData. Every query sends a command, ignores any failure, then reads
 * the cached key, so a missing reply gives null or an empty description rather than an error.
 * getIChannelList polls the submodule state while discovery is in progress and signals
 * gotoDetectingSubmoduleLiveData during that wait. It then appends cellular, Wi-Fi and Auto
 * options. Exceptions that escape a flow go to postError, and all the work runs on the IO
 * dispatcher.
 */
package com.dordatia.operator.smart_link.ui.fg.network_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.utils.ConvertUtils
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

class FgNetworkSettingViewModel : BaseViewModel() {

    /**
     * Posted true on each poll in getIChannelList that finds submodule.state "1"; nothing here
     * ever posts false.
     */
    private val _gotoDetectingSubmoduleLiveData = MutableLiveData<Boolean>()
    val gotoDetectingSubmoduleLiveData: LiveData<Boolean> = _gotoDetectingSubmoduleLiveData

    /**
     * Emits one string: empty unless the current channel is "0", otherwise DHCP or the static
     * label, chosen from the first eth0.ip entry.
     */
    suspend fun getEthernetInfo() = flow {
        runCatching {
            FgInfo.sendAndTryCacheResult("mshow submodule.ichannel")
        }
        val currentIChannel = FgInfo.getOtherInfoByKey<String>("submodule.ichannel")

        runCatching {
            FgInfo.sendAndTryCacheResult("mget eth0.ip")
        }

        val wifiValue = FgInfo.getOtherInfoByKey<Array<String>>("eth0.ip")
        var wifiDesc = ""
        if (currentIChannel == "0") {
            val ipAddress = wifiValue?.getOrNull(0).orEmpty()
            wifiDesc = if (ipAddress == "0.0.0.0") "DHCP" else Utils.getApp().getString(R.string.common_static)
        }

        emit(wifiDesc)
    }.catch {
        postError(it)
    }.flowOn(Dispatchers.IO).asLiveData()

    suspend fun getWiFiInfo() = flow {
        runCatching {
            FgInfo.sendAndTryCacheResult("mget wifi.ssid")
        }
        val wifiValue = FgInfo.getOtherInfoByKey<String>("wifi.ssid")
        // The SSID arrives hex-encoded, and blank or "-" means none. If hex decoding fails, it
        // falls back to an empty byte array, so the emitted name is "".
        val wifiDesc = if (!wifiValue.isNullOrBlank() && wifiValue != "-") {
            String(runCatching { ConvertUtils.hex2ByteArray(wifiValue) }.getOrDefault(byteArrayOf()))
        } else ""
        emit(wifiDesc)
    }.catch {
        postError(it)
    }.flowOn(Dispatchers.IO).asLiveData()

    suspend fun getIChannelList() = flow {
        runCatching {
            FgInfo.sendAndTryCacheResult("mshow submodule.ichannel")
        }
        val currentIChannel = FgInfo.getOtherInfoByKey<String>("submodule.ichannel")

        runCatching {
            FgInfo.sendAndTryCacheResult("mget eth0.ip")
        }
        val wifiValue = FgInfo.getOtherInfoByKey<Array<String>>("eth0.ip")

        // The ethernet option is always first, so a size of 1 later means no submodule option was
        // added.
        val resultList: MutableList<OptionItem<String>> = LinkedList()
        val wifiDesc = if (currentIChannel != "0") {
            ""
        } else {
            val ipAddress = wifiValue?.getOrNull(0).orEmpty()
            if (ipAddress == "0.0.0.0") "DHCP" else Utils.getApp().getString(R.string.common_static)
        }
        resultList.add(
            OptionItem(
                "0",
                Utils.getApp().getString(R.string.fgmain_ethernet),
                wifiDesc,
                1, currentIChannel == "0", currentIChannel == "0"
            )
        )

        // 获取子模块 条件
        val maxWaitSeconds = 60
        // The range 0..maxWaitSeconds allows 61 polls. Only status "1" waits a second between
        // polls, so an unlisted value re-polls at once, and a steady "1" lasts about a minute.
        for (i in 0..maxWaitSeconds) {
            runCatching {
                FgInfo.sendAndTryCacheResult("mshow submodule.state")
            }
            val status = FgInfo.getOtherInfoByKey<String>("submodule.state")
            var needDelay = false
            when (status) {
                "0" -> {
                    // 没有子模块, 直接退出
                    emit(resultList)
                    // Returns before the Auto query, emitting only the ethernet option.
                    return@flow
                }

                "1" -> {
                    // 设置正在等待发现子模块
                    _gotoDetectingSubmoduleLiveData.postValue(true)
                    needDelay = true
                }

                "2" -> {
                    // 蜂窝
                    resultList.add(
                        OptionItem(
                            "1",
                            Utils.getApp().getString(R.string.new_config_internet_setting_cellular),
                            "", 1,
                            false,
                            currentIChannel == "1"
                        )
                    )
                    break
                }

                "3" -> {
                    // Sends no query here, so it reads whatever wifi.ssid value is already cached,
                    // which may be null. The name is shown only when Wi-Fi is the current channel.
                    val wifiValue = FgInfo.getOtherInfoByKey<String>("wifi.ssid")
                    val wifiDesc = if (!wifiValue.isNullOrBlank() && wifiValue != "-") {
                        String(runCatching { ConvertUtils.hex2ByteArray(wifiValue) }.getOrDefault(byteArrayOf()))
                    } else ""
                    resultList.add(
                        OptionItem(
                            "2",
                            "Wi-Fi",
                            if (currentIChannel != "2") "" else wifiDesc,
                            1, currentIChannel == "2",
                            currentIChannel == "2"
                        )
                    )
                    break
                }

                "4" -> {
                    // 蜂窝
                    resultList.add(
                        OptionItem(
                            "1",
                            Utils.getApp().getString(R.string.new_config_internet_setting_cellular),
                            "", 1,
                            false,
                            currentIChannel == "1"
                        )
                    )

                    // Same cached SSID read as in case "3"; this state adds both cellular and
                    // Wi-Fi.
                    val wifiValue = FgInfo.getOtherInfoByKey<String>("wifi.ssid")
                    val wifiDesc = if (!wifiValue.isNullOrBlank() && wifiValue != "-") {
                        String(runCatching { ConvertUtils.hex2ByteArray(wifiValue) }.getOrDefault(byteArrayOf()))
                    } else ""
                    resultList.add(
                        OptionItem(
                            "2",
                            "Wi-Fi",
                            if (currentIChannel != "2") "" else wifiDesc,
                            1, currentIChannel == "2",
                            currentIChannel == "2"
                        )
                    )
                    break
                }
            }
            if (needDelay) {
                delay(1000)
                // Cancellation is checked only after a delay, and the partial list is still
                // emitted before the flow ends.
                if (!isActive) {
                    // ViewModel 已取消, 直接退出
                    emit(resultList)
                    return@flow
                }
            }
        }

        // Reached when polling ran out while the status was still "1" or an unlisted value, so
        // Auto is not offered.
        if (resultList.size == 1) {
            emit(resultList)
            return@flow
        }

        runCatching {
            FgInfo.sendAndTryCacheResult("mshow submodule.Auto")
        }
        val isAuto = FgInfo.getOtherInfoByKey<Boolean>("submodule.Auto")
        // A null reply leaves out the Auto option; false adds it next to the channel options
        // without changing their flags.
        if (isAuto != null) {
            resultList.add(
                OptionItem(
                    "AUTO",
                    Utils.getApp().getString(R.string.cm_auto),
                    "", 1,
                    false,
                    isAuto
                )
            )
        }

        // With Auto on, only the AUTO item stays checked, overriding the channel flags set above.
        // For example, channel "2" with Auto on leaves Wi-Fi unchecked.
        if (isAuto == true) {
            resultList.forEach {
                it.isChecked = it.key == "AUTO"
            }
        }

        emit(resultList)
    }.catch {
        postError(it)
    }.flowOn(Dispatchers.IO).asLiveData()

}

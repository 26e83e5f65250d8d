/*
 * Exposes gateway maintenance actions and status text to a settings screen, each as a cold flow
 * that runs on the IO dispatcher, reports exceptions through postError and is wrapped as LiveData,
 * so the work starts only once the LiveData has an active observer. Most methods talk to the
 * device through FgInfo, either by sending text commands or by reading values cached under string
 * keys, and reset and getModbusRangeString pick a command sequence by FgInfo.isG2(). When an
 * exception reaches catch, nothing is emitted, so observers get no value from that LiveData.
 */
package com.dordatia.operator.smart_link.ui.fg.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgMoreViewModel : BaseViewModel() {
    /**
     * Passes cmd to FgInfo.mSet and emits whatever commitSave(true) on its result returns.
     */
    suspend fun saveInvBaudRate(cmd: String): LiveData<Boolean> {
        return flow<Boolean> {
            emit(FgInfo.mSet(cmd).commitSave(true))
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    /**
     * Same commit as saveInvBaudRate but with no preceding setting, so only the commitSave(true)
     * result is emitted.
     */
    suspend fun reboot(): LiveData<Boolean> {
        return flow<Boolean> { emit(FgInfo.commitSave(true)) }
            .catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    suspend fun reset(): LiveData<Boolean> {
        return flow<Boolean> {
            if (FgInfo.isG2()) {
                // G2: clear configuration, then factory reset
                kotlin.runCatching { FgInfo.send("mconf ze") }
                // A failed send is treated as a reply containing neither marker, so the flow then
                // emits false.
                val res = kotlin.runCatching {
                    FgInfo.send("mfactory")
                }.getOrNull() ?: ""
                // "OK" (case-insensitive) means the command was accepted and the result of waiting
                // for the reboot is emitted; otherwise true is emitted only if the reply contains
                // "Started".
                if (res.contains("OK", true)) {
                    emit(FgInfo.flexGwRepository.waitRebootResult())
                } else {
                    emit(res.contains("Started", true))
                }
            } else {
                // Other models: restore defaults, then reset only if the restore succeeded
                val res = kotlin.runCatching {
                    FgInfo.send("mrestore")
                }.getOrNull() ?: ""
                // mreset is sent only after mrestore replies with "OK"; any other reply, or a
                // failed send, emits false without resetting.
                if (res.contains("OK", true)) {
                    val res2 = kotlin.runCatching {
                        FgInfo.send("mreset")
                    }.getOrNull() ?: ""
                    if (res2.contains("OK", true)) {
                        emit(FgInfo.flexGwRepository.waitRebootResult())
                    } else {
                        emit(res2.contains("Started", true))
                    }
                } else {
                    emit(false)
                }
            }
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    suspend fun getModbusRangeString(): LiveData<String> {
        return flow<String> {
            val sb = StringBuilder()
            if (!FgInfo.isG2()) {
                // Each non-null idL item contributes its s and e bounds; items or bounds that are
                // null are skipped.
                FgInfo.getConfigTable(true)?.forEach { table ->
                    table?.idL?.forEach {
                        it ?: return@forEach
                        val start = it.s
                        val end = it.e
                        start ?: return@forEach
                        end ?: return@forEach
                        // For example s=3, e=3 appends "3," while s=1, e=10 appends "1 ~ 10,".
                        if (start == end) {
                            sb.append("$start,")
                        } else {
                            sb.append("$start ~ $end,")
                        }
                    }
                }
            } else {
                // The reply is cached by FgInfo and then read back by key; a failed request is
                // ignored and whatever is cached under ser0.dp is used.
                kotlin.runCatching { FgInfo.sendAndTryCacheResult("mget ser0.dp") }
                val idList = FgInfo.getOtherInfoByKey(Array<String>::class, "ser0.dp")
                // A missing or empty list, or one whose first entry is "none", leaves the result
                // empty.
                if (!idList.isNullOrEmpty()&&idList.getOrNull(0)!="none") {
                    for (key in idList) {
                        kotlin.runCatching {
                            FgInfo.sendAndTryCacheResult("mget $key")
                        }
                        // Each cached entry is a space-separated pair, e.g. "5 8" gives "5 ~ 8,"
                        // and "7 7" gives "7,"; entries with fewer than two tokens are skipped.
                        FgInfo.getOtherInfoByKey(Array<String>::class,"$key.List")?.forEach {
                            val list = it.split(" ")
                            val start = list.getOrNull(0)
                            val end = list.getOrNull(1)
                            start ?: return@forEach
                            end ?: return@forEach
                            if (start == end) {
                                sb.append("$start,")
                            } else {
                                sb.append("$start ~ $end,")
                            }
                        }
                    }
                }
            }
            // Drops the trailing separator, e.g. "3,1 ~ 10," becomes "3,1 ~ 10"; with no ranges
            // the result is an empty string.
            emit(sb.toString().trimEnd(','))
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    suspend fun getInternetChannel(): LiveData<String> {
        return flow<String> {
            val sb = StringBuilder()
            // Only cached values are read here, with no command sent. State "1" shows the unknown
            // text, "2" pairs ethernet with 4G, "3" pairs it with WiFi, and any other value,
            // including null, shows ethernet alone.
            when (FgInfo.getOtherInfoByKey(String::class, "submodule.state")) {
                "1" -> {
                    sb.append(Utils.getApp().getString(R.string.mainscan_unknow))
                }
                "2" -> {
                    // When ichannel matches, the auto label is attached to the 4G side, e.g.
                    // "<ethernet> + 4G(<auto>)"; otherwise it is attached to ethernet, e.g.
                    // "<ethernet>(<auto>) + 4G". The label appears only when submodule.Auto is
                    // cached as true.
                    if (FgInfo.getOtherInfoByKey(String::class, "submodule.ichannel") == "1") {
                        if (FgInfo.getOtherInfoByKey(
                                Boolean::class,
                                "submodule.Auto"
                            ) == true
                        ) {
                            sb.append(Utils.getApp().getString(R.string.fgmain_ethernet) + " + ")
                            sb.append("4G(" + Utils.getApp().getString(R.string.cm_auto) + ")")
                        } else {
                            sb.append(Utils.getApp().getString(R.string.fgmain_ethernet) + " + ")
                            sb.append("4G")
                        }
                    } else {
                        if (FgInfo.getOtherInfoByKey(
                                Boolean::class,
                                "submodule.Auto"
                            ) == true
                        ) {
                            sb.append(Utils.getApp().getString(R.string.fgmain_ethernet) + "(" + Utils.getApp().getString(R.string.cm_auto) + ")")
                            sb.append(" + 4G")
                        } else {
                            sb.append(Utils.getApp().getString(R.string.fgmain_ethernet))
                            sb.append(" + 4G")
                        }
                    }
                }
                "3" -> {
                    // Same layout as state "2", but here an ichannel value of "2" moves the auto
                    // label to the WiFi side.
                    if (FgInfo.getOtherInfoByKey(String::class, "submodule.ichannel") == "2") {
                        if (FgInfo.getOtherInfoByKey(
                                Boolean::class,
                                "submodule.Auto"
                            ) == true
                        ) {
                            sb.append(Utils.getApp().getString(R.string.fgmain_ethernet) + " + ")
                            sb.append("WiFi(" + Utils.getApp().getString(R.string.cm_auto) + ")")
                        } else {
                            sb.append(Utils.getApp().getString(R.string.fgmain_ethernet) + " + ")
                            sb.append("WiFi")
                        }
                    } else {
                        if (FgInfo.getOtherInfoByKey(
                                Boolean::class,
                                "submodule.Auto"
                            ) == true
                        ) {
                            sb.append(Utils.getApp().getString(R.string.fgmain_ethernet) + "(" + Utils.getApp().getString(R.string.cm_auto) + ")")
                            sb.append(" + WiFi")
                        } else {
                            sb.append(Utils.getApp().getString(R.string.fgmain_ethernet))
                            sb.append(" + WiFi")
                        }
                    }
                }
                else -> {
                    sb.append(Utils.getApp().getString(R.string.fgmain_ethernet))
                }
            }
            emit(sb.toString())
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    suspend fun getHttpsValue():LiveData<Boolean>{
        return flow<Boolean> {
            // Emits true only when suns0.enabled is cached as Boolean true; a missing or null
            // value gives false.
            emit(FgInfo.getOtherInfoByKey(
                Boolean::class,
                "suns0.enabled"
            ) == true)
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }
    suspend fun notifyG2ServerReset(sn: String, agentId: String): LiveData<Any?> {
        // Unlike the other methods, the flow comes from RemoteRepository.reset for the given sn
        // and agentId, and this method adds only IO dispatching, error reporting and the LiveData
        // wrapping.
        return RemoteRepository.reset(sn, agentId)
            .catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }
}

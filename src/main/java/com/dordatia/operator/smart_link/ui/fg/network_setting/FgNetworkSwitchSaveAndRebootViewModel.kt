/*
 * Drives saving edited network settings and rebooting the gateway through FgInfo commands,
 * exposing each result as LiveData. Every operation is a cold flow run on Dispatchers.IO, with
 * exceptions passed to postError and the flow converted to LiveData for observers.
 * sendRebootOkLiveData is shared state recording whether the reset command was accepted.
 */
package com.dordatia.operator.smart_link.ui.fg.network_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 保存修改并重启：先保存用户修改，再重启。
 */
class FgNetworkSwitchSaveAndRebootViewModel : BaseViewModel(), DongleGwDataHandle by DongleGwDataHandleDelegate() {

    /**
     * Receives true for an "mreset" reply containing OK (any case), and false when the reply has
     * neither OK nor Started or the send failed; the Started path posts nothing.
     */
    private val _sendRebootOkLiveData = MediatorLiveData<Boolean>()
    val sendRebootOkLiveData: LiveData<Boolean> = _sendRebootOkLiveData

    /**
     * 开始保存。返回保存提交的结果。
     * @param cmdContent 要保存的参数，为 null 时直接返回 false
     */
    suspend fun startSave(cmdContent: String?): LiveData<Boolean> = flow {
        if (cmdContent == null) {
            emit(false)
            return@flow
        }
        val mSet = FgInfo.mSet(cmdContent)
        val ok = mSet.commitSave(false)
        emit(ok)
    }.catch { postError(it) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    suspend fun sendReboot(): LiveData<Boolean> = flow {
        // runCatching turns a failed send into null, so the failure is not passed to postError and
        // reaches the false post below.
        val mresetRes = runCatching { FgInfo.sendAndTryCacheResult("mreset") }.getOrNull()
        if (mresetRes?.contains("OK", true) == true) {
            _sendRebootOkLiveData.postValue(true)
            // For an OK reply, the emitted value comes from waitRebootResult.
            emit(FgInfo.flexGwRepository.waitRebootResult())
            return@flow
        }
        if (mresetRes?.contains("Started", true) == true) {
            emit(true)
            return@flow
        }
        // Nothing is emitted here, so the returned LiveData gets no value.
        _sendRebootOkLiveData.postValue(false)
    }.catch { postError(it) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    suspend fun detectingSubmodule(): LiveData<Boolean> = flow {
        // 轮询子模块状态，直到不再为 "1"；超时则返回 false
        val detectingResult = withTimeoutOrNull(120000) {
            while (isActive) {
                // Send failures are ignored; the state is then read from FgInfo's stored info, and
                // any value other than "1", including null, ends polling as success.
                runCatching { FgInfo.sendAndTryCacheResult("mshow submodule.state") }
                val submoduleState = FgInfo.getOtherInfoByKey(String::class, "submodule.state")
                if (submoduleState != "1") {
                    break
                }
                // With an 800 ms pause inside the 120000 ms limit, there are about 150 polls at
                // most.
                delay(800)
            }
            true
        }
        emit(detectingResult ?: false)
    }.catch { postError(it) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

}

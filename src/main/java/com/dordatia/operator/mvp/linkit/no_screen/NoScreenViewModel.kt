/*
 * Holds the state behind the screenless device pages: tab fragments ask refresh to ping their own
 * LiveData, register lists and auto-refresh ticks are posted for observers, and replies to sent
 * commands are cached through the delegated LinKitDataHandle. A reply is cached under the address
 * taken from the command that produced it, so dataResult must be given the matching pair of
 * command and reply.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NoScreenViewModel : BaseViewModel(), LinKitDataHandle by LinKitDataHandleDelegate() {
    private var autoRefreshJob: Job? = null

    private val _registerListLiveData: MutableLiveData<List<LinkitCommand>> = MutableLiveData()
    val registerListLiveData: LiveData<List<LinkitCommand>>
        get() = _registerListLiveData

    private val _dcLiveData: MutableLiveData<Unit> = MutableLiveData()
    val dcLiveData: LiveData<Unit>
        get() = _dcLiveData

    private val _acLiveData: MutableLiveData<Unit> = MutableLiveData()
    val acLiveData: LiveData<Unit>
        get() = _acLiveData

    private val _otherLiveData: MutableLiveData<Unit> = MutableLiveData()
    val otherLiveData: LiveData<Unit>
        get() = _otherLiveData

    private val _versionLiveData: MutableLiveData<Unit> = MutableLiveData()
    val versionLiveData: LiveData<Unit>
        get() = _versionLiveData

    private val _autoRefreshLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val autoRefreshLiveData: LiveData<Boolean>
        get() = _autoRefreshLiveData

    /**
     * Routes by runtime type, so subclasses such as Other125Fragment reach otherLiveData, and any
     * other fragment type is ignored. postValue may be called off the main thread, and several
     * posts before dispatch collapse into one.
     */
    fun refresh(fragment: Fragment) {
        if (fragment is DcFragment) {
            _dcLiveData.postValue(null)
        } else if (fragment is AcFragment) {
            _acLiveData.postValue(null)
        } else if (fragment is OtherFragment) {
            _otherLiveData.postValue(null)
        } else if (fragment is VersionFragment) {
            _versionLiveData.postValue(null)
        }
    }

    fun setRegister(registerList: List<LinkitCommand>) {
        _registerListLiveData.postValue(registerList)
    }

    fun dataResult(lastSendCommand: ByteArray, retData: ByteArray) {
        // Returns without caching anything when no address can be read from the sent command.
        val sendCmdAddress = getSendCmdAddress(lastSendCommand) ?: return
        cacheRegisterData(ModbusAnalysis.getInstance().getProtocolNumber(), sendCmdAddress, retData)
    }

    /**
     * Cancels any running loop first, so repeated calls leave only one ticker posting true every
     * 15000 ms.
     */
    fun autoRefresh() {
        stopAutoRefresh()
        autoRefreshJob = launch {
            while (isActive) {
                delay(15000)
                if (isActive) {
                    _autoRefreshLiveData.postValue(true)
                }
            }
        }
    }

    fun stopAutoRefresh() {
        autoRefreshJob?.cancel()
    }
}

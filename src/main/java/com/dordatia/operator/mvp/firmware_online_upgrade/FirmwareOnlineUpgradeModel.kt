/*
 * Keeps the firmware list for the list screen. A request goes to RemoteRepository with a success
 * callback that stores the result, and failures go to the inherited postError handler. The result
 * is written with LiveData setValue, so the success callback must run on the main thread.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.model.UserFirmwareInfo
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

class FirmwareOnlineUpgradeModel : BaseViewModel() {
    private val listData = MutableLiveData<List<UserFirmwareInfo>>()

    /**
     * Observers get a read-only view, so only this model can change the list.
     */
    val list: LiveData<List<UserFirmwareInfo>> get() = listData

    fun getBroadcastUpgradeFirmwareList(id: String? = null) {
        RemoteRepository.getBroadcastUpgradeFirmwareList(id, {
            listData.value = it
        }, postError)
    }
}

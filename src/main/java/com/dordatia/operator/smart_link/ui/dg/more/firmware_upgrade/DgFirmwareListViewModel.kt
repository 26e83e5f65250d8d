/*
 * Fetches the gateway's firmware version, its model and the stored firmware list for a model on
 * the IO dispatcher and publishes each through read-only LiveData. postValue is used because the
 * values are set off the main thread. When the gateway info or its field is null nothing is
 * posted, so observers keep the previous value.
 */
package com.dordatia.operator.smart_link.ui.dg.more.firmware_upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.smart_link.ui.dg.DgInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DgFirmwareListViewModel : BaseViewModel() {
    private val _verLiveData = MutableLiveData<String>()
    val verLiveData: LiveData<String>
        get() = _verLiveData
    private val _modelLiveData = MutableLiveData<String>()
    val modelLiveData: LiveData<String>
        get() = _modelLiveData
    private val _firmwareListLiveData = MutableLiveData<List<FirmwareInfo>>()
    val firmwareListLiveData: LiveData<List<FirmwareInfo>>
        get() = _firmwareListLiveData

    /**
     * fromHardwareGet goes straight to DgInfo.getGwInfo; getModel calls it without this argument.
     */
    fun getVer(fromHardwareGet: Boolean) {
        launch(Dispatchers.IO) {
            DgInfo.getGwInfo(fromHardwareGet)?.fwVer?.let { version ->
                _verLiveData.postValue(version)
            }
        }
    }

    fun getModel() {
        launch(Dispatchers.IO) {
            DgInfo.getGwInfo()?.mdl?.let { model ->
                _modelLiveData.postValue(model)
            }
        }
    }

    fun getFirmwareList(model: String) {
        launch(Dispatchers.IO) {
            // Posts whatever the repository returns for the model, empty results included.
            _firmwareListLiveData.postValue(FirmwareRepository.takeFirmwareInfoListByHardwareModel(model))
        }
    }
}

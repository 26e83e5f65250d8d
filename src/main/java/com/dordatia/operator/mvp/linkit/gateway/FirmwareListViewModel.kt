/*
 * Loads firmware records from FirmwareRepository and publishes them through a read-only LiveData.
 * Both loaders write to the same LiveData, so observers see the result of whichever call posted
 * last. postValue lets these methods be called off the main thread.
 */
package com.dordatia.operator.mvp.linkit.gateway

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository

class FirmwareListViewModel : BaseViewModel() {

    private val mutableFirmwareInfoListLiveData = MutableLiveData<List<FirmwareInfo>>()

    val firmwareInfoListLiveData: LiveData<List<FirmwareInfo>> = mutableFirmwareInfoListLiveData

    fun getFirmwareListByHardwareModel(hardwareModel: String?) {
        // A null model posts nothing, so the previous list stays visible.
        hardwareModel?.let {
            mutableFirmwareInfoListLiveData.postValue(
                FirmwareRepository.takeFirmwareInfoListByHardwareModel(it)
            )
        }
    }

    fun getFirmwareListByHardwareModelAndModule(hardwareModel: String?, module: String?) {
        // Null arguments go straight to the repository here.
        mutableFirmwareInfoListLiveData.postValue(
            FirmwareRepository.takeFirmwareInfoListByHardwareModelAndModule(
                hardwareModel, module
            )
        )
    }
}

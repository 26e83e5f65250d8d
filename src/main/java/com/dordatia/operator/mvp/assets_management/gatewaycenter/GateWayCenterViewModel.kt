/*
 * Loads a paged, filterable gateway list and its screening options from RemoteRepository, and
 * removes or renames devices. Each call runs on the IO dispatcher inside runCatching. Results go
 * to a LiveData, and failures go through getHttpErrorInfo to postError. Removal and rename share
 * removeSiteLiveData.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.homepage.ScreenPlantBean
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GateWayCenterViewModel : BaseViewModel(),GetHttpErrorInfo by GetHttpErrorInfoDelegate(){

    val homepageLiveData: MutableLiveData<GatewayCenterBean> = MutableLiveData()
    val siteScreenLiveData: MutableLiveData<ArrayList<ScreenPlantBean>> = MutableLiveData()
    /**
     * JvmName makes the Java getter getremoveSiteLiveData rather than the default
     * getRemoveSiteLiveData.
     */
    @get:JvmName("getremoveSiteLiveData")
    val removeSiteLiveData: MutableLiveData<Any?> = MutableLiveData()



    /**
     * Every filter defaults to null and is forwarded unchanged, so callers pass only the filters
     * they set alongside the page number.
     */
    fun getSiteListData(
        page: Long,
        key: String? = null,
        status: String? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null,
        model: String? = null,
        version: String? = null
    ) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.getGatewayCenter(page,key,status,customerAdminId,customerId,endUserId,model,version)
        }.apply {
            // A Result holds either an exception or a value, so each call posts either an error or
            // data, never both.
            exceptionOrNull()?.let {
                postError(getHttpErrorInfo(it))
            }
            onSuccess {
                // postValue is needed because this runs off the main thread. If values are posted
                // in quick succession, observers may see only the latest.
                homepageLiveData.postValue(it)
            }
        }
    }

    fun getSiteScreen(
        customerAdminId: String? = null,
        customerId: String? = null
    ) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.getGatewayScreen(customerAdminId,customerId)
        }.apply {
            exceptionOrNull()?.let {
                postError(getHttpErrorInfo(it))
            }
            onSuccess {
                siteScreenLiveData.postValue(it)
            }
        }
    }

    fun removeSite(
        id: String
    ) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.removeDevice(id)
        }.apply {
            exceptionOrNull()?.let {
                postError(getHttpErrorInfo(it))
            }
            onSuccess {
                removeSiteLiveData.postValue(it)
            }
        }
    }
    fun renameSite(
        body: RenameDeviceRq
    ) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.renameDevice(body)
        }.apply {
            exceptionOrNull()?.let {
                postError(getHttpErrorInfo(it))
            }
            onSuccess {
                // Rename results go to the same LiveData as removal, so one observer handles both
                // outcomes.
                removeSiteLiveData.postValue(it)
            }
        }
    }
}

/*
 * Fetches one asset's detail, removes a device or renames one through RemoteRepository on the IO
 * dispatcher, and reports each outcome to observers. Every call launches its own coroutine.
 * Failures go through the delegated getHttpErrorInfo and then postError. Results are posted with
 * postValue, so they reach observers on the main thread.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GateWayDetailViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    val assetLiveData = MutableLiveData<GatewayDetailBean?>()

    /**
     * Java callers see this getter as getremoveSiteLiveData, not the default generated name.
     */
    @get:JvmName("getremoveSiteLiveData")
    val removeSiteLiveData = MutableLiveData<Any?>()

    /**
     * Returns the launched Job, so the caller can cancel or join the request.
     */
    fun getSingleAsset(id: String) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.getSingleAsset(id)
        }.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }.onSuccess {
            assetLiveData.postValue(it)
        }
    }

    fun removeSite(id: String) =
        launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.removeDevice(id)
            }.onFailure {
                postError.invoke(getHttpErrorInfo(it))
            }.onSuccess {
                removeSiteLiveData.postValue(it)
            }
        }
    

    //重命名站点
    fun renameSite(body: RenameDeviceRq) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.renameDevice(body)
        }.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }.onSuccess {
            // A successful rename posts to the same LiveData as removal, so that observer cannot
            // tell the two results apart.
            removeSiteLiveData.postValue(it)
        }
    }
}

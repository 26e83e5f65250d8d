/*
 * Fetches one site's detail, removes a device and renames a device through RemoteRepository on
 * Dispatchers.IO, then publishes each outcome to LiveData that a screen observes. Every request is
 * wrapped in runCatching: a thrown error goes through getHttpErrorInfo to postError, and a result
 * goes to the matching LiveData. No request fills fragmentLiveData; it only relays a bean passed
 * to fragmentData.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * getHttpErrorInfo is supplied by delegation to a GetHttpErrorInfoDelegate created along with each
 * view model.
 */
class PowerDetalViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    private val singleSiteLiveData = MutableLiveData<PowerDetailBean>()
    private val fragmentLiveData = MutableLiveData<PowerDetailBean>()

    /**
     * postValue lets this be called from any thread, and a null bean is posted as it is.
     */
    fun fragmentData(powerDetailBean: PowerDetailBean?) {
        fragmentLiveData.postValue(powerDetailBean)
    }

    fun getsingleSiteLiveData(): MutableLiveData<PowerDetailBean> {
        return singleSiteLiveData
    }

    fun getfragmentLiveData(): MutableLiveData<PowerDetailBean> {
        return fragmentLiveData
    }

    private val removeSiteLiveData = MutableLiveData<Any>()

    fun getremoveSiteLiveData(): MutableLiveData<Any> {
        return removeSiteLiveData
    }

    /**
     * The returned Job lets the caller cancel or await the request, and postValue is needed
     * because the block runs off the main thread.
     */
    fun getSingleSite(id: String): Job = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.getSingleSite(id)
        }.onFailure {
            postError(getHttpErrorInfo(it))
        }.onSuccess {
            singleSiteLiveData.postValue(it)
        }
    }

    fun removeSite(id: String): Job = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.removeDevice(id)
        }.onFailure {
            postError(getHttpErrorInfo(it))
        }.onSuccess {
            removeSiteLiveData.postValue(it)
        }
    }

    // Rename results are delivered through removeSiteLiveData as well.
    fun renameSite(body: RenameDeviceRq): Job = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.renameDevice(body)
        }.onFailure {
            postError(getHttpErrorInfo(it))
        }.onSuccess {
            removeSiteLiveData.postValue(it)
        }
    }
}

/*
 * Fetches one site's detail by id off the main thread, then publishes the decoded PowerDetailBean
 * to singleSiteLiveData, or turns the failure into HTTP error info and passes it to postError.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImageViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    @get:JvmName("getsingleSiteLiveData")
    val singleSiteLiveData = MutableLiveData<PowerDetailBean>()

    /**
     * Returns the Job so a caller can cancel it; repeated calls start separate requests, and
     * whichever finishes last sets the posted value.
     */
    fun getSingleSite(id: String): Job = launch(Dispatchers.IO) {
        runCatching { RemoteRepository.getSingleSite(id) }.onFailure {
            postError(getHttpErrorInfo(it))
        }.onSuccess {
            // postValue is used because this runs on an IO thread, where setting the value
            // directly is not allowed.
            singleSiteLiveData.postValue(it)
        }
    }
}

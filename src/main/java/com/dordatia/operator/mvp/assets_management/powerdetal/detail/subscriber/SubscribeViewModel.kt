/*
 * Loads one page of a site's subscription list and deletes single entries through
 * RemoteRepository, each on Dispatchers.IO. A result goes to its LiveData, while any thrown error
 * is turned by getHttpErrorInfo into postError, leaving the LiveData unchanged.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubscribeViewModel :
    BaseViewModel(),
    GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    val reportListLiveData = MutableLiveData<SubscribeListBean>()

    /**
     * Each call posts only the requested page and replaces the previous value, so an observer that
     * shows several pages must append them itself.
     */
    fun reportList(
        siteId: String,
        page: Int,
        limit: Int = 10,
    ) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.notification(siteId, page, limit)
        }.onFailure {
                t ->
            postError.invoke(getHttpErrorInfo(t))
        }.onSuccess {
            // postValue is needed because this runs off the main thread, where setValue would
            // throw.
            reportListLiveData.postValue(it)
        }
    }

    val deleteLiveData = MutableLiveData<Any>()

    fun removeReport(id: String) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.deleteSub(id)
        }.onFailure {
                t ->
            postError.invoke(getHttpErrorInfo(t))
        }.onSuccess {
            deleteLiveData.postValue(it)
        }
    }
}

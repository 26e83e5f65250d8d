/*
 * Fetches a paged event list, exports events to an email address and marks an event as checked,
 * each through RemoteRepository on the IO dispatcher. Each call launches its own coroutine and
 * returns its Job. A thrown exception is caught by runCatching, mapped by the delegated
 * getHttpErrorInfo and sent to postError. A success is posted to that call's own LiveData, so the
 * three results never overwrite each other.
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

class EventAlarmlViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

    val assetLiveData = MutableLiveData<EventAlarmlBean>()

    //获取
    fun getSingleAsset(
        id: String, page: String, key: String? = null, errorType: String? = null,
        checked: Boolean? = null, begin: String? = null, end: String? = null, errorReasonType: String? = null
    ) = launch(Dispatchers.IO) {
        // The optional filters are passed on as given, so a null filter reaches the repository as
        // null.
        val result = runCatching { RemoteRepository.getEventList(id, page, key, errorType, checked, begin, end, errorReasonType) }
        result.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }
        // onFailure and isSuccess exclude each other, so each call ends in exactly one of error or
        // data.
        if (result.isSuccess) {
            // postValue is used because this runs off the main thread.
            assetLiveData.postValue(result.getOrNull())
        }
    }
    /**
     * Exposed through the function of the same name below, so observers get it by calling that
     * function.
     */
    private val eventDownloadLiveData = MutableLiveData<Any>()
    fun eventDownloadLiveData() = eventDownloadLiveData
    fun eventDownload(
        lang: String = "zh-CN", siteId: String, email: String, errorType: Int? = null,
        errorReasonType: Int? = null, checked: Boolean? = null, begin: String? = null, end: String? = null,
        locationId: String? = null, modbusId: String? = null, lifetime: Int? = null, app: Int = 1
    ) = launch(Dispatchers.IO) {
        val result = runCatching {
            // The email argument is passed last, after app, not in the order of this method's
            // parameters.
            RemoteRepository.eventDownload(
                lang,
                siteId,errorType,errorReasonType,checked,begin,end,locationId,modbusId,lifetime,app,email)
        }
        result.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }
        if (result.isSuccess) {
            eventDownloadLiveData.postValue(result.getOrNull())
        }
    }
    private val evenCheckLiveData = MutableLiveData<Any>()
    fun evenCheckLiveData() = evenCheckLiveData
    /**
     * Same pattern as the calls above. The result type is not narrowed, so observers receive Any.
     */
    fun evenCheck(id:String) = launch(Dispatchers.IO) {
        val result = runCatching {
            RemoteRepository.evenCheck(id)
        }
        result.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }
        if (result.isSuccess) {
            evenCheckLiveData.postValue(result.getOrNull())
        }
    }

}

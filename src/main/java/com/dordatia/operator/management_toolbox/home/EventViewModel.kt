/*
 * Runs three remote event calls on Dispatchers.IO and hands their results to the UI through
 * LiveData. Each call wraps its repository request in runCatching. A failure is mapped by the
 * delegated getHttpErrorInfo and sent through postError. A success is sent with postValue, since
 * the work runs off the main thread. Event pages go to assetLiveData, export results go to
 * eventDownloadLiveData, and a confirmed check puts the checked id on evenCheckLiveData.
 */
package com.dordatia.operator.management_toolbox.home

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.EventAlarmlBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

    val assetLiveData = MutableLiveData<EventAlarmlBean>()
    private val eventDownloadLiveData = MutableLiveData<Any>()
    private val evenCheckLiveData = MutableLiveData<String>()

    fun eventDownloadLiveData() = eventDownloadLiveData

    fun evenCheckLiveData() = evenCheckLiveData

    /**
     * Fetches one page of events. limit defaults to 10, and every null filter is passed to the
     * repository unchanged.
     */
    fun getAllEvent(
        siteType: Int? = null,
        page: Int,
        limit: Int? = 10,
        key: String? = null,
        siteId: String? = null,
        eventType: Int? = null,
        checked: Boolean? = null,
        begin: String? = null,
        end: String? = null,
        errorReasonType: Int? = null,
    ) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.getAllEvent(
                siteType,
                page,
                limit,
                key,
                siteId,
                eventType,
                checked,
                begin,
                end,
                errorReasonType
            )
        }.onFailure {
            postError(getHttpErrorInfo(it))
        }.onSuccess {
            assetLiveData.postValue(it)
        }
    }

    /**
     * Requests an event export for one site. lang defaults to zh-CN and app to 1, and the
     * repository result is posted unchanged.
     */
    fun eventDownload(
        lang: String = "zh-CN",
        siteId: String,
        email: String,
        errorType: Int? = null,
        errorReasonType: Int? = null,
        checked: Boolean? = null,
        begin: String? = null,
        end: String? = null,
        locationId: String? = null,
        modbusId: String? = null,
        lifetime: Int? = null,
        app: Int = 1,
    ) = launch(Dispatchers.IO) {
        runCatching {
            // The repository takes email last, after app, unlike this method's parameter order.
            RemoteRepository.eventDownload(
                lang,
                siteId,
                errorType,
                errorReasonType,
                checked,
                begin,
                end,
                locationId,
                modbusId,
                lifetime,
                app, email
            )
        }.onFailure {
            postError(getHttpErrorInfo(it))
        }.onSuccess {
            eventDownloadLiveData.postValue(it)
        }
    }

    fun evenCheck(id: String) = launch(Dispatchers.IO) {
        // Set only when the call returns without throwing, so the id is posted only on success and
        // nothing is posted on failure.
        var data = false
        runCatching {
            RemoteRepository.evenCheck(id)
        }.onSuccess {
            data = true
        }.onFailure {
            postError(getHttpErrorInfo(it))
        }
        if (data == true) {
            evenCheckLiveData.postValue(id)
        }
    }
}

/*
 * Sends report and device requests to RemoteRepository and returns the results through LiveData.
 * Each public method starts a coroutine on Dispatchers.IO and wraps one repository call in
 * runCatching. On failure, getHttpErrorInfo from GetHttpErrorInfoDelegate converts the error and
 * passes it to postError; on success, the result is posted to that method's own LiveData. The
 * methods share only these fields, and each one returns its Job so the caller can cancel it or
 * wait for it.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.report

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.powercenter.DeviceBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReportViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    /**
     * The JvmName annotations set the getter names that Java callers must use, including the
     * lowercase getreportListLiveData.
     */
    @get:JvmName("getreportListLiveData")
    val reportListLiveData = MutableLiveData<ReportListBean>()
    @get:JvmName("upDataLiveData")
    val upDataLiveData = MutableLiveData<Any>()
    @get:JvmName("deleteLiveData")
    val deleteLiveData = MutableLiveData<Any>()
    @get:JvmName("createLiveData")
    val createLiveData = MutableLiveData<Any>()
    @get:JvmName("deviceListLiveData")
    val deviceListLiveData = MutableLiveData<ArrayList<DeviceBean>>()
    /**
     * Loads one page of reports for siteId, with ten items per page unless a limit is given.
     */
    fun reportList(siteId: String, page: Int, limit: Int = 10): Job {
        return launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.reportList(siteId, page, limit)
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }.onSuccess {
                // postValue is needed off the main thread; if several results are posted before
                // the main thread runs, observers see only the last one.
                reportListLiveData.postValue(it)
            }
        }
    }

    fun upDataReport(id: String, type: Int = 2): Job {
        return launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.upDataReport(id, type)
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }.onSuccess {
                upDataLiveData.postValue(it)
            }
        }
    }

    /**
     * All ids go into one DeleteReport, so a call with no ids still sends a request with an empty
     * list.
     */
    fun removeReport(vararg id: String): Job {
        return launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.removeReport(DeleteReport(id.toList()))
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }.onSuccess {
                deleteLiveData.postValue(it)
            }
        }
    }

    fun creatReport(ids: List<String>, name: String, siteId: String, userEmail: String, type: Int = 1): Job {
        return launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.creatReport(CreatReport(ids, name, siteId, userEmail, type))
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }.onSuccess {
                createLiveData.postValue(it)
            }
        }
    }

    fun deviceList(siteId: String, assetType: Int = 2): Job {
        return launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.deviceList(siteId, assetType)
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }.onSuccess {
                deviceListLiveData.postValue(it)
            }
        }
    }


}

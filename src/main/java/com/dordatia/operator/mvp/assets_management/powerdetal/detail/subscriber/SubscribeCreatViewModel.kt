/*
 * Fetches subscriber and device data from RemoteRepository on the IO dispatcher and publishes each
 * result to its own LiveData field. Every method launches a coroutine and wraps the repository
 * call in runCatching. On failure, the exception is converted by getHttpErrorInfo and handed to
 * postError. On success, the value goes out with postValue, which may be called from a background
 * thread. The returned Job lets callers cancel a request.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.powercenter.DeviceBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * GetHttpErrorInfo is implemented by delegation to a new GetHttpErrorInfoDelegate, so each
 * getHttpErrorInfo call below is forwarded to that object.
 */
class SubscribeCreatViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    val subDeviceListLiveData = MutableLiveData<DeviceSubBean>()
    val deviceListLiveData = MutableLiveData<ArrayList<DeviceBean>>()
    val createLiveData = MutableLiveData<Any>()
    val subGetLiveData = MutableLiveData<SubGetBean>()

    /**
     * limit defaults to 9999 and page to 1, so callers that omit them request one large page; both
     * are passed on as named arguments.
     */
    fun subDeviceList(
        siteId: String,
        nid: String,
        limit: Int = 9999,
        page: Int = 1,
        assetType: Int
    ): Job = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.subDeviceList(
                siteId,
                nid,
                limit = limit,
                assetType = assetType,
                page = page
            )
        }
            .onFailure { postError.invoke(getHttpErrorInfo(it)) }
            .onSuccess { subDeviceListLiveData.postValue(it) }
    }

    fun deviceList(siteId: String,assetType: Int): Job = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.deviceList(siteId,assetType)
        }
            .onFailure { postError.invoke(getHttpErrorInfo(it)) }
            .onSuccess { deviceListLiveData.postValue(it) }
    }

    /**
     * The optional fields default to null, and all seven arguments are packed into a CreatSub in
     * declared order before the request is sent.
     */
    fun creatSuber(
        email: String,
        mobile: String? = null,
        notificationId: String? = null,
        timeZone: Int? = null,
        receiveTime: List<String>? = null,
        notificationIds: List<String>,
        notificationType: List<Int>,
    ): Job = launch(Dispatchers.IO) {
        runCatching {
            val info = CreatSub(email,mobile,notificationId,timeZone, receiveTime, notificationIds, notificationType)
            RemoteRepository.creatSuber(info)
        }   .onFailure { postError.invoke(getHttpErrorInfo(it)) }
            .onSuccess { createLiveData.postValue(it) }
    }

    fun subGet(id: String): Job = launch(Dispatchers.IO) {
        runCatching {

            RemoteRepository.subGet(id)
        }.onFailure { postError.invoke(getHttpErrorInfo(it)) }
            .onSuccess { subGetLiveData.postValue(it) }
    }
}

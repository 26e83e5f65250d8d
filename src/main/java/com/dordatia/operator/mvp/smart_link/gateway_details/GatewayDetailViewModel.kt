/*
 * Fetches the gateway detail list in a background coroutine and publishes it through LiveData;
 * failures go to postError as error info instead.
 */
package com.dordatia.operator.mvp.smart_link.gateway_details

import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 网关详情的ViewModel
 */
class GatewayDetailViewModel : BaseViewModel(),
    GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    /**
     * 取网关的数据列表
     */
    val gatewayDetailLiveData: MutableLiveData<List<GatewayDetailBean>> = MutableLiveData()

    /**
     * 获取网关详情列表
     */
    fun getGatewayDetailData(): Job {
        // The IO dispatcher keeps the network call off the main thread; the returned Job lets a
        // caller cancel or await the fetch.
        return launch(Dispatchers.IO) {
            // A failed request ends in onFailure and is reported through postError.
            runCatching {
                // The request always uses the same fixed arguments, whatever the caller.
                RemoteRepository.getGatewayDetailData(GatewayDetailRequest("5", "50", "50"))
            }.onFailure {
                postError.invoke(getHttpErrorInfo(it))
            }.onSuccess {
                // postValue is needed because this runs on an IO thread; observers receive the
                // list later on the main thread.
                gatewayDetailLiveData.postValue(it)
            }
        }
    }

}

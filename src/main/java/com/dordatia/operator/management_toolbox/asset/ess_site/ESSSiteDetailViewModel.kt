/*
 * Loads ESS site pages, site details and chart data, and removes sites, by calling
 * RemoteRepository in a coroutine launched on the IO dispatcher, with each method returning its
 * Job. Each call is wrapped in runCatching. On failure, getHttpErrorInfo maps the throwable and
 * passes it to postError. On success, the result is posted to that call's LiveData with postValue,
 * since it runs off the main thread. The calls share no state, so overlapping requests post in
 * whatever order they finish.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.SiteDetails
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ESSSiteDetailViewModel: BaseViewModel(),GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

    private val _siteLiveData = MutableLiveData<SiteDetails>()
    val siteLiveData : LiveData<SiteDetails> = _siteLiveData
    /**
     * Receives each ESS page loaded by getEssSite and is exposed as MutableLiveData, so observers
     * can also write to it.
     */
    val siteLiveData_2 = MutableLiveData< ESSDetailBean>()
    val chartliveData = MutableLiveData<ChartBean>()
    val sendLiveData = MutableLiveData<Int>()
    /**
     * Typed as Any because it carries whatever removeSite returns.
     */
    val liveData = MutableLiveData<Any>()

     fun getEssSite(
         sid:String, page:Int, key:String ? = null, limit:Int ? = 10
    )= launch(Dispatchers.IO) {
        runCatching {
            // The search key is not forwarded for ESS sites.
            RemoteRepository.getESSSite(sid,page,null,limit)
        }.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }.onSuccess {
            siteLiveData_2.postValue(it)
        }
    }


    fun getSite(
        id:String, page:Int, key:String ? = null, limit:Int ? = 10
    )= launch(Dispatchers.IO) {
        runCatching {
            // Unlike getEssSite, this forwards the key, and passes a null limit through as null.
            RemoteRepository.getSite(id,page,key,limit)
        }.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }.onSuccess {
            _siteLiveData.postValue(it)
        }
    }


    fun getChart(
        sid:String,begin:String,end:String
    ) = launch(Dispatchers.IO){
        runCatching {
            // The begin and end strings go into the request unchanged, with no format or order
            // check here.
            val data = ChartGetBean(sid,begin,end)
            RemoteRepository.getChart(data)
        }.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }.onSuccess {
            chartliveData.postValue(it)
        }
    }
    fun removeSite(
        id:String
    )= launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.removeSite(id)
        }.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }.onSuccess {
            liveData.postValue(it)
        }
    }

}

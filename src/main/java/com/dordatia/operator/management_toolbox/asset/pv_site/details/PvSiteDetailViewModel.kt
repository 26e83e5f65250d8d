/*
 * Loads a site's details and removes sites through RemoteRepository on the IO dispatcher, then
 * publishes the results through LiveData. Each call is wrapped in runCatching. On failure, the
 * delegated getHttpErrorInfo turns the error into info that is handed to postError. On success,
 * the result goes to the matching LiveData. postValue is used because the work runs off the main
 * thread.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details

import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.SiteDetails
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PvSiteDetailViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate(){

    internal val liveData = MutableLiveData<SiteDetails>()
    fun getSiteLiveData(): MutableLiveData<SiteDetails> = liveData
    private val sendliveData = MutableLiveData<Int>()
    fun getSendLiveData(): MutableLiveData<Int> = sendliveData

    internal val removeSiteLiveData = MutableLiveData<Any>()
    fun getLiveData(): MutableLiveData<Any> = removeSiteLiveData

    /**
     * key defaults to null and limit defaults to 10, and all four arguments are passed unchanged
     * to RemoteRepository.getSite.
     */
    fun getSite(id: String,
                page: Int,
                key: String? = null,
                limit: Int? = 10) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.getSite(id,page,key,limit)
        }.onFailure {
            postError(getHttpErrorInfo(it))
        }.onSuccess {
            liveData.postValue(it)
        }
    }
    fun removeSite(id: String) = launch(Dispatchers.IO){
        runCatching {
            RemoteRepository.removeSite(id)
        }.onFailure {
            postError(getHttpErrorInfo(it))
        }.onSuccess {
            // Posts whatever RemoteRepository.removeSite returned, and since the LiveData is typed
            // Any, observers must cast it.
            removeSiteLiveData.postValue(it)
        }
    }

}

/*
 * Runs the site list and site removal requests on the IO dispatcher and hands the results to the
 * screen through LiveData. Each call wraps a RemoteRepository call in runCatching. A failure is
 * mapped by getHttpErrorInfo and passed to postError, while a success is posted to listLiveData or
 * removeSiteLiveData for the activity's observers.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PvSiteListViewModel: BaseViewModel() ,GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    val listLiveData=MutableLiveData<SetListBean>()
    private val removeSiteLiveData=MutableLiveData<Any>()
    /**
     * Exposes removeSiteLiveData under the name the activity observes; the getter returns that
     * same object each time.
     */
    val liveData:MutableLiveData<Any>
        get() = removeSiteLiveData

    /**
     * Only siteType and page are required; omitted filters are passed as null, and limit defaults
     * to 10 rows per page.
     */
    fun siteList(
        siteType:Int,
        page:Int,
        status:Int?=null,
        key:String?=null,
        thirdParty:Int?=null,
        customerAdminId:String?=null,
        customerId:String?=null,
        endUserId:String?=null,
        limit:Int?=10
    )=launch(Dispatchers.IO){
         val out=runCatching {
            RemoteRepository.siteList(
                siteType, page, status,
                key,thirdParty,customerAdminId,customerId,endUserId,limit)
        }
        out.exceptionOrNull()?.let {
            postError.invoke(getHttpErrorInfo(it))
        }
        // postValue is needed because the block runs off the main thread. Observers get the value
        // on the main thread, and only the latest one if several are posted quickly.
        if (out.isSuccess){
            val data=out.getOrThrow()
            listLiveData.postValue(data)
        }
    }
    fun removeSite(id:String)=
        launch(Dispatchers.IO) {
            val out=runCatching {
                RemoteRepository.removeSite(id)
            }
            out.exceptionOrNull()?.let {
                postError.invoke(getHttpErrorInfo(it))
            }
            // A failed removal posts nothing here, so the list reload tied to liveData does not
            // run.
            if (out.isSuccess){
                val data=out.getOrThrow()
                removeSiteLiveData.postValue(data)
            }
        }

}

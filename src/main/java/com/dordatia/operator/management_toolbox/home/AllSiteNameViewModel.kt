/*
 * Runs two remote repository calls off the main thread, one fetching site names for a site type
 * and optional key and one submitting an asset move, and publishes each result through its own
 * LiveData. A failure is converted by the delegated GetHttpErrorInfo and passed to postError, and
 * nothing is posted to that call's LiveData.
 */
package com.dordatia.operator.management_toolbox.home

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AllSiteBean2
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AssetMoveRq
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllSiteNameViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    val allSitesLiveData = MutableLiveData<ArrayList<AllSiteBean2>>()

    /**
     * Java callers see this getter as assetMoveLiveData() rather than getAssetMoveLiveData().
     */
    @get:JvmName("assetMoveLiveData")
    val assetMoveLiveData = MutableLiveData<Any>()

    fun getAllSites(siteType: Int, key: String? = null) = launch(Dispatchers.IO) {
        val result = runCatching { RemoteRepository.getAllSiteName(siteType, key) }
        result.exceptionOrNull()?.let { postError(getHttpErrorInfo(it)) }
        if (result.isSuccess) {
            // postValue is required because this coroutine runs on an IO thread, not the main
            // thread.
            allSitesLiveData.postValue(result.getOrNull())
        }
    }

    fun assetMove(body: AssetMoveRq) = launch(Dispatchers.IO) {
        val result = runCatching { RemoteRepository.assetMove(body) }
        result.exceptionOrNull()?.let { postError(getHttpErrorInfo(it)) }
        if (result.isSuccess) {
            assetMoveLiveData.postValue(result.getOrNull())
        }
    }
}

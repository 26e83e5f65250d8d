/*
 * Runs two remote calls on Dispatchers.IO, each publishing its result to its own LiveData and
 * routing any failure to postError with details from the delegated getHttpErrorInfo. Results use
 * postValue because they arrive off the main thread, and each returned Job lets a caller cancel or
 * await that call.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AllotGatewayViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

    val allSitesLiveData: MutableLiveData<ArrayList<AllSiteBean>> = MutableLiveData()
    fun getAllSites(key: String): Job =
        launch(Dispatchers.IO) {
            // runCatching captures any thrown exception, so exactly one of onFailure or onSuccess
            // runs per call.
            runCatching {
                RemoteRepository.getAllSites(key)
            }.onFailure {
                postError.invoke(getHttpErrorInfo(it))
            }.onSuccess {
                allSitesLiveData.postValue(it)
            }
        }

    /**
     * Names the JVM getter assetMoveLiveData instead of getAssetMoveLiveData for Java callers.
     */
    @get:JvmName("assetMoveLiveData")
    val assetMoveLiveData: MutableLiveData<Any> = MutableLiveData()
    fun assetMove(body: AssetMoveRq): Job =
        launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.assetMove(body)
            }.onFailure {
                postError.invoke(getHttpErrorInfo(it))
            }.onSuccess {
                assetMoveLiveData.postValue(it)
            }
        }
}

/*
 * Loads a String-to-Boolean site-type map from the repository on an IO thread and publishes it
 * through read-only LiveData, sending errors to the inherited postError.
 */
package com.dordatia.operator.management_toolbox.asset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssetViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

    private val _siteMapLiveData = MutableLiveData<Map<String, Boolean>>()
    val siteMapLiveData: LiveData<Map<String, Boolean>> = _siteMapLiveData
    /**
     * runCatching catches any exception from the request so that it is reported instead of ending
     * the coroutine; postValue is used because setValue cannot be called off the main thread.
     */
    fun getMySite() = launch(Dispatchers.IO) {
        kotlin.runCatching {
            RemoteRepository.getMySiteType()
        }.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }.onSuccess {
            _siteMapLiveData.postValue(it)
        }
    }
}

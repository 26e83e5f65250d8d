/*
 * Deletes a site by id off the main thread, publishing the repository's result to
 * deleteSuccessLiveData or passing the failure to postError.
 */
package com.dordatia.operator.mvp.site

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Calls to getHttpErrorInfo are forwarded to a GetHttpErrorInfoDelegate instance created once per
 * view model.
 */
class SiteViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

    val deleteSuccessLiveData = MutableLiveData<Boolean?>()
    fun deleteSite(id: String) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.deleteSite(id)
        }.onFailure {
            // Any exception thrown by the call lands here, not only HTTP ones.
            postError.invoke(getHttpErrorInfo(it))
        }.onSuccess {
            deleteSuccessLiveData.postValue(it)
        }
    }
}

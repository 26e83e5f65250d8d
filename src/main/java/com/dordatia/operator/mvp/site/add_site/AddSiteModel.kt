/*
 * Registers a site by its sn on the IO dispatcher and exposes the result as read-only LiveData,
 * routing any failure to postError.
 */
package com.dordatia.operator.mvp.site.add_site

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddSiteModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    /**
     * Only this class writes the mutable holder; observers get the same object through
     * successLiveData, typed as LiveData so they cannot post to it.
     */
    private val _successLiveData = MutableLiveData<Boolean?>()
    val successLiveData: LiveData<Boolean?>
        get() = _successLiveData

    fun addSite(sn: String) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.addSite(sn)
        }.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }.onSuccess {
            _successLiveData.postValue(it)
        }
    }
}

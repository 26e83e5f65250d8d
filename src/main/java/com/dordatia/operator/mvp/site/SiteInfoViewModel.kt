/*
 * Deletes a gateway by id on a background coroutine and reports the result to observers through
 * LiveData, or hands the converted error to postError.
 */
package com.dordatia.operator.mvp.site

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SiteInfoViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    val deleteGwSuccessLiveData = MutableLiveData<Boolean?>()
    /**
     * Returns the launched Job; postValue is used below because this block runs on the IO
     * dispatcher, off the main thread.
     */
    fun deleteGw(id: String) = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.deleteGateway(id)
        }.onFailure {
            postError.invoke(getHttpErrorInfo(it))
        }.onSuccess {
            deleteGwSuccessLiveData.postValue(it)
        }
    }
}

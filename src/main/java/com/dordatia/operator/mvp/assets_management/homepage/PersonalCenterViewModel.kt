/*
 * Fetches a user profile from RemoteRepository on the IO dispatcher and posts it to
 * detailLiveData, converting failures with the delegated getHttpErrorInfo before passing them to
 * postError. deleteAccount instead wraps a repository flow as LiveData, so the flow is collected
 * only while that LiveData is observed.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PersonalCenterViewModel : BaseViewModel(),
    GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

    val detailLiveData = MutableLiveData<PersonalCenterBean>()

    fun getUserProfile() = launch(Dispatchers.IO) {
        runCatching {
            RemoteRepository.getUserProfile()
        }.onFailure {
            postError(getHttpErrorInfo(it))
        }.onSuccess {
            // postValue is used because this block runs on an IO thread, not the main thread.
            detailLiveData.postValue(it)
        }
    }

    suspend fun deleteAccount() = RemoteRepository.deleteAccount()
        .catch { postError(it) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

}

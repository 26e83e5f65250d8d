/*
 * Loads the home summary on an IO coroutine and publishes it through liveData; failures are mapped
 * by getHttpErrorInfo and handed to postError instead.
 */
package com.dordatia.operator.management_toolbox.home

import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

        private val homeLiveData = MutableLiveData<HomeBean?>()

        /**
         * Returns the same mutable instance, so observers and the fragment share one stream.
         */
        val liveData: MutableLiveData<HomeBean?>
            get() = homeLiveData

        /**
         * Every call starts a new coroutine, and postValue is needed because it runs off the main
         * thread.
         */
        fun getHome() = launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.getHome()
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }.onSuccess { home ->
                homeLiveData.postValue(home)
            }
        }
}

/*
 * Runs two independent remote calls on an IO thread: one loads a list of ScreenPlantBean and the
 * other submits a SiteMove body. Each success is posted to its own public MutableLiveData. Each
 * failure is mapped by the delegated getHttpErrorInfo and sent to the inherited postError, so
 * those LiveData fields receive only successful results.
 */
package com.dordatia.operator.management_toolbox.asset

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.homepage.ScreenPlantBean
import com.dordatia.operator.mvp.assets_management.powercenter.SiteMove
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoveSiteViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

    val userScreenLiveData = MutableLiveData<ArrayList<ScreenPlantBean>>()
    /**
     * Java callers see the getter as getsiteMoveLiveData; Kotlin code still reads the property by
     * its name.
     */
    @get:JvmName("getsiteMoveLiveData")
    val siteMoveLiveData = MutableLiveData<Any>()

    /**
     * Both ids default to null and are passed to the repository unchanged.
     */
    fun getUserScreen(customerAdminId: String? = null, customerId: String? = null) =
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                RemoteRepository.getUserScreen(customerAdminId, customerId)
            }.onFailure {
                postError.invoke(getHttpErrorInfo(it))
            }.onSuccess {
                userScreenLiveData.postValue(it)
            }
        }

    fun siteMove(body: SiteMove) =
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                RemoteRepository.siteMove(body)
            }.onFailure {
                postError.invoke(getHttpErrorInfo(it))
            }.onSuccess {
                siteMoveLiveData.postValue(it)
            }
        }
}

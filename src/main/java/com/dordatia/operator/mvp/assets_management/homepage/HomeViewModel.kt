/*
 * Fetches homepage and site data from RemoteRepository and runs site edits, each in its own
 * coroutine on Dispatchers.IO, returned as a Job. Each call is wrapped in runCatching. A success
 * is posted to one LiveData for the screen to observe, while a thrown error is mapped by the
 * GetHttpErrorInfo delegate and passed to postError. The calls share no state beyond these
 * LiveData holders, so a later result replaces an earlier one.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.powercenter.RenameRequest
import com.dordatia.operator.mvp.assets_management.powercenter.SiteMove
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * GetHttpErrorInfo is implemented by delegation, so every getHttpErrorInfo call goes to the
 * GetHttpErrorInfoDelegate instance created here.
 */
class HomeViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

    private val _gatewayDetailLiveData = MutableLiveData<HomePageBean?>()

    val gatewayDetailLiveData: MutableLiveData<HomePageBean?>
        get() = _gatewayDetailLiveData

    private val homepageListLiveData: MutableLiveData<HomePageListBean?> = MutableLiveData()

    val homepageLiveData: MutableLiveData<HomePageListBean?>
        get() = homepageListLiveData

    val userScreenLiveData: MutableLiveData<ArrayList<ScreenPlantBean>?> = MutableLiveData()

    private val removeSiteLiveData: MutableLiveData<Any?> = MutableLiveData()

    fun getremoveSiteLiveData(): MutableLiveData<Any?> = removeSiteLiveData

    private val siteMoveLiveData: MutableLiveData<Any?> = MutableLiveData()

    fun getsiteMoveLiveData(): MutableLiveData<Any?> = siteMoveLiveData

    /**
     * postValue is used because the block runs off the main thread. If two results are posted
     * before the main thread handles one, observers see only the latest.
     */
    fun getGatewayDetailData(): Job =
        launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.homepageData()
            }
                .onFailure { postError(getHttpErrorInfo(it)) }
                .onSuccess { _gatewayDetailLiveData.postValue(it) }
        }
    /**
     * page is forwarded unchanged. Each response replaces the previous page held in
     * homepageLiveData rather than being added to it.
     */
    fun getSiteListData(page: Long): Job =
        launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.getSiteList(page)
            }
                .onFailure { postError(getHttpErrorInfo(it)) }
                .onSuccess { homepageListLiveData.postValue(it) }
        }

    /**
     * Both ids default to null and are forwarded as given, so callers may pass either, both or
     * neither.
     */
    fun getUserScreen(customerAdminId: String? = null, customerId: String? = null): Job =
        launch(Dispatchers.IO) {
            runCatching {
                RemoteRepository.getUserScreen(customerAdminId, customerId)
            }
                .onFailure { postError(getHttpErrorInfo(it)) }
                .onSuccess { userScreenLiveData.postValue(it) }
        }

    fun removeSite(id: String): Job =
        launch(Dispatchers.IO) {

            runCatching {
                RemoteRepository.removeSite(id)
            }
                .onFailure { postError(getHttpErrorInfo(it)) }
                .onSuccess { removeSiteLiveData.postValue(it) }
        }

    /**
     * The result is posted to removeSiteLiveData, so observers of getremoveSiteLiveData receive
     * both rename and remove outcomes.
     */
    fun renameSite(body: RenameRequest): Job =
        launch(Dispatchers.IO) {

            runCatching {
                RemoteRepository.renameSite(body)
            }
                .onFailure { postError(getHttpErrorInfo(it)) }
                .onSuccess { removeSiteLiveData.postValue(it) }
        }


    fun siteMove(body: SiteMove): Job =
        launch(Dispatchers.IO) {

            runCatching {
                RemoteRepository.siteMove(body)
            }
                .onFailure { postError(getHttpErrorInfo(it)) }
                .onSuccess { siteMoveLiveData.postValue(it) }
        }

}

/*
 * Fetches site data and sends site changes to RemoteRepository, each in its own coroutine started
 * with launch(Dispatchers.IO), which returns a Job. Every request is wrapped in runCatching. A
 * failure is turned into error info by the delegated getHttpErrorInfo and passed to postError. A
 * success is posted to the MutableLiveData for that operation. The requests share no state and run
 * independently, so concurrent calls may post their results in any order.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.homepage.HomePageListBean
import com.dordatia.operator.mvp.assets_management.homepage.ScreenPlantBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * getHttpErrorInfo comes from a GetHttpErrorInfoDelegate created with each view model, and every
 * failure branch below uses it.
 */
class PowerCenterViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    private val powerCenterLiveData = MutableLiveData<PowerCenterBean>()
    /**
     * Exposes the private live data under another name; because the declared type is
     * MutableLiveData, observers can also set values on it.
     */
    val gatewayDetailLiveData: MutableLiveData<PowerCenterBean>
        get() = powerCenterLiveData

    /**
     * The type value is forwarded unchanged to getSiteStaticData.
     */
    fun getGatewayDetailData(type: Int) = launch(Dispatchers.IO) {
        runCatching { RemoteRepository.getSiteStaticData(type) }
            .onFailure { postError(getHttpErrorInfo(it)) }
            .onSuccess { powerCenterLiveData.postValue(it) }
    }

    private val homepageListLiveData = MutableLiveData<HomePageListBean>()
    val homepageLiveData: MutableLiveData<HomePageListBean>
        get() = homepageListLiveData

    /**
     * Unset filters reach getSiteList as null; page is forwarded as given.
     */
    fun getSiteListData(
        page: Long,
        key: String? = null,
        thirdParty: Int? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null
    ) = launch(Dispatchers.IO) {
        runCatching { RemoteRepository.getSiteList(page, key, thirdParty, customerAdminId, customerId, endUserId) }
            .onFailure { postError(getHttpErrorInfo(it)) }
            .onSuccess {
                // postValue is required because this runs on an IO thread; values posted before
                // the main thread handles them collapse to the latest one.
                homepageListLiveData.postValue(it)
            }
    }

    /**
     * Public and mutable directly, with no separate getter.
     */
    val siteScreenLiveData = MutableLiveData<ArrayList<ScreenPlantBean>>()

    fun getSiteScreen(
        customerAdminId: String? = null,
        customerId: String? = null
    ) = launch(Dispatchers.IO) {
        runCatching { RemoteRepository.getSiteScreen(customerAdminId, customerId) }
            .onFailure { postError(getHttpErrorInfo(it)) }
            .onSuccess {
                siteScreenLiveData.postValue(it)
            }
    }

    val userScreenLiveData = MutableLiveData<ArrayList<ScreenPlantBean>>()

    fun getUserScreen(
        customerAdminId: String? = null,
        customerId: String? = null
    ) = launch(Dispatchers.IO) {
        runCatching { RemoteRepository.getUserScreen(customerAdminId, customerId) }
            .onFailure { postError(getHttpErrorInfo(it)) }
            .onSuccess {
                userScreenLiveData.postValue(it)
            }
    }

    /**
     * Holds results of both removeSite and renameSite, so an observer cannot tell from the value
     * alone which request succeeded.
     */
    private val removeSiteLiveData = MutableLiveData<Any>()

    fun getremoveSiteLiveData(): MutableLiveData<Any> = removeSiteLiveData

    fun removeSite(id: String) = launch(Dispatchers.IO) {
        runCatching { RemoteRepository.removeSite(id) }
            .onFailure { postError(getHttpErrorInfo(it)) }
            .onSuccess {
                removeSiteLiveData.postValue(it)
            }
    }

    // Rename results are reported through the same live data as removals.
    fun renameSite(body: RenameRequest) = launch(Dispatchers.IO) {
        runCatching { RemoteRepository.renameSite(body) }
            .onFailure { postError(getHttpErrorInfo(it)) }
            .onSuccess {
                removeSiteLiveData.postValue(it)
            }
    }

    /**
     * Move results are kept apart from removals and renames.
     */
    private val siteMoveLiveData = MutableLiveData<Any>()

    fun getsiteMoveLiveData(): MutableLiveData<Any> = siteMoveLiveData

    fun siteMove(body: SiteMove) = launch(Dispatchers.IO) {
        runCatching { RemoteRepository.siteMove(body) }
            .onFailure { postError(getHttpErrorInfo(it)) }
            .onSuccess {
                siteMoveLiveData.postValue(it)
            }
    }
}

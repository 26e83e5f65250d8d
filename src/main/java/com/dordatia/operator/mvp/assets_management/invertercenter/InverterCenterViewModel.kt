/*
 * Fetches inverter-center data from RemoteRepository on the IO dispatcher and exposes the results
 * through four MutableLiveData fields that the getters hand out. Each request wraps its repository
 * call in runCatching. A failure is turned into error info by the delegated getHttpErrorInfo and
 * passed to postError. A success is sent with postValue, which is the LiveData setter that works
 * from a background thread. The requests share no state beyond these fields and need no call
 * order.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.homepage.ScreenPlantBean
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InverterCenterViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    /**
     * The element type allows null, so observers must be ready for a null list.
     */
    private val siteScreenLiveData = MutableLiveData<ArrayList<ScreenPlantBean>?>()
    /**
     * Both removeSite and renameSite post here, so an observer may receive the result of either
     * call.
     */
    private val removeSiteLiveData = MutableLiveData<Any>()
    private val inverterStaticData = MutableLiveData<InvertercenterBean>()
    private val inverterListLiveData = MutableLiveData<InverterBean>()

    /**
     * Returns the MutableLiveData itself rather than a read-only LiveData, so callers can also set
     * values on it.
     */
    fun getSiteScreenLiveData() = siteScreenLiveData

    fun getremoveSiteLiveData() = removeSiteLiveData

    fun inverterStaticData() = inverterStaticData

    fun inverterListLiveData() = inverterListLiveData

    /**
     * Null ids are forwarded to the repository unchanged. launch returns the Job, so the caller
     * can cancel or join the request.
     */
    fun getSiteScreen(
        customerAdminId: String? = null, customerId: String? = null
    ) = launch(Dispatchers.IO) {
        // A Result is either a success or a failure, never both, so each call runs exactly one of
        // postError or postValue.
        var result =
            runCatching {
                RemoteRepository.getInverterScreen(
                    customerAdminId, customerId
                )
            }
        result.exceptionOrNull()?.let {
            postError(getHttpErrorInfo(it))
        }
        result.onSuccess {
            siteScreenLiveData.postValue(it)
        }

    }

    fun removeSite(
        id: String
    ) = launch(Dispatchers.IO) {
        var result =
            runCatching {
                RemoteRepository.removeDevice(
                    id
                )
            }
        result.exceptionOrNull()?.let {
            postError(getHttpErrorInfo(it))
        }
        result.onSuccess {
            removeSiteLiveData.postValue(it)
        }

    }

    /**
     * Posts into removeSiteLiveData, since this view model has no separate rename field.
     */
    fun renameSite(body: RenameDeviceRq) = launch(Dispatchers.IO)   {
        var result = runCatching {
            RemoteRepository.renameDevice(body)

        }

        result.exceptionOrNull()?.let {
            postError(getHttpErrorInfo(it))
        }
        result.onSuccess {
            removeSiteLiveData.postValue(it)
        }
    }

    fun getInverterStaticData() = launch(Dispatchers.IO) {
        val result = kotlin.runCatching {
            RemoteRepository.getInverterStaticData()
        }
        result.exceptionOrNull()?.let {
            postError(getHttpErrorInfo(it))
        }

        result.onSuccess {
            inverterStaticData.postValue(it)
        }
    }

    /**
     * page is forwarded as given, and the filters, which default to null, are passed to
     * inverterList in the same order.
     */
    fun getInverterList(
        page: Int,
        key: String? = null,
        status: String? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null,
        model: String? = null,
        thirdParty: Int? = null
    ) = launch(Dispatchers.IO) {
        val result = kotlin.runCatching {
            RemoteRepository.inverterList(page, key, status, customerAdminId, customerId, endUserId, model, thirdParty)
        }
        result.exceptionOrNull()?.let {
            postError(getHttpErrorInfo(it))
        }

        result.onSuccess {
            inverterListLiveData.postValue(it)
        }
    }

}

/*
 * Loads a gateway's asset details and site settings, edits its baud rate, and removes or renames
 * it through RemoteRepository. Each request runs in a coroutine started with launch on
 * Dispatchers.IO. A failure goes to postError, translated by getHttpErrorInfo. A success is posted
 * with postValue, which is needed because the work runs off the main thread. Removal and rename
 * both post into removeSiteLiveData, so its observers receive the results of either call.
 */
package com.dordatia.operator.management_toolbox.asset.gateway

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.g3.bean.EditBaudRateBean
import com.dordatia.g3.bean.EditBaudRateInfoBean
import com.dordatia.g3.bean.MySiteSettingDetailBean
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.assets_management.gatewaycenter.GatewayDetailBean
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * getHttpErrorInfo comes from GetHttpErrorInfoDelegate through Kotlin interface delegation, so
 * every error mapping below uses that delegate.
 */
class GateWayDetailViewModel : BaseViewModel(),
    GetHttpErrorInfo by GetHttpErrorInfoDelegate() {
    private val assetLiveDataMutable = MutableLiveData<GatewayDetailBean>()
    private val gatewayLiveData = MutableLiveData<MySiteSettingDetailBean>()
    private val editBaudRateLiveData = MutableLiveData<JsonObject>()
    private val removeSiteLiveData = MutableLiveData<Any>()

    val assetLiveData: LiveData<GatewayDetailBean>
        get() = assetLiveDataMutable


    /**
     * This returns the MutableLiveData itself rather than a read-only LiveData, so callers can
     * also post values into it.
     */
    fun gatewayLiveData(): MutableLiveData<MySiteSettingDetailBean> {
        return gatewayLiveData
    }

    fun editBaudRateLiveData(): MutableLiveData<JsonObject> {
        return editBaudRateLiveData
    }

    fun getremoveSiteLiveData(): MutableLiveData<Any> {
        return removeSiteLiveData
    }


    //单个资源详情
    fun getSingleAsset(id: String): Job =
        launch(Dispatchers.IO) {
            // runCatching turns any exception from the repository call into a failed Result, so
            // the coroutine does not end by throwing.
            val result = runCatching {
                RemoteRepository.getSingleAsset(id)
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }
            // Only a successful result is posted, so observers of assetLiveData never see the
            // failure case; that goes through postError instead.
            if (result.isSuccess) {
                assetLiveDataMutable.postValue(result.getOrNull())
            }
        }

    fun gatewayGet(id: String): Job =
        launch(Dispatchers.IO) {
            val result = runCatching {
                RemoteRepository.gatewayGet(id)
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }
            if (result.isSuccess) {
                gatewayLiveData.postValue(result.getOrNull())
            }
        }


    fun onEditBaudRate(
        gatewayLocationId: String,
        baudRate: String,
        checkType: String,
        endLocation: String
    ): Job =
        launch(Dispatchers.IO) {
            val result = runCatching {
                // The request body fixes its first field to "1" for every edit; only the location,
                // baud rate, check type and end location come from the caller.
                RemoteRepository.onEditBaudRate(
                    EditBaudRateBean(
                        "1",
                        gatewayLocationId,
                        EditBaudRateInfoBean(
                            baudRate,
                            checkType,
                            endLocation
                        )
                    )
                )
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }
            if (result.isSuccess) {
                editBaudRateLiveData.postValue(result.getOrNull())
            }
        }


    /**
    网关【删除】
    uid:string
     */
    fun removeSite(id: String): Job =
        launch(Dispatchers.IO) {
            val result = runCatching {
                RemoteRepository.removeDevice(
                    id
                )
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }
            if (result.isSuccess) {
                // A successful removal posts its result into the same LiveData that renameSite
                // uses.
                removeSiteLiveData.postValue(result.getOrNull())
            }
        }


    /**
    站点【重命名】
     */
    fun renameSite(body: RenameDeviceRq): Job =
        launch(Dispatchers.IO) {
            val result = runCatching {
                RemoteRepository.renameDevice(
                    body
                )
            }.onFailure {
                postError(getHttpErrorInfo(it))
            }
            if (result.isSuccess) {
                // The rename result is posted into removeSiteLiveData, not a LiveData of its own,
                // so an observer cannot tell from the value alone which call produced it.
                removeSiteLiveData.postValue(result.getOrNull())
            }
        }

}

/*
 * Runs site editing, region and currency requests on the IO dispatcher and hands the results to
 * the UI through three LiveData fields, while two synchronous helpers build picker lists. Each
 * request wraps its repository call in runCatching, passes any exception through getHttpErrorInfo
 * to postError, and posts the value only on success. postValue is needed because these coroutines
 * run off the main thread.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal

import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.bean.MySiteSettingCountryZoneBean
import com.dordatia.operator.bean.MySiteSettingTypeBean
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SiteSettingViewModel: BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

    /**
     * Receives the string returned by the site edit call, and is set only when that request
     * succeeds.
     */
    val assetLiveData = MutableLiveData<String>()

    val countryZoneLiveData = MutableLiveData<ArrayList<MySiteSettingCountryZoneBean>>()

    val currencyLiveData = MutableLiveData<CurrencyBean>()

    /**
     * 站点编辑
     */
    fun onEditSiteDetail(
        id: String?,
        siteName: String?,
        country: String?,
        timeZone: String?,
        address: String?,
        siteType: String?,
        gridType: String?,
        installedCapacity: String?,
        electricityPrice: String?,
        contactMobile: String?,
        gatewayInterval: String?,
        temperatureUnit: String?,
        remarks: String?,
        rateUnit: String?
    ) = launch(Dispatchers.IO) {

        val result = kotlin.runCatching {
            // All fourteen arguments are passed to SiteSetting unchanged and in order; building it
            // inside runCatching means a constructor failure is reported through postError like a
            // network one.
            val setting = SiteSetting(
                id,
                siteName,
                country,
                timeZone,
                address,
                siteType,
                gridType,
                installedCapacity,
                electricityPrice,
                contactMobile,
                gatewayInterval,
                temperatureUnit,
                remarks,
                rateUnit
            )
            RemoteRepository.onEditSiteDetail(setting)
        }

        result.exceptionOrNull()?.let { t ->
            postError(getHttpErrorInfo(t))
        }
        if (result.isSuccess) {
            // On success getOrNull gives the value onEditSiteDetail returned, so observers get
            // exactly that message.
            val message = result.getOrNull()
            assetLiveData.postValue(message)
        }
    }

    /**
     * 获取地域列表
     */
    fun getSiteCountryZoneList(id: String) = launch(Dispatchers.IO) {
        val result = kotlin.runCatching {
            RemoteRepository.getSiteCountryZoneList(id)
        }
        result.exceptionOrNull()?.let { t ->
            postError(getHttpErrorInfo(t))
        }
        if (result.isSuccess) {
            val countryZoneList = result.getOrNull()
            countryZoneLiveData.postValue(countryZoneList)
        }
    }

    /**
     * 获取货币
     */
    fun getCurrency() = launch(Dispatchers.IO) {
        val result = kotlin.runCatching {
            RemoteRepository.getCurrency()
        }
        result.exceptionOrNull()?.let { t ->
            postError(getHttpErrorInfo(t))
        }
        if (result.isSuccess) {
            val currencyBean = result.getOrNull()
            currencyLiveData.postValue(currencyBean)
        }
    }

    /**
     * Returns the time zones of the selected country.
     */
    fun onCheckZoneList(list: ArrayList<MySiteSettingCountryZoneBean>, select: String): ArrayList<String> {
        // Every entry whose country equals select adds all of its time zones in list order, so
        // matching entries with zones [A] and [B, C] give [A, B, C], and no match gives an empty
        // list.
        val zoneList = java.util.ArrayList<String>()
        list.forEach { item ->
            if (item.country == select) {
                zoneList.addAll(item.timeZone)
            }
        }
        return zoneList
    }

    /**
     * Index i of each of the three lists is read together, so they must keep the same length and
     * order, with netTypeStatus setting the loop count; for example, index 2 gives "Off Grid",
     * "离网" and status "3".
     */
    fun onShowNetTypeDialog(): ArrayList<MySiteSettingTypeBean> {
        val netTypeList = java.util.ArrayList<MySiteSettingTypeBean>()
        val netTypeEN = arrayListOf(
            "Distributed and All to the Grid",
            "Distributed and Self-Consumption",
            "Off Grid",
            "All to the Grid"
        )
        val netTypeCN = arrayListOf(
            "分布式全额上网",
            "分布式自发自用余电上网",
            "离网",
            "地面全额上网"
        )
        val netTypeStatus = arrayListOf(
            "1", "2", "3", "4"
        )
        for (i in netTypeStatus.indices) {
            val bean = MySiteSettingTypeBean()
            bean.valueCN = netTypeCN[i]
            bean.valueEN = netTypeEN[i]
            bean.status = netTypeStatus[i]
            netTypeList.add(bean)
        }
        return netTypeList
    }
}

/*
 * Builds LiveData streams that talk to the device through FgInfo on the IO dispatcher and pass any
 * failure to postError. fillValue asks for the current site info and parses it into MsInfo. create
 * turns the chosen country and time zone names into codes from StaticCache, sends the encoded site
 * data as JSON, and checks the reply before it emits true.
 */
package com.dordatia.operator.smart_link.ui.fg.next

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.ServerKnownErrorException
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgG3CreateSiteViewModel : BaseViewModel() {

    /**
     * The stream emits one MsInfo parsed from the reply to "msinfo". If the send or the parse
     * fails, the error goes to postError and the LiveData gets no value.
     */
    suspend fun fillValue() =
        flow {
            val rs = FgInfo.send("msinfo")
            val msInfo = Gson().fromJson(rs, MsInfo::class.java)
            emit(msInfo)
        }
            .catch { e -> this@FgG3CreateSiteViewModel.postError(e) }
            .flowOn(Dispatchers.IO).asLiveData()


    suspend fun create(
        siteName: String,
        assetAlias: String,
        country: String,
        timeZone: String
    ): LiveData<Boolean> {

        return flow {
            // collect value
            val country_value = StaticCache.countryAndTimezone?.countryData?.find {
                if (StaticCache.isChinese()) {
                    it.countryCN == country
                } else {
                    it.countryEN == country
                }
            }
                ?.countryValue
                ?.toString() ?: "1"

            // If no time zone matches or nothing is cached, an empty string is sent.
            val timezone_value = StaticCache.countryAndTimezone?.timeZoneData?.find {
                if (StaticCache.isChinese()) {
                    it.keyCN == timeZone
                } else {
                    it.keyEN == timeZone
                }
            }
                ?.value ?: ""

            // These shadow the parameters, so the URL-encoded forms are what go into the JSON.
            val siteName = EncodeUtils.urlEncode(siteName)
            val assetAlias = EncodeUtils.urlEncode(assetAlias)
            val sn = FgInfo.getOtherInfoByKey<String>("SN") ?: ""

            val msInfo = MsInfo(
                assetAlias = assetAlias,
                country = country_value,
                siteName = siteName,
                sn = sn,
                timeZone = timezone_value
            )
            val gson = Gson()
            val msString = gson.toJson(msInfo)
            // A failed send and an unparsable reply both end up as null here, so both lead to the
            // same generic error below.
            val rs = runCatching { FgInfo.send("minfo $msString", 10000L)}.getOrNull()
            val rsInfo = rs?.let {
                runCatching {
                    gson.fromJson(rs, MsInfo::class.java)
                }.getOrNull()
            }
            if (rsInfo == null) {
                throw ServerKnownErrorException(Utils.getApp().getString(R.string.dg_r_returnStatus_n1))
            } else if (rsInfo.sta != true) { //sta 状态为false 请求错误 抛出异常
                throw ServerKnownErrorException(rsInfo.msg ?: Utils.getApp().getString(R.string.dg_r_returnStatus_n1))
            }

            // True is emitted only after both checks pass. On failure the LiveData gets no value,
            // not false.
            emit(true)

        }
            .catch { e -> this@FgG3CreateSiteViewModel.postError(e)  }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }
}

/*
 * Exposes three remote repository flows for a site profile screen as LiveData, running their
 * upstream work on the IO dispatcher and passing any thrown error to postError. The profile update
 * also posts null to completion when its flow ends.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.common.constantandcache.CountryAndTimezoneInfo
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import com.google.gson.JsonObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class ProfileSettingsViewModel: BaseViewModel() {
    /**
     * Only null is ever posted here, and postValue is needed because onCompletion runs upstream of
     * flowOn, on an IO thread.
     */
    private val _completion = MutableLiveData<Any?>()
    val completion: LiveData<Any?> get() = _completion

    /**
     * Each call builds a fresh LiveData, and asLiveData collects the flow only while that LiveData
     * has an active observer.
     */
    suspend fun getSiteDetails( id: String): LiveData<SiteDetails?> = RemoteRepository.getSiteDetails(id)
            .catch {
                postError(it)
            }.flowOn(Dispatchers.IO)
            .asLiveData()

    // Signals completion whether the update succeeded or failed.
    suspend fun updateSiteProfile(json: JsonObject): LiveData<Any?> = RemoteRepository.updateSiteProfile(json)
            .onCompletion {
                _completion.postValue(null)
            }.catch {
                postError(it)
            }.flowOn(Dispatchers.IO)
            .asLiveData()

    suspend fun getCountryInfo(): LiveData<CountryAndTimezoneInfo?> = RemoteRepository.getCountryInfo()
            .catch {
                postError(it)
            }.flowOn(Dispatchers.IO)
            .asLiveData()

}

/*
 * Fetches site data for a given site type through RemoteRepository. getSiteSummary and
 * getSiteChart wrap repository flows: upstream work runs on Dispatchers.IO, failures go to
 * postError, and the result is exposed as LiveData that collects while it is observed. getAsset
 * instead launches a coroutine on IO. It posts the result to the LiveData field, or posts an error
 * converted by getHttpErrorInfo.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SiteSummaryViewModel : BaseViewModel(), GetHttpErrorInfo by GetHttpErrorInfoDelegate() {

	/**
	 * Receives getAsset results. postValue is used because the writes happen off the main thread.
	 */
	val LiveData = MutableLiveData<AssetBean>()
	fun getAsset(type: Int): Job = launch(Dispatchers.IO) {
		runCatching {
			RemoteRepository.AssetGet(type)
		}.onFailure {
			postError(getHttpErrorInfo(it))
		}.onSuccess {
			LiveData.postValue(it)
		}
	}

	suspend fun getSiteSummary(type: Int): LiveData<MySiteSummary?> {
		// catch handles only upstream failures; after postError, the flow completes without
		// emitting a value.
		return RemoteRepository.getSiteSummary(type).catch {
			postError(it)
		}.flowOn(Dispatchers.IO).asLiveData()
	}

	suspend fun getSiteChart(type: Int): LiveData<MySiteChart?> {
		return RemoteRepository.getSiteChart(type).catch {
			postError(it)
		}.flowOn(Dispatchers.IO).asLiveData()
	}

}

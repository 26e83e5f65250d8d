/*
 * Fetches one page of sites from RemoteRepository, using FgG2SiteNameActivity.LIMIT as the page
 * size and an optional search key. It runs on Dispatchers.IO, passes errors to postError and
 * exposes the page as LiveData.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class FgG2SiteNameViewModel : BaseViewModel() {
    suspend fun getSiteNameList(
        page: Int,
        key: String? = null,
        token: String
    ): LiveData<SiteInfo?> =
        RemoteRepository.g2SiteList(page, key, FgG2SiteNameActivity.LIMIT, token)
            .catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
}

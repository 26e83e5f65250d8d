/*
 * Uploads an image with a description for a site and exposes the result as LiveData. Progress
 * values from the repository callback go to _processLiveData, which callers read through
 * getProcessLiveData.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.upload_image

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class UploadImageViewModel : BaseViewModel() {

    private val _processLiveData = MutableLiveData<Int>()

    fun getProcessLiveData(): LiveData<Int> = _processLiveData

    suspend fun uploadSiteImage(siteId: String, des: String, file: File): LiveData<Boolean> {
        return RemoteRepository
            .uploadSiteImage(siteId, des, file) {
                _processLiveData.value = it
            }.catch {
                // After postError the flow ends without emitting, so a failed upload leaves the
                // returned LiveData without a value.
                postError(it)
            }

            .flowOn(Dispatchers.IO)
            .asLiveData()
    }
}

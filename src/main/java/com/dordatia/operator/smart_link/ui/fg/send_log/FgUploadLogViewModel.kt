/*
 * Uploads an FgLog through RemoteRepository and exposes the result as LiveData. The flow runs on
 * the IO dispatcher, and any upstream error goes to postError instead of reaching observers.
 */
package com.dordatia.operator.smart_link.ui.fg.send_log

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class FgUploadLogViewModel(): BaseViewModel() {
    suspend fun upload(fgLog: FgLog): LiveData<Any?> {
        return RemoteRepository.uploadFgLog(fgLog)
            .catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }
}

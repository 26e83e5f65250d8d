/*
 * Exposes the remote email check for the activation screen, turning the repository flow into
 * LiveData.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class FgG2ActivationViewModel : BaseViewModel() {

    /**
     * Failures go to postError instead of the LiveData, and the flow runs on the IO dispatcher.
     */
    suspend fun checkEmail(email: String): LiveData<CheckEmailResult?> =
        RemoteRepository.checkEmail(email).catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()

}

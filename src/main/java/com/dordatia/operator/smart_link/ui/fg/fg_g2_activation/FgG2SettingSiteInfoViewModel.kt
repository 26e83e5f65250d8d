/*
 * Sends a single-agent activation request and exposes the outcome as LiveData. The agent is built
 * from the entered site name, agent name and time zone, plus values read from FgInfo. The request
 * goes through RemoteRepository with the caller's token. The flow runs on Dispatchers.IO, and any
 * error is passed to postError.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class FgG2SettingSiteInfoViewModel : BaseViewModel() {

    /**
     * The agent id and serial come from FgInfo under the keys "user" and "SN". When the flow
     * fails, catch hands the error to postError and completes it, so the LiveData gets no value
     * from that failure.
     */
    suspend fun activation(
        siteName: String,
        agentName: String,
        timeZone: String,
        token: String
    ): LiveData<Any?> =
        RemoteRepository.activation(
            ActivationBody(
                agentList = listOf(
                    AgentBody(
                        agentId = FgInfo.getOtherInfoByKey(String::class, "user"),
                        agentName = agentName,
                        agentSn = FgInfo.getOtherInfoByKey(String::class, "SN"),
                        config = FgInfo.mgetAllStr
                    )
                ),
                siteName = siteName,
                timeZone = timeZone
            ),
            token
        )
            .catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
}

/*
 * Starts an online upgrade task for a device and polls its progress until the device reports that
 * the upgrade has finished. addBroadcastUpgradeTask sends the task through RemoteRepository and
 * hands the returned id to getProgress. getProgress rebuilds upgradeLogList from each response,
 * publishes it through progressLiveData, and either reports the outcome or schedules another poll.
 * Polls run as coroutines in the view model's own scope, which onCleared cancels.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.OnlineUpgradeTaskBean
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.UpgradeLog
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.UpgradeTaskProgressBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpgradeStatusViewModel : BaseViewModel() {

    private val progressData = MutableLiveData<Collection<UpgradeLog>>()
    val progressLiveData: LiveData<Collection<UpgradeLog>>
        get() = progressData

    private val upgradeSuccessData = MutableLiveData<UpgradeTaskProgressBean>()
    val upgradeSuccess: LiveData<UpgradeTaskProgressBean>
        get() = upgradeSuccessData

    /**
     * Cleared and rebuilt on every progress response, and the same instance is published each
     * time.
     */
    private val upgradeLogList = ArrayList<UpgradeLog>(8)

    fun addBroadcastUpgradeTask(
        deviceId: String?,
        deviceType: Int?,
        module: String?,
        templateId:String?,
        reservation:Boolean?,
        model:String?,
        firmwareVersion:String?
    ) {
        // Any null argument ends the call quietly, with no request sent and no error reported.
        deviceId ?: return
        val deviceType = deviceType ?: return
        firmwareVersion?: return
        model?: return
        module?: return
        val reservation = reservation ?: return
        templateId?: return


        // On success the repository passes the new task's id to getProgress, which starts the
        // polling loop. Failures go to postError.
        RemoteRepository.addBroadcastUpgradeTask(
            OnlineUpgradeTaskBean(
              deviceId,deviceType= deviceType,firmwareVersion= firmwareVersion,model= model,module= module, reservation=reservation,templateId= templateId ),
            ::getProgress,
            postError
        )

    }

    fun getProgress(id: String) {

        RemoteRepository.getUpgradeTaskProgress(id, {
            upgradeLogList.clear()

            // When there are no log entries, the response's own step fields make one entry, using
            // the Chinese or English text according to the device language.
            if (it.upgradeLogs.isNullOrEmpty()) {
                if (CommonUtil.languageIsChinese()) {
                    upgradeLogList.add(
                        UpgradeLog(
                            it.downloadProcess,
                            it.upgradeStatus,
                            it.upgradeStep,
                            it.upgradeStepDesc,
                            System.currentTimeMillis()
                        )
                    )
                } else {
                    upgradeLogList.add(
                        UpgradeLog(
                            it.downloadProcess,
                            it.upgradeStatus,
                            it.upgradeStepEn,
                            it.upgradeStepDescEn,
                            System.currentTimeMillis()
                        )
                    )
                }
            } else {
                // A log equal to the last entry replaces it instead of being appended again
                it.upgradeLogs.forEach { log ->
                    if (log == upgradeLogList.lastOrNull()) {
                        // Only adjacent duplicates collapse: logs A, A, B give the list A, B,
                        // while A, B, A keep all three.
                        upgradeLogList[upgradeLogList.lastIndex] = log
                    } else {
                        upgradeLogList.add(log)
                    }
                }

            }

            progressData.value = upgradeLogList

            if (it.upgraded == true) {
                if (it.upgradeSuccess == true) {
                    //升级成功
                    upgradeSuccessData.value = it
                } else {
                    // For a failed upgrade, the message is the step description in the current
                    // language when there are no logs, otherwise the last log's status. A null or
                    // blank message falls back to the generic failure string.
                    val errorString = it.upgradeLogs.isNullOrEmpty().let { t ->
                        if (t == true) {
                            if (CommonUtil.languageIsChinese()) it.upgradeStepDesc else it.upgradeStepDescEn
                        } else it.upgradeLogs?.lastOrNull()?.status
                    }
                    if (errorString.isNullOrBlank()) {
                        errorStringRes.value = R.string.common_firmware_upgrade_fail
                    } else {
                        error.postValue(errorString)
                    }

                }
            } else {
                // Upgrade still running: poll the progress again after a delay
                launch(context = Dispatchers.IO) {

                    // Waits 8 seconds between polls. A new poll is scheduled only from this
                    // success callback while upgraded is not true, so a failed request also ends
                    // the loop.
                    delay(8000)
                    getProgress(id)

                }
            }
        }, postError)

    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the coroutine scope, which stops any pending delayed poll once the view model is
        // discarded.
        cancel()

    }
}

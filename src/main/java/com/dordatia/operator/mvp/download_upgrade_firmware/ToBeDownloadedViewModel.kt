/*
 * Downloads firmware files in the background and reports each item's progress and outcome to the
 * view by list position. Callers queue items through downloadFirmware. It creates a bounded
 * channel on first use, sends the firmware with its position, then starts the lazy job whose four
 * workers drain that channel. Each worker downloads the file, matches it by crc32 to an entry of
 * the current firmware info, saves it under a user id, and sets process, state and failMsg on the
 * queued item. onCleared cancels the channel and the job, which ends every worker.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.MyApplication
import com.dordatia.operator.R
import com.dordatia.operator.common.Constant
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.httpclient.error.NetError
import com.dordatia.operator.model.error.IllegalFileException
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.model.UserFirmwareInfo
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository

import kotlin.Pair

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ToBeDownloadedViewModel(private val currentFirmwareInfo: UserFirmwareInfo?,
                              private val isInstaller: Boolean = false) :GetHttpErrorInfo by GetHttpErrorInfoDelegate(), BaseViewModel() {

    //下载进度及状态变化时通过当前LiveData通知更新
    private val tobeDownloadItemChangeLiveData = MutableLiveData<Int>()
    val itemChangedLiveData: LiveData<Int>
        get() = tobeDownloadItemChangeLiveData

    /**
     * Each entry pairs an item with its list position, and the position is the value the LiveData
     * emits.
     */
    private var downloadChannel : Channel<Pair<Firmware, Int>>? = null

    /**
     * 通过协程执行文件下载
     */
    private val downloadJob = launch(Dispatchers.IO, CoroutineStart.LAZY) {
        //这里创建4个协程同时下载
        repeat(4) {
            // Each worker reads downloadChannel only once, so the channel must exist before the
            // job starts; downloadFirmware creates it before calling start.
            launch {
                //downloadChannel消费端
                val channel = downloadChannel ?: return@launch
                for (item in channel) {
                    //runCatching保证单个下载失败不会中断循环
                    runCatching {
                        // Progress callbacks set state 2 and use postValue because they run off
                        // the main thread.
                        val body = RemoteRepository.downloadSmallFileWithProgress(item.first.url) { current_progress, totalLength, total_progress  ->
                            if (isActive) {
                                item.first.process = total_progress.toInt()
                                item.first.state = 2
                                tobeDownloadItemChangeLiveData.postValue(item.second)
                            }
                        }

                        if (isActive) {
                            // If no entry's crc32 matches the item id, the throw sends the item to
                            // the failure branch.
                            val firmware = currentFirmwareInfo?.sameTypeFirmware?.firstOrNull { it1 -> it1?.crc32 == item.first.id }
                                    ?: throw Throwable("没有找到固件信息")
                            // Installers always save under INSTALLER; other users use the stored
                            // user id, or INSTALLER when none is stored.
                            val userId = if (isInstaller) INSTALLER else MyApplication.getInstance().applicationContext.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString(Constant.USER_ID, INSTALLER)
                            firmware.localPath = FirmwareRepository.saveFirmware(firmware, body!!, userId)
                            // A null path from saveFirmware becomes IllegalFileException, so the
                            // item gets the verification-failed message instead of a download
                            // error.
                            if (firmware.localPath == null) {
                                throw IllegalFileException("CRC校验失败，非法固件")
                            }
                            FirmwareRepository.saveFirmwareInfo(userId, firmware)
                        }
                    }.onFailure {
                        //错误信息处理
                        it.printStackTrace()
                        if (it is IllegalFileException) {
                            item.first.failMsg = R.string.firmware_verification_failed
                        } else {
                            when (val error = getHttpErrorInfo(it)) {
                                is NetError -> {
                                    item.first.failMsg = error.errorMessage
                                }
                                else -> {
                                    item.first.failMsg = R.string.firmware_download_fail
                                }
                            }
                        }
                        // On failure the item is reset to 0 progress and state -1; on success it
                        // gets state 1.
                        item.first.process = 0
                        item.first.state = -1
                        }
                        .onSuccess {
                            item.first.process = 0
                            item.first.state = 1
                        }
                    // The final state is set with setValue on the main thread, so it is not merged
                    // into a pending postValue from the progress callback.
                    if (isActive) {
                        //通知View层
                        withContext(Dispatchers.Main){ tobeDownloadItemChangeLiveData.value = item.second }
                    }
                }
            }
        }
    }

    fun downloadFirmware(firmware: Firmware, position: Int) = launch(Dispatchers.IO) {
        // The lock stops concurrent calls from creating two channels. With capacity 4 and four
        // workers, four items download, four wait in the buffer, and a ninth send suspends.
        synchronized(this@ToBeDownloadedViewModel) { if (downloadChannel == null) {
            downloadChannel = Channel(4)  //4个协程消费 缓存队列长度4 队列满时生产会被挂起
        } }
        downloadChannel?.send(Pair(firmware, position))

        // start does nothing once the job has begun, so the workers are launched only once.
        if (!downloadJob.isActive) {
            downloadJob.start()
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Cancelling the channel ends the workers' loops and makes pending sends fail; cancelling
        // the job stops downloads in flight.
        downloadChannel?.cancel()
        downloadJob.cancel()
    }
}

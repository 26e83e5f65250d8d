/*
 * Runs the data sync behind a progress screen. It seeds protocols from a bundled archive when the
 * local store has none, then fetches the firmware list and the protocol list from the server
 * together and downloads what the local repositories say is needed. Firmware and protocol work
 * flows through channels: a producer coroutine sends the entries that need downloading and counts
 * the rest as done, while the consumer launches one download coroutine per entry. Every finished
 * item bumps a shared atomic counter, which is turned into a percentage and posted to process. A
 * network error cancels the whole downloadJob and posts netFailed; otherwise downloadEnd fires
 * after every child job ends.
 */
package com.dordatia.operator.mvp.sync_data

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ZipUtils
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.httpclient.error.HttpError
import com.dordatia.operator.httpclient.error.NetError
import com.dordatia.operator.httpclient.result.HttpResult
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.model.FirmwareInfoBean
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.data.repository.local_repository.PowerGridRegulationsRepository
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import com.dordatia.operator.mvp.spalash.CheckAppVerData
import com.dordatia.operator.util.Constants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Implements GetHttpErrorInfo by forwarding to the delegate, so each catch block can tell a
 * NetError from other HTTP errors.
 */
class SyncDataViewModel : BaseViewModel(), GetHttpErrorInfo {

    private val delegate = GetHttpErrorInfoDelegate()

    private val _apkDownloadProcess: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    val apkDownloadProcess: LiveData<Pair<Int, Int>>
        get() = _apkDownloadProcess

    private val _process = MutableLiveData<String>()
    val process: LiveData<String>
        get() = _process

    private val _downloadEnd = MutableLiveData<Unit>()
    val downloadEnd: LiveData<Unit>
        get() = _downloadEnd

    private val _netFailed = MutableLiveData<Unit>()
    val netFailed: LiveData<Unit>
        get() = _netFailed

    private val _newVerLiveData: MutableLiveData<CheckAppVerData?> = MutableLiveData()
    var newVerLiveData: LiveData<CheckAppVerData?> = _newVerLiveData

    private var downloadJob: Job? = null

    /**
     * Download coroutines run concurrently on IO threads and all increment this counter, so the
     * increments must be atomic; it is reset to 0 at each sync start.
     */
    private val alreadyDownloadTask = AtomicInteger()
    /**
     * Written once, after both lists arrive and before any child download is launched, so every
     * progress update divides by the final count.
     */
    private var totalOfTasks: Int = 0

    /**
     * Posts the server's version data, or null when the response has none or the call throws.
     */
    fun checkAppNewVersion(): Job {
        return launch(Dispatchers.IO) {
            try {
                _newVerLiveData.postValue(RemoteRepository.checkAppNewVersion()?.checkAppVerData)
            } catch (throwable: Throwable) {
                // A failed check goes on as "no new version": the observer starts the sync.
                _newVerLiveData.postValue(null)
            }
        }
    }

    /**
     * Starts a fresh sync; calling it again replaces downloadJob, so onCleared and the
     * network-error paths cancel only the newest run.
     */
    fun startSyncData() {
        alreadyDownloadTask.set(0)
        _process.postValue("0%")
        downloadJob = launch(Dispatchers.IO) {
            // 先默认导入一些协议
            defaultProtocol()

            // Suspends until all child launches below finish. This is what lets
            // "100%" come after the downloads rather than before them.
            coroutineScope {
                // Both requests start before either await, so the two lists load in parallel. If
                // one request fails with a network error, its catch cancels downloadJob, and the
                // pending await then throws cancellation instead of returning.
                val firmwareInfoDeferred = getFirmwareInfoAsync(this)
                val protocolListDeferred = getProtocolsAsync(this)
                val firmwareInfoBean = firmwareInfoDeferred.await()
                val protocolList = protocolListDeferred.await()

                // For example, 3 firmware entries and 9 protocols give 12; after 1 item finishes,
                // (1 / 12f * 100).toInt() posts "8%", and after 3 items it posts "25%".
                totalOfTasks = (firmwareInfoBean?.firmwareInfo?.size ?: 0) + (protocolList?.size ?: 0)

                // Runs before the downloads so the repository gets the ids of the server's
                // firmware entries; a null bean skips it.
                deleteNotLastFirmware(firmwareInfoBean)

                // These calls only launch child jobs and return at once, so they run concurrently
                // and the enclosing coroutineScope waits for all of them.
                downloadFirmware(
                    this,
                    firmwareInfoBean,
                )

                downloadProtocol(this, protocolList)

                downloadGridInfo(this)

                getCountryDataAndTimeZoneData(this)

                deleteOldProtocol(this)
            }
            // False when a network error or onCleared has cancelled downloadJob, so a failed or
            // abandoned sync never reports completion.
            if (isActive) {
                _process.postValue("100%")
                _downloadEnd.postValue(null)
            }
        }
    }

    /**
     * Seeds only when the repository reports no protocol data. It copies p.zip from assets into
     * the app cache, unzips it there, and reads p/list.json as an HttpResult of Protocols. It then
     * saves each protocol, using the file named by its protocolNumber as the content. The outer
     * runCatching drops any failure so the sync carries on.
     */
    private suspend fun defaultProtocol() {
        kotlin.runCatching {
            if (!ProtocolRepository.haveProtocolData()) {
                ResourceUtils.copyFileFromAssets(
                    "p.zip", PathUtils.getInternalAppCachePath() + "/p.zip",
                )
                ZipUtils.unzipFile(
                    PathUtils.getInternalAppCachePath() + "/p.zip",
                    PathUtils.getInternalAppCachePath(),
                )
                val listContent = File(PathUtils.getInternalAppCachePath()+"/p","list.json").readText()
                val pList = Gson().fromJson<HttpResult<List<Protocols>>>(listContent, object : TypeToken<HttpResult<List<Protocols>>>() {}.type)

                pList?.data?.forEach { protocol ->

                    protocol?.let {
                        ProtocolRepository.saveProtocol(it)

                        // Each content read has its own runCatching, so a missing file skips only
                        // that protocol's content and not the rest of the list.
                        it.protocolNumber?.let { protocolNumber ->
                            runCatching {
                                val protocolContent = File(PathUtils.getInternalAppCachePath()+"/p", protocolNumber).readText()
                                ProtocolRepository.saveProtocolContent(it, protocolContent)
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Unlike the firmware request, any throwable here, not only a NetError, cancels the sync and
     * posts netFailed.
     */
    private fun getProtocolsAsync(scope: CoroutineScope): Deferred<List<Protocols?>?> {
        return scope.async {
            try {
                RemoteRepository.getProtocolList()
            } catch (throwable: Throwable) {
                downloadJob?.cancel()
                _netFailed.postValue(null)
                null
            }
        }
    }

    /**
     * A non-network error gives null, which counts as zero firmware tasks and skips firmware work
     * while the rest of the sync goes on.
     */
    private fun getFirmwareInfoAsync(scope: CoroutineScope): Deferred<FirmwareInfoBean?> {
        return scope.async {
            try {
                RemoteRepository.getFirmwareInfo()
            } catch (e: Throwable) {
                if (getHttpErrorInfo(e) is NetError) {
                    downloadJob?.cancel()
                    _netFailed.postValue(null)
                }
                null
            }
        }
    }

    private fun deleteNotLastFirmware(firmwareInfoBean: FirmwareInfoBean?) {
        firmwareInfoBean?.let {
            // A null firmwareInfo list is passed on as null; otherwise null entries and null ids
            // are dropped.
            FirmwareRepository.deleteNotLastFirmwares(it.firmwareInfo?.mapNotNull {
                it?._id
            })
        }
    }

    private fun downloadFirmware(
        scope: CoroutineScope,
        firmwareInfoBean: FirmwareInfoBean?,
    ): Job {
        // Only entries whose deviceType is 7 are considered; all others are skipped.
        return scope.launch {
            firmwareInfoBean?.let {
                it.firmwareInfo?.let { list ->
                    val firmwareChannel = produce<FirmwareInfo> { channel ->
                        launch {
                            list.forEach { firmwareInfo ->
                                firmwareInfo?.let { firmware ->
                                    if (firmware.deviceType == 7) {
                                        // Firmware that needs no download is updated in the
                                        // repository and counted as done at once. The rest goes to
                                        // the channel, where send waits for the consumer because
                                        // the default Channel() has no buffer.
                                        if (FirmwareRepository.needDownloadNoUserFirmware(firmwareInfo)) {
                                            channel.send(firmware)
                                        } else {
                                            FirmwareRepository.updateFirmwareInfo(null, firmware)
                                            _process.postValue("${((alreadyDownloadTask.incrementAndGet() / totalOfTasks.toFloat()) * 100).toInt()}%")
                                        }
                                    }
                                }
                            }
                            // Closing the channel ends the consumer's for loop; without it, this
                            // job and so the enclosing coroutineScope would never finish.
                            channel.close()
                        }
                    }

                    // Each received entry gets its own launched coroutine, so downloads overlap.
                    firmwareChannel.consume(4) {
                        launch {
                            try {
                                // Progress moves only when the server returns a stream. The
                                // no-user firmware info is saved only when saveFirmware yields a
                                // local path.
                                RemoteRepository.downloadSmallFile(it.fullFilePath)?.let { stream ->
                                    it.localPath = FirmwareRepository.saveFirmware(it, stream)

                                    if (it.localPath != null) {
                                        FirmwareRepository.saveNoUserFirmwareInfo(it)
                                    }
                                    _process.postValue("${((alreadyDownloadTask.incrementAndGet() / totalOfTasks.toFloat()) * 100).toInt()}%")
                                }
                            } catch (throwable: Throwable) {
                                // A network error aborts the whole sync; any other error still
                                // counts the item, so the percentage keeps rising.
                                when (getHttpErrorInfo(throwable)) {
                                    is NetError -> {
                                        _netFailed.postValue(null)
                                        downloadJob?.cancel()
                                    }
                                    else -> {
                                        _process.postValue("${((alreadyDownloadTask.incrementAndGet() / totalOfTasks.toFloat()) * 100).toInt()}%")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun downloadProtocol(
        scope: CoroutineScope,
        protocols: List<Protocols?>?,
    ): Job {
        // Same producer and consumer shape as the firmware download: protocols for which
        // isLastProtocol is true are sent to be downloaded, and the others are counted as done at
        // once.
        return scope.launch {
            protocols?.let { list ->
                val protocolChannel = produce<Protocols> { channel ->
                    launch {
                        list.forEach { protocol ->
                            protocol?.let {
                                if (ProtocolRepository.isLastProtocol(
                                        it
                                    )
                                ) {
                                    channel.send(it)
                                } else {
                                    _process.postValue("${((alreadyDownloadTask.incrementAndGet() / totalOfTasks.toFloat()) * 100).toInt()}%")
                                }
                            }
                        }
                        channel.close()
                    }
                }

                protocolChannel.consume(4) {
                    // The protocol row is saved before its content is fetched, and blank content
                    // is not stored.
                    launch(Dispatchers.IO) {
                        try {
                            ProtocolRepository.saveProtocol(it)
                            RemoteRepository.downloadProtocol(it.protocolNumber)?.let { content ->
                                if(content.isNotBlank()){
                                    ProtocolRepository.saveProtocolContent(it, content)

                                }
                            }
                            _process.postValue("${((alreadyDownloadTask.incrementAndGet() / totalOfTasks.toFloat()) * 100).toInt()}%")
                        } catch (throwable: Throwable) {
                            // Non-network errors are ignored and do not add to the counter; the
                            // final 100% is still posted once all jobs end.
                            when (getHttpErrorInfo(throwable)) {
                                is NetError -> {
                                    _netFailed.postValue(null)
                                    downloadJob?.cancel()
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the grid regulations text only when it is not blank; non-network errors are ignored.
     */
    private fun downloadGridInfo(scope: CoroutineScope): Job {
        return scope.launch {
            try {
                RemoteRepository.downloadGridInfo()?.let {
                    if (it.isNotBlank()) {
                        PowerGridRegulationsRepository.save(it)
                    }
                }
            } catch (throwable: Throwable) {
                when (getHttpErrorInfo(throwable)) {
                    is NetError -> {
                        downloadJob?.cancel()
                        _netFailed.postValue(null)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    // Lets the action fill the given channel and hands the channel back for consuming
    private fun <T> CoroutineScope.produce(
        channel: Channel<T> = Channel(),
        action: CoroutineScope.(Channel<T>) -> Unit,
    ): ReceiveChannel<T> {
        // The action runs at once in the caller's scope. Here it only launches a child that fills
        // the channel, so this returns before any element is sent.
        action(channel)
        return channel
    }

    /**
     * Collects the flow from getCountryInfo only for its side effects: emitted values are
     * discarded, and the upstream runs on IO.
     */
    private fun getCountryDataAndTimeZoneData(scope: CoroutineScope): Job {
        return scope.launch {
            try {
                RemoteRepository.getCountryInfo()
                    .flowOn(Dispatchers.IO)
                    .collect()
            } catch (throwable: Throwable) {
                when (getHttpErrorInfo(throwable)) {
                    is NetError -> {
                        downloadJob?.cancel()
                        _netFailed.postValue(null)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private suspend fun <E> ReceiveChannel<E>.consume(
        concurrency: Int = 1,
        action: (E) -> Unit,
    ) {
        // The first pass reads until the producer closes the channel, so later passes find it
        // closed and end at once. Overlap comes from action launching a coroutine per element.
        repeat(concurrency) {
            for (element in this) {
                action(element)
            }
        }
    }

    /**
     * startSyncData launches its own job, so this coroutine ends right after marking the protocols
     * obsolete, and the sync itself runs under downloadJob.
     */
    fun obsoleteLocalProtocolAndSyncData(): Job {
        return launch(Dispatchers.IO) {
            ProtocolRepository.makeAllProtocolObsolete()
            startSyncData()
        }
    }

    /**
     * Removes the protocol and firmware folders under external storage named by the constants,
     * when they exist as directories. runCatching drops any failure so the sync still completes.
     */
    private fun deleteOldProtocol(scope: CoroutineScope): Job {
        return scope.launch {
            kotlin.runCatching {
                val protocolFolder = File(
                    Environment.getExternalStorageDirectory(),
                    Constants.NEW_APP_PROTOCOL_PATH
                )
                if (protocolFolder.exists()) {
                    if (protocolFolder.isDirectory) {
                        protocolFolder.deleteRecursively()
                    }
                }

                val firmwareFolder = File(
                    Environment.getExternalStorageDirectory(),
                    Constants.NEW_APP_FIRMWARE_PATH
                )
                if (firmwareFolder.exists()) {
                    if (firmwareFolder.isDirectory) {
                        firmwareFolder.deleteRecursively()
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any sync in progress when the ViewModel is discarded; its child jobs are cancelled
        // with it.
        downloadJob?.cancel()
    }

    override fun getHttpErrorInfo(throwable: Throwable): HttpError {
        return delegate.getHttpErrorInfo(throwable)
    }

}

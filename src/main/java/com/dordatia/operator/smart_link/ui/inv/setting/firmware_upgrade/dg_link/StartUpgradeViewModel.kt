/*
 * Runs a firmware upgrade through a gateway link by exchanging JSON commands under function codes
 * 64, 65 and 66. start queries the upgrade state first, then continues polling, reports an error,
 * judges the last result, or sends the start command. Once the start command is accepted, the
 * firmware is streamed in MTU-sized packets and the gateway is polled until it stops executing.
 * The outcome goes through upgradeEnd, which waits on the device, or upgradeGwEnd, which waits for
 * the link callback. Progress, header info and errors reach the screen only through LiveData,
 * posted from the IO coroutine or set on the main thread.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.hardware_repository.DongleGatewayBleRepository
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.mvp.my_livedata.SingleLiveEvent
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import com.google.gson.Gson
import java.io.File
import java.util.Locale
import java.util.zip.CRC32
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Default packet payload size, used until a query reports iapMtu.
 */
private const val PACKET_SIZE = 512

class StartUpgradeViewModel(
    private val firmwareId: String?,
    private val modbusIdArray: IntArray
) : BaseViewModel(),
    DongleGwDataHandle by DongleGwDataHandleDelegate() {

    /**
     * Posts the current firmware record on each call; the first access of the lazy property loads
     * it on the calling thread.
     */
    fun showBasicInfo(): LiveData<FirmwareInfo?> {
        _basicInfoLiveData.postValue(firmwareInfo)
        return _basicInfoLiveData
    }

    //region State
    private val _fileUpdateProgressLiveData = MutableLiveData<Float>()
    /**
     * internal so the extension functions in this package can set it on the main thread.
     */
    internal val _upgradeProgressLiveData = MutableLiveData<UpgradeProgress>()
    private val _fileAlreadyExistsLiveData = MutableLiveData<UpgradeProgress>()
    private val _allDeviceUpgradeFinishedLiveData = SingleLiveEvent<Any>()
    private val _basicInfoLiveData = MutableLiveData<FirmwareInfo?>()
    private val _showBackupInfoLiveData = MutableLiveData<UpgradeInfo>()
    private val _gwDisconnectedLiveData = MutableLiveData<Boolean>()
    val gwDisconnectedLiveData: LiveData<Boolean> = _gwDisconnectedLiveData
    val fileUpdateProgressLiveData: LiveData<Float> = _fileUpdateProgressLiveData
    val upgradeProgressLiveData: LiveData<UpgradeProgress> = _upgradeProgressLiveData
    val fileAlreadyExistsLiveData: LiveData<UpgradeProgress> = _fileAlreadyExistsLiveData
    val allDeviceUpgradeFinishedLiveData: LiveData<Any> =
        _allDeviceUpgradeFinishedLiveData
    val showBackupInfoLiveData: LiveData<UpgradeInfo> = _showBackupInfoLiveData
    /**
     * Loaded once on first access. Either start's IO coroutine or showBasicInfo may get here
     * first, and the default lazy mode makes them share one load.
     */
    private val firmwareInfo: FirmwareInfo? by lazy {
        FirmwareRepository.takeFirmwareInfoById(firmwareId)
    }
    /**
     * The whole firmware file, read into memory once; null whenever firmwareInfo is null. Its size
     * and CRC go into the start command, and it is later sliced into packets.
     */
    private val firmwareData: ByteArray? by lazy {
        firmwareInfo?.let { info ->
            val file = File(info.localPath)
            file.readBytes()
        }
    }

    var currentVer: String = ""
    /**
     * Payload bytes per data packet. start replaces it with the gateway's iapMtu before any packet
     * is sent.
     */
    private var iapMtu = PACKET_SIZE
    //endregion

    //region Business
    fun start() = launch(Dispatchers.IO) {
        // Opt 1 asks for the state when no firmware id was given, opt 0 otherwise. A send failure
        // or an unparsable reply ends in the failure message.
        val queryRet = runCatching {
            LinkRepository.repository?.send(
                functionCode = 66,
                params = getQueryCmd(
                    if (firmwareId == null) 1 else 0
                )
            )
        }.getOrNull()
        val upgradeQueryResult = querySuccess(queryRet)
        if (upgradeQueryResult == null) {
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
            return@launch
        }
        // Falls back to PACKET_SIZE when the gateway reports no MTU. This value sizes every data packet.
        iapMtu = upgradeQueryResult.iapMtu ?: PACKET_SIZE
        // Without a firmware id, the screen header comes from the gateway's backup_info JSON; if
        // that does not parse, nothing is posted.
        if (firmwareId == null) {
            upgradeQueryResult.backupInfo?.let { info ->
                runCatching { Gson().fromJson(info, UpgradeInfo::class.java) }
                    .onSuccess { info ->
                        _showBackupInfoLiveData.postValue(info)
                    }
            }
        }

        // isExec true means an upgrade is already running. With source 0 it is reported as a web
        // upgrade. Otherwise, steps 0 and 1 mean an interrupted file transfer, and steps 2 and 3
        // mean the file is in place, so the transfer shows 100% and polling continues. Any other
        // step posts nothing.
        if (upgradeQueryResult.isExec == true) {
            val source = upgradeQueryResult.source
            if (source == null || source != 0) {
                when (upgradeQueryResult.step) {
                    0, 1 -> errorStringRes.postValue(R.string.dg_upgrade_error_file_transfer_interrupted)
                    2, 3 -> {
                        _fileUpdateProgressLiveData.postValue(100f)
                        queryUpgradeProgress()
                    }
                }
            } else {
                errorStringRes.postValue(R.string.dg_upgrade_error_web_upgrade)
            }
        } else {
            // Nothing is running: with no firmware id, the last result is judged as finished; with
            // one, a new upgrade starts.
            if (firmwareId == null) {
                upgradeEnd(upgradeQueryResult)
            } else {
                sendStartUpgrade()
            }
        }
    }

    private suspend fun sendStartUpgrade() {
        val startUpgradeData = getStartUpgradeData()
        if (startUpgradeData == null) {
            errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
            return
        }
        // Function 64 carries the start JSON with a 10 s timeout and 2 retries; a failure ends
        // with the parameters error.
        val ret = runCatching {
            LinkRepository.repository?.send(
                functionCode = 64,
                params = startUpgradeData,
                timeout = 10000,
                retryTimes = 2
            )
        }.getOrNull()

        if (ret == null) {
            errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
            return
        }
        // Step polling is capped at 30 s, and null means the cap was hit. Step 1 starts the data
        // transfer, 2 or 3 skip it because the file already exists, and any other value posts
        // nothing.
        val result: Int? = withTimeoutOrNull(30000) { sendStartUpgradeStep() }
        when (result) {
            1 -> {
                sendFirmwareData()
            }

            2, 3 -> {
                _fileAlreadyExistsLiveData.postValue(UpgradeProgress("File Already Existed", 100f))
                queryUpgradeProgress()
            }

            null -> {
                errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
            }
        }
    }

    // Polls the gateway until it reports the step entered after the start command
    private suspend fun sendStartUpgradeStep(): Int {
        while (true) {
            val ret = runCatching {
                LinkRepository.repository?.send(
                    functionCode = 66,
                    params = getQueryCmd(0)
                )
            }.getOrNull()
            querySuccess(ret)?.step?.let { return it }
            delay(1000L)
        }
    }

    /**
     * Each packet is a 4-byte big-endian byte offset followed by up to iapMtu bytes of firmware.
     * For example, with iapMtu 512 and a 1300-byte file the offsets are 0, 512 and 1024, and the
     * last packet shrinks to 276 + 4 = 280 bytes.
     */
    private suspend fun sendFirmwareData() {
        val firmwareData = this.firmwareData
        if (firmwareData == null) {
            errorStringRes.postValue(R.string.invupgrade_no_firmware_aletr)
            return
        }
        // Reused for every full packet; only the last, shorter chunk gets a new, smaller buffer.
        var dataReal = ByteArray(iapMtu + 4)
        for (i in firmwareData.indices step iapMtu) {
            if (i + iapMtu > firmwareData.size) {
                dataReal = ByteArray(firmwareData.size - i + 4)
            }
            val indexBytes = int32To4Byte(i)
            firmwareData.copyInto(
                dataReal,
                4,
                i,
                min(iapMtu + i, firmwareData.size)
            )
            // The offset header fills bytes 0 to 3 after the copy. The inner i shadows the outer
            // offset.
            for (i in 0 until 4) {
                dataReal[i] = indexBytes[i]
            }
            val ret = runCatching {
                LinkRepository.repository?.send(
                    functionCode = 65,
                    params = dataReal
                )
            }.getOrNull()
            // A failed packet stops the transfer; nothing is resent.
            if (ret == null) {
                errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
                return
            }
            // Percent sent before this packet: offset 512 of 1300 gives about 39.38. 100 is posted
            // once the loop ends.
            val progress = i.toFloat() / firmwareData.size * 100
            _fileUpdateProgressLiveData.postValue(progress)
        }
        _fileUpdateProgressLiveData.postValue(100f)
        queryUpgradeProgress()
    }

    /**
     * Polls every 5 s until the gateway stops executing or the link drops. Each parsed result is
     * shown on the main thread first. An unparsable reply is skipped, but the link check still
     * runs.
     */
    private suspend fun queryUpgradeProgress() {
        while (true) {
            val ret = runCatching {
                LinkRepository.repository?.send(
                    functionCode = 66,
                    params = getQueryCmd(0)
                )
            }.getOrNull()
            val upgradeQueryResult: UpgradeQueryResult? = querySuccess(ret)
            if (upgradeQueryResult != null) {
                withContext(Dispatchers.Main) {
                    handleUpgradeQueryResult(upgradeQueryResult)
                }
                // A productCode that parses as decimal 0 takes the gateway path, which ends when
                // isExec is not true or when step is 3 with the first device at 100. Here && binds
                // tighter than ||.
                if (firmwareInfo?.productCode?.toIntOrNull() == 0) {
                    if (upgradeQueryResult.isExec != true
                        || upgradeQueryResult.step == 3 && upgradeQueryResult.iapStatus?.getOrNull(0)?.progress == 100
                    ) {
                        upgradeGwEnd(upgradeQueryResult)
                        break
                    }
                }
                // Other products end only when isExec is no longer true.
                if (upgradeQueryResult.isExec != true) {
                    upgradeEnd(upgradeQueryResult)
                    break
                }
            }
            // A missing or disconnected connector ends polling with the failure message.
            if (HardwareDataSource.getConnector()?.connectStatus != true) {
                errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
                return
            }
            delay(5000L)
        }
    }

    // Shows the progress reported by the gateway for the running upgrade
    private fun handleUpgradeQueryResult(upgradeQueryResult: UpgradeQueryResult) {
        _upgradeProgressLiveData.value = UpgradeProgress(
            upgradeQueryResult.msg ?: "",
            upgradeQueryResult.iapStatus?.getOrNull(0)?.progress?.toFloat() ?: 0f
        )
    }

    private suspend fun upgradeGwEnd(upgradeQueryResult: UpgradeQueryResult) {
        // Success needs step 3 and the first status entry at 100; a missing entry counts as
        // failure.
        val success = upgradeQueryResult.iapStatus?.getOrNull(0).let { iapStatus ->
            upgradeQueryResult.step == 3 && iapStatus?.progress == 100
        }
        if (success) {
            // Countdown shown while waiting: 10 ticks 1.2 s apart with progress 10, 20 … 100. It
            // is cancelled as soon as the link callback fires with true.
            val waitJob = launch(Dispatchers.Main) {
                repeat(10) {
                    if (isActive) {
                        _upgradeProgressLiveData.value = UpgradeProgress(
                            "Success, reboot after 10s",
                            (it + 1) / 10f * 100,
                            0
                        )
                        delay(1200L)
                    }
                }
            }
            // Kept in the field so this callback and onCleared can unregister it. It acts only on
            // true: it posts the final message, signals the screen to open the reconnect page, and
            // stops the countdown.
            connectStatusCallback = { status ->
                if (status) {
                    if (::connectStatusCallback.isInitialized) {
                        HardwareDataSource.unregisterDisconnectedListener(connectStatusCallback)
                    }
                    _upgradeProgressLiveData.postValue(
                        UpgradeProgress(
                            upgradeQueryResult.msg ?: "",
                            100f,
                            0
                        )
                    )
                    _gwDisconnectedLiveData.postValue(true)
                    waitJob.cancel()
                }
            }
            HardwareDataSource.registerDisconnectedListener(connectStatusCallback)
        } else {
            if (upgradeQueryResult.msg != null) {
                error.postValue(upgradeQueryResult.msg)
            } else {
                errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
            }
        }
    }

    /**
     * Set only by upgradeGwEnd, so every unregister checks isInitialized first.
     */
    private lateinit var connectStatusCallback: ((Boolean) -> Unit)

    private suspend fun upgradeEnd(upgradeQueryResult: UpgradeQueryResult) {
        // Success needs step 3 and a non-empty status list with every entry at 100. For example,
        // entries at 100 and 80, or a null entry, fail with msg or the generic failure text.
        val success = upgradeQueryResult.iapStatus.let { iapStatus ->
            upgradeQueryResult.step == 3 && !iapStatus.isNullOrEmpty() && iapStatus.all { it?.progress == 100 }
        }

        if (success) {
            startCheckInvStatus()
        } else {
            if (upgradeQueryResult.msg != null) {
                error.postValue(upgradeQueryResult.msg)
            } else {
                errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
            }
        }
    }

    private suspend fun startCheckInvStatus() {
        // Takes the module from the local record, or without a firmware id from the backup_info of
        // a fresh opt 1 query; a failed query or parse leaves it null.
        val module = if (firmwareId != null) {
            firmwareInfo?.module
        } else {
            val ret = runCatching {
                LinkRepository.repository?.send(
                    functionCode = 66,
                    params = getQueryCmd(1)
                )
            }.getOrNull()
            val upgradeQueryResult = querySuccess(ret)
            upgradeQueryResult?.backupInfo?.let { info ->
                runCatching { Gson().fromJson(info, UpgradeInfo::class.java) }.getOrNull()?.module
            }
        }

        // Uppercased with the default locale before matching LCD or DSP.
        val success =
            getVer(module?.uppercase(Locale.getDefault()))
        if (success) {
            _allDeviceUpgradeFinishedLiveData.postValue(R.string.common_firmware_upgrade_success)
        } else {
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
        }
    }

    /**
     * Returns true at once for any module other than LCD or DSP, including null. For those two it
     * reads one register every 5 s until a read gives a non-null response. time grows by 5000 per
     * round and is shown as progress: 180000 gives 50%. After the round at 360000, which is the
     * 73rd read, it returns false.
     */
    private suspend fun getVer(module: String?): Boolean {
        var time = 0 // 360 * 10 * 100 ms
        while (true) {
            _upgradeProgressLiveData.postValue(
                UpgradeProgress(
                    "Hardware Execution",
                    time.toFloat() / 360000 * 100, Int.MAX_VALUE
                )
            )
            when (module) {
                "LCD", "DSP" -> {
                    val registerId = if (module == "LCD") {
                        0x2B0D
                    } else {
                        0x2901
                    }
                    val response = runCatching {
                        // The register is looked up in the current protocol map. A missing entry
                        // or a failed read counts as no response, and the loop tries again.
                        ProtocolManager.currentProtocolRegisterMap?.get(registerId)
                            ?.let { registerBean ->
                                InvRepository.repository?.readRegister(
                                    registerBean
                                )
                            }
                    }.getOrNull()
                    if (response != null) {
                        _upgradeProgressLiveData.postValue(
                            UpgradeProgress(
                                "Hardware Execution",
                                100f,
                                Int.MAX_VALUE
                            )
                        )
                        return true
                    }
                }

                else -> {
                    _upgradeProgressLiveData.postValue(
                        UpgradeProgress(
                            "Hardware Execution",
                            100f,
                            Int.MAX_VALUE
                        )
                    )
                    return true
                }
            }
            delay(5000)
            if (time == 360000) {
                return false
            } else {
                time += 5000
            }
        }
    }
    //endregion

    private fun getStartUpgradeData(): ByteArray? {
        // The current time in ms becomes task_id.
        val startTime = System.currentTimeMillis()
        return if (firmwareInfo != null && firmwareData != null) {
            // productCode is parsed as hexadecimal here, so "1A" gives 26. If it does not parse,
            // the parameters error is posted.
            val productId =
                firmwareInfo!!.productCode.toIntOrNull(16)
            if (productId != null) {
                // CRC32 over the whole file. crc.value is a Long and toInt keeps its low 32 bits,
                // so a CRC at or above 0x80000000 goes out negative.
                val crc = CRC32()
                crc.update(firmwareData!!)
                // Copy of the display fields, sent as backup_info and empty when serialising
                // fails. start and startCheckInvStatus read it back when no firmware id is given.
                val backupInfo = runCatching {
                    Gson().toJson(
                        UpgradeInfo(
                            currentVer,
                            firmwareInfo!!.fileName,
                            firmwareInfo!!.hardwareModel,
                            firmwareInfo!!.module,
                            firmwareInfo!!.firmwareVersion,
                            firmwareInfo!!.uploadAt
                        )
                    )
                }.getOrDefault("")

                val result = Gson()
                    .toJson(
                        StartUpgrade(
                            modbusIdArray.toList(),
                            productId,
                            startTime,
                            firmwareData!!.size,
                            crc.value.toInt(),
                            firmwareInfo!!.firmwareParameter.padEnd(32, '0'),
                            backupInfo
                        )
                    )
                result.toByteArray()
            } else {
                errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
                null
            }
        } else {
            errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
            null
        }
    }

    /**
     * Decodes the reply with the platform default charset. Returns null for a null reply or for
     * JSON that Gson cannot parse into UpgradeQueryResult.
     */
    internal fun querySuccess(
        byteArray: ByteArray?
    ): UpgradeQueryResult? = byteArray?.let {
        val result = runCatching {
            Gson().fromJson(
                String(byteArray),
                UpgradeQueryResult::class.java
            )
        }.getOrNull()
        result
    }

    /**
     * Query body: opt 1 gives {"opt":1}.
     */
    internal fun getQueryCmd(opt: Int) = """{"opt":$opt}""".toByteArray()

    override fun onCleared() {
        super.onCleared()
        // Unregistering keeps a cleared view model from receiving link callbacks. Only
        // upgradeGwEnd sets the callback, hence the isInitialized check.
        if (::connectStatusCallback.isInitialized) {
            HardwareDataSource.unregisterDisconnectedListener(connectStatusCallback)
        }
        DongleGatewayBleRepository.clearChannel()
    }

    /**
     * Big-endian: 1024 gives 00 00 04 00.
     */
    private fun int32To4Byte(aInt: Int): ByteArray {
        val b = ByteArray(4)
        b[0] = (aInt.shr(24) and (0xFF)).toByte()
        b[1] = (aInt.shr(16) and (0xFF)).toByte()
        b[2] = (aInt.shr(8) and (0xFF)).toByte()
        b[3] = (aInt and (0xFF)).toByte()
        return b
    }
}

/*
 * Runs a firmware upgrade on one device addressed by MAC, exchanging framed JSON and binary
 * commands through DongleGatewayBleRepository and reporting progress through LiveData and the
 * inherited error channels. start() queries the device's state and does one of three things: it
 * resumes progress polling, reports the stored backup info, or sends the start command. After the
 * start command, sendStartUpgrade waits for a step, sendFirmwareData streams the file in
 * offset-tagged chunks, and queryUpgradeProgress polls until the device stops executing.
 * upgradeEnd then decides success, and for LCD or DSP modules getVer polls a version query for up
 * to six minutes. start() must run first, because it sets the shared iapMtu that chunking depends
 * on.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.hardware_repository.DongleGatewayBleRepository
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.mvp.my_livedata.SingleLiveEvent
import com.dordatia.operator.util.bleanalysis.BleProtocol
import com.dordatia.operator.util.lin_kit.DongleGwDataHandle
import com.dordatia.operator.util.lin_kit.DongleGwDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol
import com.google.gson.Gson
import java.io.File
import java.util.Locale
import java.util.zip.CRC32
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A null firmwareId marks the user-initiated case: no local file is sent, and queries use opt 1 so
 * the device returns its stored backup info.
 */
class DgStartUpgradeViewModel(
    private val currentDevMac: String,
    private val firmwareId: String?
) : BaseViewModel(), DongleGwDataHandle by DongleGwDataHandleDelegate() {

    // 文件更新进度
    private val _fileUpdateProgressLiveData = MutableLiveData<Float>()

    // 升级进度
    private val _upgradeProgressLiveData = MutableLiveData<UpgradeProgress>()

    // 文件已存在
    private val _fileAlreadyExistsLiveData = MutableLiveData<UpgradeProgress>()

    // 全部设备升级完毕
    private val _allDeviceUpgradeFinishedLiveData = SingleLiveEvent<Any>()

    // 基本信息
    private val _basicInfoLiveData = MutableLiveData<FirmwareInfo>()

    // 备份信息
    private val _showBackupInfoLiveData = MutableLiveData<UpgradeInfo>()

    val fileUpdateProgressLiveData: LiveData<Float> = _fileUpdateProgressLiveData
    val upgradeProgressLiveData: LiveData<UpgradeProgress> = _upgradeProgressLiveData
    val fileAlreadyExistsLiveData: LiveData<UpgradeProgress> = _fileAlreadyExistsLiveData
    val allDeviceUpgradeFinishedLiveData: LiveData<Any> = _allDeviceUpgradeFinishedLiveData
    val showBackupInfoLiveData: LiveData<UpgradeInfo> = _showBackupInfoLiveData

    // 当前版本
    var currentVer = ""

    /**
     * Payload bytes per firmware chunk; replaced by the device-reported iapMtu in start() before
     * any chunk is sent.
     */
    private var iapMtu = PACKET_SIZE

    /**
     * Resolved once, on first access, and shared by basic info, the start command and the module
     * lookup.
     */
    private val firmwareInfo by lazy {
        FirmwareRepository.takeFirmwareInfoById(firmwareId)
    }

    private val firmwareData by lazy {
        // Any read failure becomes null, which later surfaces as a "no firmware" or "parameters
        // not set" error rather than an exception.
        firmwareInfo?.let { runCatching { File(it.localPath).readBytes() }.getOrNull() }
    }

    fun showBasicInfo(): LiveData<FirmwareInfo> {
        // The value is posted asynchronously, so observers of the returned LiveData receive it
        // (possibly null) on a later main-thread pass.
        _basicInfoLiveData.postValue(firmwareInfo)
        return _basicInfoLiveData
    }

    fun start(): Job = launch(Dispatchers.IO) {
        // Opt 1 asks for backup info when there is no local firmware; opt 0 is the plain status
        // query used everywhere else.
        val getQueryResultsCmd = getQueryCmd(if (firmwareId == null) 1 else 0)
        val queryResults =
            DongleGatewayBleRepository.sendWaitingResultsAsync(currentDevMac, getQueryResultsCmd)
        querySuccess(queryResults)?.let { queryResult ->
            iapMtu = queryResult.iapMtu ?: PACKET_SIZE
            if (firmwareId == null) {
                queryResult.backupInfo?.let {
                    runCatching { Gson().fromJson(it, UpgradeInfo::class.java) }.onSuccess {
                        _showBackupInfoLiveData.postValue(it)
                    }
                }
            }
            when {
                // Branch order matters: an upgrade already executing on the device takes priority
                // over both starting a new one and evaluating the user-initiated result.
                queryResult.isExec == true -> {
                    // Source 0 maps to the web-upgrade error; any other source resumes or rejects
                    // based on the step.
                    if (queryResult.source == 0) {
                        errorStringRes.postValue(R.string.dg_upgrade_error_web_upgrade)
                    } else {
                        when (queryResult.step) {
                            // Steps 0 and 1 report an interrupted transfer; steps 2 and 3 mean the
                            // file is complete, so transfer progress is shown full and polling
                            // resumes. Other step values post nothing.
                            0, 1 -> {
                                errorStringRes.postValue(R.string.dg_upgrade_error_file_transfer_interrupted)
                            }
                            2, 3 -> {
                                _fileUpdateProgressLiveData.postValue(100f)
                                queryUpgradeProgress()
                            }
                        }
                    }
                }
                // 用户主动升级
                firmwareId == null -> upgradeEnd(queryResult)
                else -> sendStartUpgrade()
            }
            return@launch
        }
        // Reached when the first reply is not a 0x42 packet or its JSON fails to parse.
        errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
    }


    private suspend fun sendStartUpgrade() {
        val data = getStartUpgradeData()
        if (data == null) {
            errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
            return
        }
        val setResult =
            DongleGatewayBleRepository.sendWaitingResultsAsync(currentDevMac, data, 10000L, 2)
        // The device must acknowledge the start command before any polling; otherwise the same
        // parameters error is reported.
        if (!isSuccess(setResult)) {
            errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
            return
        }

        // Polls every 3 s inside a 30 s limit. An isExec of false yields 0, which matches no
        // branch below, so only the device message is shown. A timeout yields null.
        val step = withTimeoutOrNull(3000L * 10) {
            while (true) {
                delay(3000L)
                val queryResults = DongleGatewayBleRepository.sendWaitingResultsAsync(
                    currentDevMac,
                    getQueryCmd(0)
                )
                querySuccess(queryResults)?.let { queryResult ->
                    if (queryResult.isExec == false) {
                        error.postValue(queryResult.msg)
                        return@withTimeoutOrNull 0
                    }
                    val step = queryResult.step ?: 0
                    if (step >= 1) {
                        return@withTimeoutOrNull step
                    }
                }
            }
            // Never reached; the 0 only gives the lambda a value of the expected type.
            @Suppress("UNREACHABLE_CODE")
            0
        }

        when (step) {
            // 正常升级，发数据
            1 -> sendFirmwareData()
            // Steps 2 and 3 mean the device already holds the file, so the transfer is skipped and
            // polling starts directly.
            2, 3 -> {
                _fileAlreadyExistsLiveData.postValue(
                    UpgradeProgress(
                        "File Already Existed",
                        100f
                    )
                )
                queryUpgradeProgress()
            }
            null -> {
                // 规定时间内查询不到步骤
                errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
            }
        }
    }

    private suspend fun sendFirmwareData() {
        firmwareData ?: kotlin.run {
            errorStringRes.postValue(R.string.invupgrade_no_firmware_aletr)
            return
        }

        // 4是根据协议定的规则
        val byteArray = ByteArray(iapMtu + 4)

        // Each frame is a 4-byte big-endian offset followed by up to iapMtu bytes. For a 1200-byte
        // file with iapMtu 512, the offsets are 0, 512 and 1024, and the last frame carries 176
        // bytes.
        val step = iapMtu
        for (i in 0..firmwareData!!.size - 1 step step) {
            val offset = int32To4Byte(i)
            // 根据协议，复制
            val end = Math.min(i + iapMtu, firmwareData!!.size)
            // The buffer is reused across frames, so copyOf(4 + end - i) below trims stale bytes
            // left from the previous, longer chunk.
            firmwareData!!.copyInto(byteArray, destinationOffset = 4, startIndex = i, endIndex = end)
            for (j in 0 until 4) {
                byteArray[j] = offset[j]
            }
            val uploadCmd = DongleGatewayBleRepository.sendWaitingResultsAsync(
                currentDevMac,
                BleProtocol.getCommandByContent(byteArray.copyOf(4 + end - i), 65)
            )

            // A single unacknowledged chunk aborts the whole transfer; nothing is retried.
            if (!isSuccess(uploadCmd)) {
                errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
                return
            }
            // Progress uses the chunk's start offset, so the 1200-byte example reports 1024/1200 ≈
            // 85.3% before the final 100 is posted.
            _fileUpdateProgressLiveData.postValue(i.toFloat() / firmwareData!!.size * 100)
        }

        _fileUpdateProgressLiveData.postValue(100f)
        queryUpgradeProgress()
    }

    /**
     * 查询升级进度
     */
    private suspend fun queryUpgradeProgress() {
        // 阻塞查询升级结果，这个查询是不会超时的，设备什么时候返回状态，就得等什么时候
        while (true) {
            val queryResults = DongleGatewayBleRepository.sendWaitingResultsAsync(
                currentDevMac,
                getQueryCmd(0)
            )
            querySuccess(queryResults)?.let { queryResult ->
                withContext(Dispatchers.Main) {
                    // Values are set on Main instead of posted, so every iapStatus entry is
                    // delivered to active observers rather than being coalesced into the last one.
                    queryResult.iapStatus?.forEach { iapStatus ->
                        _upgradeProgressLiveData.value = UpgradeProgress(
                            "${queryResult.msg ?: ""}  ${iapStatus?.progress?.toFloat()}%",
                            iapStatus?.progress?.toFloat() ?: 0f,
                            iapStatus?.mbId ?: 0
                        )
                    }
                }
                // Polling stops once isExec is false or missing. Unparseable replies keep the loop
                // going, five seconds apart.
                if (queryResult.isExec != true) {
                    upgradeEnd(queryResult)
                    return
                }
            }
            delay(5000)
        }
    }

    private suspend fun upgradeEnd(queryResults: UpgradeQueryResult) {
        val iapStatus = queryResults.iapStatus
        // Success requires step 3, a non-empty iapStatus, and every entry at 100, with a null
        // progress counting as 0. For example, [100, 100] succeeds, while [100, null] fails.
        val finished = queryResults.step == 3 && iapStatus?.isNotEmpty() ?: false
                && iapStatus!!.firstOrNull { (it?.progress ?: 0) != 100 } == null
        if (finished) {
            startCheckInvStatus()
        } else if (queryResults.msg != null) {
            // The device's own message is preferred over the generic failure text.
            error.postValue(queryResults.msg)
        } else {
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
        }

    }

    private suspend fun startCheckInvStatus() {
        val module: String?
        if (firmwareId != null) {
            // 标准的固件升级
            module = firmwareInfo?.module
        } else {
            // 用户主动升级
            val queryResults = DongleGatewayBleRepository.sendWaitingResultsAsync(
                currentDevMac,
                getQueryCmd(1)
            )
            // In the user-initiated case, the module name is read from the backupInfo JSON of an
            // opt 1 query; a parse failure leaves it null.
            module = querySuccess(queryResults)?.backupInfo?.let {
                runCatching {
                    Gson().fromJson(it, UpgradeInfo::class.java)
                }.getOrNull()?.module
            }
        }

        // Only LCD and DSP modules are verified by a version query; any other or null module is
        // reported as success straight away.
        val currentVerCmd = when (module?.toUpperCase(Locale.getDefault())) {
            "LCD" -> linKITPacket2DGPacket(ModbusProtocol.getLcdVersion(), 0x01)
            "DSP" -> linKITPacket2DGPacket(ModbusProtocol.getDspVer(), 0x01)
            else -> null
        }

        if (currentVerCmd == null) {
            _allDeviceUpgradeFinishedLiveData.postValue(R.string.common_firmware_upgrade_success)
            return
        }

        if (getVer(currentVerCmd)) {
            _allDeviceUpgradeFinishedLiveData.postValue(R.string.common_firmware_upgrade_success)
        } else {
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
        }

    }

    /**
     * 查询当前版本
     */
    private suspend fun getVer(getVerCmd: ByteArray): Boolean {
        // The progress bar shows elapsed time over the six-minute budget, with Int.MAX_VALUE in
        // the slot that otherwise carries mbId.
        var totalTime = 0L
        val maxQueryTime = 6 * 60 * 1000L
        val queryInterval = 5 * 1000L
        while (true) {
            // 展示执行状态 给个MAX
            _upgradeProgressLiveData.postValue(
                UpgradeProgress(
                    "Hardware Execution",
                    totalTime.toFloat() / maxQueryTime * 100,
                    Int.MAX_VALUE
                )
            )
            val result =
                DongleGatewayBleRepository.sendWaitingResultsAsync(currentDevMac, getVerCmd)
            if (isTransparentPacket(result)) {
                // A transparent reply whose byte at index 4 is 0x00 ends polling with success.
                if (result?.getOrNull(4) == 0x00.toByte()) {
                    break
                }
            }
            delay(queryInterval)
            // The check runs after each delay, with totalTime equal to 5000 × k on pass k. It
            // reaches 360000 on pass 72, so there are 73 queries spanning about 365 s before
            // returning false.
            if (totalTime == maxQueryTime) {
                return false
            }
            totalTime += queryInterval
        }
        // 成功就满格
        _upgradeProgressLiveData.postValue(
            UpgradeProgress(
                "Hardware Execution",
                100f,
                Int.MAX_VALUE
            )
        )
        return true
    }

    private fun getStartUpgradeData(): ByteArray? {
        val startUpgradeTime = System.currentTimeMillis()
        val firmwareInfo = this.firmwareInfo ?: kotlin.run {
            errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
            return null
        }
        val firmwareData = this.firmwareData ?: kotlin.run {
            errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
            return null
        }
        // The product code is parsed as hexadecimal, so "1A" gives device type 26; a non-hex code
        // aborts.
        val devType = firmwareInfo.productCode.toIntOrNull(16) ?: kotlin.run {
            errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
            return null
        }

        // CRC32 yields an unsigned 32-bit value in a Long. toInt() keeps the low 32 bits, so
        // 0xFFFFFFFF is sent as -1.
        val crc32Obj = CRC32()
        crc32Obj.update(firmwareData)
        // Records currentVer, which callers set on this ViewModel, with the file metadata so a
        // later opt 1 query can restore it. It falls back to an empty string if serialization
        // throws.
        val backupInfo = runCatching {
            Gson().toJson(UpgradeInfo(
                currentVer, firmwareInfo.fileName, firmwareInfo.hardwareModel,
                firmwareInfo.module, firmwareInfo.firmwareVersion, firmwareInfo.uploadAt)
            )
        }.getOrDefault("")
        // 目标设备的Modbus地址
        val addr = if (ModbusAnalysis.getInstance().modbusBasicInfoBean.deviceType == 10) 1 else 200
        return BleProtocol.getCommandByContent(
            Gson().toJson(
                StartUpgrade(
                    listOf(addr),
                    devType,
                    startUpgradeTime,
                    firmwareData.size,
                    fileCrc = crc32Obj.value.toInt() ,
                    firmwareInfo.firmwareParameter,
                    backupInfo
                )
            ).toByteArray(),
            0x40
        )
    }

    /**
     * 过滤非查询结果数据包，
     */
    @VisibleForTesting
    internal fun querySuccess(byteArray: ByteArray?): UpgradeQueryResult? {
        // Only packets of type 0x42 are parsed. Any other type, or a JSON failure, returns null,
        // which callers treat as no usable reply.
        return if (getDataType(byteArray) == 0x42.toByte()) {
            runCatching {
                Gson().fromJson(getStrDataContent(byteArray), UpgradeQueryResult::class.java)
            }.getOrNull()
        } else {
            null
        }
    }

    @VisibleForTesting
    internal fun getQueryCmd(opt: Int): ByteArray {
        // Produces, for example, {"opt":0} framed as a 0x42 command.
        return BleProtocol.getCommandByContent("""{"opt":$opt}""".toByteArray(), 0x42)
    }

    override fun onCleared() {
        super.onCleared()
        DongleGatewayBleRepository.clearChannel()
    }

    /**
     * Big-endian encoding: 1024 becomes [0, 0, 4, 0].
     */
    private fun int32To4Byte(aInt: Int): ByteArray {
        return byteArrayOf(
            ((aInt shr 24) and 255).toByte(),
            ((aInt shr 16) and 255).toByte(),
            ((aInt shr 8) and 255).toByte(),
            (aInt and 255).toByte()
        )
    }
}

/**
 * Default chunk payload, used when the device reports no iapMtu.
 */
private const val PACKET_SIZE = 512 // 每个数据包有效字节数

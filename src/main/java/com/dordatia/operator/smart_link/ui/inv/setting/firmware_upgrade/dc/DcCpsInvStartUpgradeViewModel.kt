/*
 * Runs a step-by-step firmware upgrade of the connected DC inverter over the DcInvRepository
 * command channel and reports progress through LiveData. The firmware record is loaded lazily from
 * the local database by firmwareId, and the image bytes are read once from its local path;
 * showBasicInfo and start share both. start sends its commands in a fixed order: the version
 * parameter, three read checks, an optional packet-count header, every 128-byte chunk and a
 * summary. It stops at the first null reply or exception and posts an error string. After that it
 * polls a module-specific register every ten seconds and then marks success.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.R
import com.dordatia.operator.db.FirmwareUpgradeDatabase
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.DcInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.inv.ModelManager
import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.internal.and
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DcCpsInvStartUpgradeViewModel(private val firmwareId: String) : BaseViewModel(), KoinComponent {

    /**
     * Holds a fraction from 0 to 1 for the chunk transfer; after the transfer it restarts and
     * counts the polls of the final wait.
     */
    private val _fileUpdateProgressLiveData = MutableLiveData<Float>()
    val fileUpdateProgressLiveData: LiveData<Float> = _fileUpdateProgressLiveData

    private val _upgradeProgressLiveData = MutableLiveData<UpgradeProgress>()
    val upgradeProgressLiveData: LiveData<UpgradeProgress> = _upgradeProgressLiveData

    private val _upgradeResultLiveData = MutableLiveData<Boolean>()
    val upgradeResultLiveData: LiveData<Boolean> = _upgradeResultLiveData

    /**
     * The database query runs on whichever thread first reads this, and yields null when no row
     * matches firmwareId.
     */
    private val firmwareInfo by lazy {
        FirmwareUpgradeDatabase.getDatabase(get())
            .firmwareInfoDao()
            .getFirmwareInfo(firmwareId)
    }

    /**
     * Reads the whole file into memory once; null when there is no record or no local path.
     */
    private val firmwareData by lazy {
        firmwareInfo?.localPath
            ?.let { File(it) }
            ?.inputStream()
            ?.use { it.readBytes() }
    }

    suspend fun showBasicInfo(): LiveData<FirmwareInfo> {
        // Emits nothing when the record is null, so the returned LiveData then never gets a value.
        return flow<FirmwareInfo> {
            firmwareInfo?.let { fwi -> emit(fwi) }
        }.catch { ret ->
            errorStringRes.postValue(R.string.get_firmware_info_fail)
            // Posts the message and then rethrows the exception to the collector.
            throw ret
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    suspend fun start() {
        // Each failed precondition posts the generic failure and returns before any command is
        // sent.
        val repository = InvRepository.repository as? DcInvRepository ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }
        val firmwareInfo = firmwareInfo ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }
        val firmwareData = firmwareData ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }
        // Takes the first four characters of firmwareParameter; a shorter parameter makes
        // substring throw, which runCatching turns into null and the not-set error.
        val firmwareVersionFromFirmwareInfo =
            runCatching { (firmwareInfo.firmwareParameter)?.substring(0..3) }
                .getOrNull() ?: run { errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters); return }

        if (!firmwareInfo.isSetUp) {
            errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters);
            return
        }

        // 写入升级版本参数
        runCatching {
            // Writes those four characters to 0xFF0F; a null reply or an exception ends the
            // upgrade.
            repository.sendUpgradeCmd(
                fCode = 0x6f,
                address = 0xFF0F,
                length = 1,
                data = firmwareVersionFromFirmwareInfo,
                retryTimes = 5
            )
        }.onFailure { it.printStackTrace() }.getOrNull() ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }

        // 读取 0xFF00，只确认有回复
        runCatching {
            repository.sendUpgradeCmd(
                fCode = 0x6e,
                address = 0xff00,
                length = 11,
                retryTimes = 5
            )
        }.getOrNull() ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }

        // 读取 0xFF0A，回复第 8 位之后为状态值
        val statusResponse = runCatching {
            repository.sendUpgradeCmd(
                fCode = 0x6e,
                address = 0xff0a,
                length = 3,
                retryTimes = 3
            )
        }.getOrNull() ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }
        // Parses the reply after its eighth character as hex; unparsable or short replies give
        // null, which only affects the checksum decision below.
        val statusAddress = runCatching { statusResponse.substring(8).toIntOrNull(16) }.getOrNull()

        // 读取 0xFF0D，回复码需为 0x5A01
        val index = runCatching {
            // Hex digits 2..5 of the reply are parsed, so a reply of the form "xx5A01..." passes
            // the check below; this read gets the longest timeout and the most retries.
            repository.sendUpgradeCmd(
                fCode = 0x6e,
                address = 0xff0d,
                length = 1,
                timeout = 10 * 1000L,
                retryTimes = 15
            )?.substring(2..5)?.toIntOrNull(16)
        }.getOrNull() ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }

        if (index != 0x5A01) {
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return
        }

        // 检验数据是否有 checksum
        val enabledChecksum: Boolean = (runCatching { firmwareInfo.firmwareParameter?.substring(4..5) }
            .getOrNull() ?: "00")
            .let {
                // Uses characters 4..5 of the parameter and falls back to "00" when they are
                // absent; under "00", a null statusAddress also counts as needing checksum.
                when (it) {
                    // 如果 parameter 是 "00"，状态值不为 0x8000 时需要 checksum
                    "00" -> {
                        statusAddress != 0x8000
                    }
                    // 如果 parameter 是 "01" 此时不需要 checksum
                    "01" -> {
                        false
                    }
                    // 其他值都需要 checksum
                    else -> {
                        true
                    }
                }
            }

        // For example, 300 bytes give ceil(2.34) = 3 packets, and the last packet carries 44
        // bytes.
        val packetCount = ceil(firmwareData.size.toFloat() / 128).toInt()

        if (enabledChecksum) {
            // 写入包数量与文件长度
            runCatching {
                // With 3 packets and 300 bytes the format gives "00030000012c", 12 hex digits,
                // which are padded with zeros to 76 hex digits: 38 bytes, matching length 19.
                repository.sendUpgradeCmd(
                    fCode = 0x6f,
                    address = 0xFD00,
                    length = 19,
                    data = String.format("%04x%08x", packetCount, firmwareData.size).padEnd(76, '0'),
                    retryTimes = 3
                )
            }.getOrNull() ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }
        }

        withContext(Dispatchers.Main) { _fileUpdateProgressLiveData.value = 0f }

        // Base added to each chunk's byte offset to form the address carried in its frame.
        val chunkStartAddress = if (firmwareInfo.module == "DSP") {
            0x84000L
        } else {
            0x00000L
        }

        // index 1
        runCatching {
            // Chunk bytes plus a 6-byte header (2 for index, 4 for address), halved for length; a
            // full 128-byte chunk gives 134 and length 67.
            val chunkSize = minOf(128, firmwareData.size) + 6
            val frame = getFrameByIndex(chunkStartAddress, 1, firmwareData)
            repository.sendUpgradeCmd(
                fCode = 0x6f,
                address = 0xfe00,
                length = chunkSize / 2,
                data = frame,
                timeout = 40000L
            )
        }.getOrNull() ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }

        // Progress after the first packet, for example 1/3 for three packets.
        withContext(Dispatchers.Main) { _fileUpdateProgressLiveData.value = 1f / packetCount }

        // index 2~n
        (2..packetCount).forEach {
            runCatching {
                val chunkSize = minOf(128, firmwareData.size - (it-1) * 128) + 6
                val frame = getFrameByIndex(chunkStartAddress, it, firmwareData)
                repository.sendUpgradeCmd(
                    fCode = 0x6f,
                    address = 0xfe00,
                    length = chunkSize / 2,
                    data = frame,
                    timeout = 12000L,
                    retryTimes = 5
                )
            }.getOrNull() ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }

            withContext(Dispatchers.Main) { _fileUpdateProgressLiveData.value = it.toFloat() / packetCount }
        }

        // Summary，回复码需为 0x5A11
        val result = runCatching {
            // Sends packetCount as four hex digits with the read code, and the reply's digits 2..5
            // must equal 0x5A11.
            val reply = repository.sendUpgradeCmd(
                fCode = 0x6e,
                address = 0xff0e,
                length = 1,
                data = String.format("%04x", packetCount),
                retryTimes = 5
            )
            reply?.substring(2..5)?.toIntOrNull(16)
        }.getOrNull() ?: run { errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return }

        if (result != 0x5A11) {
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail); return
        }


        // 结束动作
        val mount = when (firmwareInfo.module) {
            // LCD 不等待，其余模块最多等待 10 分钟
            "LCD" -> 0
            "EXHMI" -> 600000
            else -> 600000
        }.div(10000L)

        // mount above is the number of 10-second polls: 600000 / 10000 = 60 polls for ten minutes,
        // or 0 for LCD. The value chosen here is looked up in the current protocol register map as
        // a key.
        val waitRegisterAddress: Int? = when (firmwareInfo.module) {
            "LCD" -> {
                null
            }
            "EXHMI" -> {
                11047
            }
            else -> {
                if (ModelManager.currentlyConnectedModel == ModelManager.CPS_TYPE_30KW_STORAGE
                    || ModelManager.currentlyConnectedModel == ModelManager.CPS_TYPE_125KW_STORAGE) {
                    2564
                } else {
                    10497
                }
            }
        }

        withContext(Dispatchers.Main) { _fileUpdateProgressLiveData.value = 1f }
        // 每 10 秒读取一次寄存器，直到成功取得资料或是时间到了
        run f@
        {
            (1..mount).forEach {
                // The wait comes before each read, so even a quick reply ends the upgrade only
                // after at least ten seconds.
                delay(10 * 1000L)
                // A null address leaves the whole block at once, skipping the failure check below
                // and going on to success.
                val wra = waitRegisterAddress ?: return@f
                runCatching {
                    // A missing map, key or repository, a null read or a thrown exception all give
                    // null, so polling simply continues.
                    ProtocolManager.currentProtocolRegisterMap?.get(wra)?.let { registerBean ->
                        InvRepository.repository?.readRegister(registerBean)
                    }
                }.getOrNull()?.run {
                    // 取得资料后结束
                    return@f
                }
                // For example, poll 30 of 60 sets 0.5.
                withContext(Dispatchers.Main) { _fileUpdateProgressLiveData.value = it.toFloat() / mount }
            }

            // 没取得资料 提示升级失败
            if (mount >= 1) {
                // Reached only after every poll produced no value; with mount 0 the check is
                // skipped and success follows.
                errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
                return
            }
        }

        // Only the full path sets this; every failure path reports through errorStringRes and
        // leaves this LiveData without a value.
        withContext(Dispatchers.Main) { _upgradeResultLiveData.value = true }
    }

    // Frame content: chunk index (4 hex digits) + start address of the chunk (8 hex digits) + chunk data (up to 128 bytes)
    private fun getFrameByIndex(startAddress: Long, index: Int, data: ByteArray): String {
        // For index 3 and startAddress 0x84000, the frame is "0003" + "00084100" + 44 bytes as 88
        // hex digits. Header digits are lowercase and data digits uppercase, and "and 0xff" keeps
        // negative bytes to two digits.
        return StringBuilder().run {
            append(String.format("%04x", index))
            append(String.format("%08x", (index - 1) * 128 + startAddress))
            val chunk = data.copyOfRange(
                (index - 1) * 128,
                minOf(index * 128, data.size)
            )
            chunk.map { String.format("%02x", it and 0xff).uppercase() }.forEach { append(it) }
            toString()
        }
    }
}

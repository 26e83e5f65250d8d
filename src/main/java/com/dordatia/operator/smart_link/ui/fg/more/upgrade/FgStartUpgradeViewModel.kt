/*
 * Runs a firmware upgrade over a gateway link in three steps: it announces the upgrade with a "ug"
 * command, streams the firmware in 992-byte chunks, then waits for status lines from the gateway.
 * Each chunk is sent only after a "file" command carrying its length, 1-based sequence and CRC16
 * is acknowledged, and the transfer ends with "ugFileTransEnd". The wait is a suspended coroutine
 * that a data listener resumes with true on a finish message, and a disconnect listener resumes
 * with false. Progress, per-device status and the final summary reach the UI only through the
 * LiveData fields at the bottom.
 */
package com.dordatia.operator.smart_link.ui.fg.more.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.R
import com.dordatia.operator.common.Crc16Until
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import java.io.File
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgStartUpgradeViewModel(id: String) : BaseViewModel() {

    /**
     * Looked up once, on first access, by the id given to the constructor; every later read in
     * startUpgrade reuses the same result.
     */
    private val selectedFirmware by lazy {
        return@lazy FirmwareRepository.takeFirmwareInfoById(id)
    }
    /**
     * The whole file is read into memory on first use. This is null when there is no firmware, no
     * local path, or the file cannot be read.
     */
    private val firmwareFileBytes: ByteArray? by lazy {
        return@lazy selectedFirmware?.localPath?.let { runCatching { File(it).readBytes() }.getOrNull() }
    }

    /**
     * Kept so the same lambda can unregister itself on disconnect and be unregistered again in
     * onCleared.
     */
    private var disconnectListener: ((Boolean) -> Unit)? = null
    /**
     * Final result text per device id, filled from lines containing "ugRes" and joined into the
     * summary when the finish message arrives; nothing here clears it between upgrades.
     */
    private val upgradeResult: MutableMap<Int, String> = HashMap()


    /**
     * Emits the selected firmware on the IO dispatcher; a failed lookup goes to postError instead
     * of the LiveData.
     */
    suspend fun getBasicInfo(): LiveData<FirmwareInfo?> = flow<FirmwareInfo?> {
        emit(selectedFirmware)
    }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()


    /**
     * Builds "ug <model> [ids] <fileName> <crc32> <size> <productCode> <firmwareParameter>", where
     * missing firmware fields become empty strings. It suspends until the device reports
     * completion, the link drops, or the coroutine is cancelled.
     */
    suspend fun startUpgrade(deviceModel: String, idArray: Array<String>? = null) {
        var ret: String? = null
        val ugCmdBuilder = StringBuilder().apply {
            append("ug").append(" ")
            append(deviceModel).append(" ")
        }
        // Only these three models take an id list, joined by commas; ["1","2"] becomes "1,2 ".
        if (deviceModel == "InvDSP" || deviceModel == "InvLCD" || deviceModel == "InvExHMI") {
            val idBuilder = StringBuilder()
            idArray?.forEach { idBuilder.append(it).append(",") }
            ugCmdBuilder.append(idBuilder.trimEnd(',').toString()).append(" ")
        }
        ugCmdBuilder.append(selectedFirmware?.fileName ?: "").append(" ")
            .append(selectedFirmware?.crc32 ?: "").append(" ")

        // Checked before anything is sent, so missing or unreadable firmware stops the upgrade
        // with no command on the wire.
        val byteArray = firmwareFileBytes
        if (byteArray == null) {
            errorStringRes.postValue(R.string.invupgrade_no_firmware_aletr)
            return
        }
        val perLen = 992
        val fileByteNum = byteArray.size
        // For a 2500-byte file: ceil(2500/992) = 3 chunks, covering bytes 0–992, 992–1984 and
        // 1984–2500 (516 bytes).
        val fileTotal = Math.ceil((fileByteNum / perLen.toDouble())).toInt()
        ugCmdBuilder.append(fileByteNum.toString()).append(" ")
            .append(selectedFirmware?.productCode ?: "").append(" ")
            .append(selectedFirmware?.firmwareParameter ?: "")
        // A failed send leaves ret null, which falls through to the final else and posts a null
        // error.
        kotlin.runCatching {
            ret = FgInfo.send(ugCmdBuilder.toString(), 8 * 1000)
        }

        // Strips CR, LF, the 0x1A byte, '>', '$' and spaces from both ends before the reply is
        // matched.
        ret?.trim('\r', '\n', '\u001A', '>', '$', ' ').let {
            if (it != null && it.contains("Upgrading running")) {
                _fileUpdateProgressLiveData.postValue(100F)
            } else if (it != null && (it.contains("File Already Existed") || it.startsWith("ugStatus"))) {
                _fileAlreadyExistsLiveData.postValue(
                    UpgradeProgress(
                        it.replace("ugRes ", "").replace("Note ", ""),
                        100F
                    )
                )
            } else if (it != null && it.startsWith("OK", true)) {
                // Any failed chunk stops the whole transfer at once, and the remaining chunks are
                // not sent.
                for (seq in 0 until fileTotal) {
                    val start = seq * perLen
                    val end = min(byteArray.size, start + perLen)
                    val subBytes = byteArray.copyOfRange(start, end)
                    val argCrc16 = Crc16Until.getCrc3(subBytes)
                    // Four uppercase hex digits, zero-padded, so 0x3a7 becomes "03A7".
                    val crc16 = String.format("%04x", argCrc16).uppercase()
                    // The length is the real chunk size, which is 516 rather than 992 for the last
                    // chunk of the 2500-byte example.
                    val f = "file " + min(fileByteNum - start, perLen) + " ${seq + 1} " + crc16
                    val fileCmdRet: String? = kotlin.runCatching { FgInfo.send(f) }.getOrNull()
                    if (fileCmdRet == null || !fileCmdRet.startsWith("OK", true)) {
                        errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
                        return
                    }

                    // The raw bytes go out only after the device has acknowledged the matching
                    // "file" command.
                    val spRet =
                        kotlin.runCatching {
                            FgInfo.flexGwRepository.sendByteArrayToGateway(
                                subBytes,
                                10000,
                                4
                            )
                        }.getOrNull()
                    if (spRet == null || !spRet.startsWith("OK", true)) {
                        error.postValue(spRet)
                        return
                    }

                    // Based on bytes sent, not chunks: 39.68, 79.36, then 100 for the 2500-byte
                    // example.
                    val progress = end.toFloat() / fileByteNum * 100
                    _fileUpdateProgressLiveData.postValue(progress)
                }

                val endCmdRet = kotlin.runCatching { FgInfo.send("ugFileTransEnd") }.getOrNull()
                // Unlike the chunk replies, this reply passes if "OK" appears anywhere in it, in
                // any case.
                if (endCmdRet == null || !endCmdRet.contains("OK", true)) {
                    error.postValue(endCmdRet)
                    return
                }
            } else {
                error.postValue(it)
                return
            }
        }


        // The upgrade continues only after this returns. True comes from a finish message and
        // false from a disconnect.
        val completedSuccess = suspendCancellableCoroutine<Boolean> { cont ->
            FgInfo.flexGwRepository.setDataListener l@{
                // Data arriving after the wait has ended is ignored.
                if (!cont.isActive) return@l
                // The null check lets only the first finish message build the summary, made of one
                // "id:result" line per recorded device followed by the cleaned finish text.
                if (it.contains("All device upgrade finished") && _allDeviceUpgradeFinishedLiveData.value == null) {
                    val lastRetMsgBuilder = StringBuilder()
                    if (upgradeResult.isNotEmpty()) {
                        upgradeResult.forEach { result ->
                            lastRetMsgBuilder.append("${result.key}:${result.value}\n")
                        }
                    }
                    lastRetMsgBuilder.append(it.replace("ugRes ", "").replace("Note ", ""))
                    _allDeviceUpgradeFinishedLiveData.postValue(lastRetMsgBuilder.toString())
                    cont.resume(true)
                    return@l
                }


                // The second space-separated token holds the device ids. For "x 3,5 a_b 45%", ids
                // are 3 and 5, progress is 45, and each status reads like "3 a b 45% ".
                val dataSplit = it.split(" ")
                var progress = 0f
                if (1 < dataSplit.size) {
                    val ugIds = mutableListOf<Int>()

                    dataSplit[1].split(",").forEach { str ->
                        str.toIntOrNull()?.let { id -> ugIds.add(id) }
                    }
                    // A line without numeric ids is tracked under -1; if it carries "ugRes", it is
                    // also treated as the finish message.
                    if (ugIds.isEmpty()) {
                        ugIds.add(-1)
                        it.apply {
                            if (this.contains("ugRes") && _allDeviceUpgradeFinishedLiveData.value == null) {
                                _allDeviceUpgradeFinishedLiveData.postValue(
                                    this.replace(
                                        "ugRes", ""
                                    )
                                )
                                progress = 100f
                                cont.resume(true)
                            }
                        }

                    }
                    ugIds.forEach { id ->
                        if (!it.contains("ugRes")) {
                            dataSplit.firstOrNull { dataStr -> dataStr.contains("%") }
                                ?.let { percentStr ->
                                    val i = percentStr.substring(0, percentStr.indexOf("%"))
                                    progress = i.toFloatOrNull() ?: 0f

                                }
                        } else {
                            upgradeResult[id] = if (2 < dataSplit.size) dataSplit[2] else ""
                        }
                        val statusBuilder = StringBuilder()
                        if (id != -1) {
                            statusBuilder.append("$id ")
                        }
                        for (i in 2 until dataSplit.size) {
                            statusBuilder.append(dataSplit[i].replace("_", " ")).append(" ")
                        }
                        // Switches to the main dispatcher so the value can be set directly, in
                        // order, rather than posted.
                        launch(Dispatchers.Main) {
                            _upgradeProgressLiveData.value =
                                UpgradeProgress(statusBuilder.toString(), progress, id = id)

                        }

                    }

                }
            }
            // Cancellation clears the data listener so no late line touches a dead continuation.
            cont.invokeOnCancellation { FgInfo.flexGwRepository.setDataListener(null) }
            val dl: (Boolean) -> Unit = {
                if (it) {
                    // Wrapped because the continuation may already have been resumed by a finish
                    // message.
                    kotlin.runCatching { cont.resume(false) }
                    FgInfo.flexGwRepository.setDataListener(null)
                    disconnectListener?.let { listener ->
                        HardwareDataSource.unregisterDisconnectedListener(listener)
                    }
                }
            }
            disconnectListener = dl
            HardwareDataSource.registerDisconnectedListener(dl)
        }


        // Cleared on every exit from the wait, so later gateway data no longer updates this
        // screen.
        FgInfo.flexGwRepository.setDataListener(null)
        if (!completedSuccess) {
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending disconnect callback from reaching this cleared ViewModel.
        disconnectListener?.let { HardwareDataSource.unregisterDisconnectedListener(it) }
    }

    /**
     * Chunk-transfer progress from 0 to 100; it jumps straight to 100 when the device replies
     * "Upgrading running".
     */
    private val _fileUpdateProgressLiveData = MutableLiveData<Float>()
    val fileUpdateProgressLiveData: LiveData<Float> = _fileUpdateProgressLiveData

    private val _upgradeProgressLiveData = MutableLiveData<UpgradeProgress>()
    val upgradeProgressLiveData: LiveData<UpgradeProgress> = _upgradeProgressLiveData
    private val _fileAlreadyExistsLiveData = MutableLiveData<UpgradeProgress>()
    val fileAlreadyExistsLiveData: LiveData<UpgradeProgress> = _fileAlreadyExistsLiveData
    /**
     * Holds the final summary text; its value being non-null also blocks a second finish message
     * from being handled.
     */
    private val _allDeviceUpgradeFinishedLiveData = MutableLiveData<String>()
    val allDeviceUpgradeFinishedLiveData: LiveData<String> = _allDeviceUpgradeFinishedLiveData

}

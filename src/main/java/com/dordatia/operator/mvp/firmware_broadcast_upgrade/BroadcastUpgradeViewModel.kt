/*
 * Drives a broadcast firmware upgrade through the connected agent and turns the agent's text
 * replies into progress for the screen. specifyUpgradeTargetAndFileInfo sends the "ug" header, and
 * an OK reply starts the frame loop. In that loop, sendFrameInfo announces a frame's size, index
 * and CRC, the agent's OK triggers sendFileFrame with the raw bytes, and the next OK moves on to
 * the next frame until "ugFileTransEnd" is sent. receiveAgent tells the replies apart by
 * frameTransmissionStatus and by the text of the command being answered. Unsolicited status lines
 * arrive with a null or empty last command and go to the ugStatus/ugRes handlers.
 */
package com.dordatia.operator.mvp.firmware_broadcast_upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.R
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.common.Crc16Until
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.util.LinKitProtocol
import com.dordatia.operator.util.lin_kit.AgentDataHandle
import com.dordatia.operator.util.lin_kit.AgentDataHandleDelegate
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate

import java.io.File
import kotlin.math.ceil
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bytes per frame. Frame n covers bytes (n-1)*1024 up to n*1024, and the last frame may be
 * shorter.
 */
const val PACKAGE_SIZE = 1024

/**
 * The LinKitDataHandle and AgentDataHandle members come from the two delegates, so
 * getStrDataContent below is the delegate's.
 */
class BroadcastUpgradeViewModel(id: String) : BaseViewModel(),
    LinKitDataHandle by LinKitDataHandleDelegate(),
    AgentDataHandle by AgentDataHandleDelegate() {

    /**
     * Loaded from the id on first use. If it is null, the header fields are blank and
     * firmwareFileBytes is null too.
     */
    private val selectedFirmware: FirmwareInfo? by lazy {
        FirmwareRepository.takeFirmwareInfoById(
            id
        )
    }

    /**
     * 软件升级状态
     */
    var fileUpdateStatus: Int = NOT_SENT

    /**
     * 逆变器升级状态
     */
    private var frameTransmissionStatus: Int = NOT_SENT

    var mainActivity: Connecter? = null
    /**
     * The last percentage parsed by handleUgStatus. It is shared by all inverters and kept for
     * later lines that carry no "%" token.
     */
    private var progress = 0f
    /**
     * Stays 0 until the header is built. For example, a 2500-byte file gives ceil(2500 / 1024.0) =
     * 3 frames.
     */
    private var totalFrames = 0

    /**
     * The 1-based index of the frame in flight. It is -1 until the first sendFrameInfo call.
     */
    private var currentFileFrameIndex: Int = -1
    /**
     * Result text per inverter id, taken from "ugRes" lines and joined into the final summary.
     */
    private val upgradeResult = hashMapOf<Int, String>()

    /**
     * Read once, on first use. A missing path or any read error gives null, and then no header or
     * frame is sent.
     */
    private val firmwareFileBytes by lazy { selectedFirmware?.localPath?.let { runCatching { File(it).readBytes() }.getOrNull() } }
    /**
     * Set together with totalFrames in specifyUpgradeTargetAndFileInfo, and the last-frame size in
     * sendFrameInfo depends on it.
     */
    private var fileLength = -1

    private val basicInfoLiveData = MutableLiveData<FirmwareInfo?>()
    /**
     * Posts the firmware record again on every call and returns the same LiveData each time.
     */
    fun showBasicInfo(): LiveData<FirmwareInfo?> {
        basicInfoLiveData.postValue(selectedFirmware)
        return basicInfoLiveData
    }

    private val fileUpdateProgressLiveData = MutableLiveData<Float>()

    private val upgradeProgressLiveData = MutableLiveData<UpgradeProgress>()

    private val fileAlreadyExistsLiveData = MutableLiveData<UpgradeProgress>()

    private val allDeviceUpgradeFinishedLiveData = MutableLiveData<String>()

    fun getAllDeviceUpgradeFinishedLiveData(): LiveData<String> = allDeviceUpgradeFinishedLiveData

    fun getFileUpdateProgress(): LiveData<Float> = fileUpdateProgressLiveData

    fun getUpgradeProgress(): LiveData<UpgradeProgress> = upgradeProgressLiveData

    fun fileAlreadyExistsLiveData(): LiveData<UpgradeProgress> = fileAlreadyExistsLiveData

    /**
     * Wraps the bytes with LinKitProtocol.addType and sends them with retryTimes 2 and a default
     * 4000 ms timeout. Nothing is sent while mainActivity is null.
     */
    private fun sendToAgent(bytes: ByteArray, timeOut: Long = 4000L) {
        val content = LinKitProtocol.addType(bytes, 49.toByte())
        val command = LinkitCommand()
        command.timeOut = timeOut
        command.retryTimes = 2
        command.body = content
        println("发送${String(bytes)}")
        mainActivity?.sendCommand(command)
    }

    //例如 "ug InvLCD,1,2,3 test.txt test.txt 1048576 0193 post"
    fun specifyUpgradeTargetAndFileInfo(deviceModel: String?, idList: String? = null) {
        val content = StringBuilder()
        content.append("ug")
        content.append(" ")
        content.append(deviceModel)
        content.append(" ")
        // The id list is inserted only for the InvLCD and InvDSP targets, and any other model goes
        // straight to the file name.
        if (deviceModel == "InvLCD" || deviceModel == "InvDSP") {
            content.append(idList)
            content.append(" ")
        }
        content.append(selectedFirmware?.fileName ?: "")
        content.append(" ")
        content.append(selectedFirmware?.crc32 ?: "")
        content.append(" ")
        val firmwareFileBytes = firmwareFileBytes
        if (firmwareFileBytes != null) {
            // Computing fileLength and totalFrames here is what makes the frame loop work, so this
            // method must run before any frame is sent.
            fileLength = firmwareFileBytes.size
            totalFrames = ceil(fileLength / 1024.0).toInt()
            content.append(fileLength.toString())
            content.append(" ")
            content.append(selectedFirmware?.productCode ?: "")
            content.append(" ")
            content.append(selectedFirmware?.firmwareParameter ?: "")
            content.append("\r\n")
            // The header uses a longer 10000 ms timeout than the frames.
            sendToAgent(content.toString().toByteArray(), 10000)
        } else {
            // Without file bytes, nothing is sent and the frame loop never starts.
            errorStringRes.postValue(R.string.invupgrade_no_firmware_aletr)
        }
    }


    //"file 1024 1 89bd"
    private fun sendFrameInfo(frameIndex: Int = 1) {
        // Recorded even if the file bytes are null and nothing goes out.
        currentFileFrameIndex = frameIndex
        firmwareFileBytes?.let {
            val content = StringBuilder()
            content.append("file ")
            // The frame size is a full 1024 except for the last frame of a file whose length is
            // not a multiple of 1024. For example, with 2500 bytes, frame 3 gives 2500 % 1024 =
            // 452.
            content.append(
                if (fileLength % PACKAGE_SIZE == 0) {
                    PACKAGE_SIZE
                } else {
                    if (frameIndex == totalFrames) {
                        fileLength % PACKAGE_SIZE
                    } else {
                        PACKAGE_SIZE
                    }
                }
            )
            content.append(" ")
            content.append(frameIndex)
            content.append(" ")
            // The CRC covers exactly the slice that sendFileFrame sends for this index, written as
            // four lowercase hex digits.
            content.append(
                String.format(
                    "%04x",
                    Crc16Until.getCrc3(
                        it.copyOfRange(
                            (frameIndex - 1) * PACKAGE_SIZE,
                            min(frameIndex * PACKAGE_SIZE, it.size)
                        )
                    )
                )
            )
            content.append("\r\n")
            sendToAgent(content.toString().toByteArray())
        }
    }

    /**
     * The index comes from parsing the answered "file" command, and a null index sends nothing.
     */
    private fun sendFileFrame(frameIndex: Int?) {
        if (frameIndex == null) {
            return
        }

        currentFileFrameIndex = frameIndex
        firmwareFileBytes?.let {
            // The raw bytes go out with a 6000 ms timeout, and their reply is handled in the
            // SENDING branch of receiveAgent.
            sendToAgent(
                it.copyOfRange(
                    (frameIndex - 1) * PACKAGE_SIZE,
                    min(frameIndex * PACKAGE_SIZE, it.size)
                ), 6000L
            )
        }

    }

    fun receiveAgent(lastSendCommand: ByteArray?, retData: ByteArray?) {
        if (lastSendCommand != null && retData != null) {
            println("发送：${String(lastSendCommand)}---接受：${String(retData)}")
        }
        // A non-empty last command means the data is a reply. Otherwise it is treated as an
        // unsolicited report.
        if (lastSendCommand != null && lastSendCommand.isNotEmpty()) {
            // While a frame's raw bytes are in flight, the reply belongs to that frame whatever
            // the last command's text.
            if (frameTransmissionStatus == SENDING) {
                getStrDataContent(retData)?.trim()?.let { string ->
                    println("--------$string")
                    if (string.startsWith("OK")) {
                        // For example, frame 2 of 3 gives 2 / 3 * 100 ≈ 66.7.
                        val progress = currentFileFrameIndex.toFloat() / totalFrames * 100
                        fileUpdateProgressLiveData.postValue(progress)
                        //ToDo 这里可能要特殊处理一下单帧的除1024等于0的情况
                        frameTransmissionStatus = SEND_COMPLETE
                        // After the last frame the transfer is closed with ugFileTransEnd.
                        // Otherwise the next frame's header goes out, and its OK comes back
                        // through the "file" branch below.
                        if (currentFileFrameIndex == totalFrames) {
                            sendToAgent("ugFileTransEnd\r\n".toByteArray())
                        } else {
                            currentFileFrameIndex++
                            sendFrameInfo(currentFileFrameIndex)
                        }
                    } else {
                        //升级中
                        handleUgStatus(string)
                    }
                }
            } else {
                // Picks a branch from the text of the command being answered.
                getStrDataContent(lastSendCommand)?.let { sent ->
                    getStrDataContent(retData)?.trim()?.let { string ->
                        println("--------$string")
                        when {
                            // An OK reply to "mconf ze" asks mainActivity to start sending
                            // commands, and any other reply is reported as an upgrade failure.
                            sent.startsWith("mconf ze") -> {
                                if (string.startsWith("OK")) {
                                    mainActivity?.startSendCommand()
                                } else {
                                    errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
                                }
                            }

                            sent.startsWith("ug ") -> {
                                println("ug指令回复")
                                if (string.startsWith("OK")) {
                                    fileUpdateStatus = SENDING
                                    // Starts the frame loop at frame 1.
                                    sendFrameInfo()
                                } else if (string.contains("File Already Existed") ||
                                    string.startsWith("ugStatus")
                                ) {
                                    // The value is set directly, which LiveData allows only on the
                                    // main thread, so this line assumes receiveAgent runs there.
                                    fileAlreadyExistsLiveData.value =
                                        UpgradeProgress("File Already Existed", 100f)
                                    if (string.startsWith("ugStatus")) {
                                        handleUgStatusAndUgRes(string)
                                    }
                                    println()
                                } else {
                                    // A reply containing "Note" is shown as a message instead of a
                                    // failure.
                                    if (string.contains("Note")) {
                                        handleUgStatus(string)
                                    } else {
                                        errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
                                    }
                                }
                            }

                            sent.startsWith("file") -> {
                                if (string.startsWith("OK")) {
                                    // The index is the third token, so "file 1024 3 89bd" gives 3.
                                    // Without that token, the current index is resent.
                                    val ret = sent.split(" ")
                                    if (ret.size > 2) {
                                        val integer = ret[2].toIntOrNull()
                                        // Must be set before the bytes go out, so that their reply
                                        // takes the SENDING branch.
                                        frameTransmissionStatus = SENDING
                                        sendFileFrame(integer)
                                    } else {
                                        frameTransmissionStatus = SENDING
                                        sendFileFrame(currentFileFrameIndex)
                                    }
                                } else {
                                    handleUgStatus(string)
                                }
                            }

                            sent.startsWith("ugFileTransEnd") -> {
                                if (string.startsWith("OK")) {
                                    // Marks the file transfer as complete and shows the progress
                                    // as full.
                                    fileUpdateStatus = SEND_COMPLETE
                                    fileUpdateProgressLiveData.postValue(100f)
                                } else {
                                    handleUgStatus(string)
                                }
                            }

                            else -> {
                                handleUgStatus(string)
                            }
                        }
                    }
                }
            }
        } else {
            getStrDataContent(retData)?.trim()?.let { string ->
                println("硬件主动上来的数据--------$string")
                // Only status and result lines are handled, and any other unsolicited text is
                // ignored.
                if (string.startsWith("ugStatus") || string.startsWith("ugRes")) {
                    handleUgStatusAndUgRes(string)
                }
            }
        }
    }

    /**
     * Returns true only for an "All device upgrade finished" result while no summary has been set.
     * That summary lists each stored result as "id:text" on its own line, followed by the final
     * message.
     */
    private fun handleUgStatusAndUgRes(retContent: String): Boolean {
        return if (retContent == "ugRes All device upgrade finished" && allDeviceUpgradeFinishedLiveData.value == null) {
            launch(Dispatchers.Main) {
            val content = StringBuilder()
            if (upgradeResult.isNotEmpty()) {
                upgradeResult.forEach {
                    content.append(it.key.toString() + ":" + it.value + "\n")
                }
            }
            // For example, one stored result for id 3 gives "3:OK\nAll device upgrade finished".
            content.append(retContent.replace("ugRes ", ""))
            allDeviceUpgradeFinishedLiveData.postValue(content.toString())
            }
            true
        } else {
            // A status line that comes before any frame was sent means the agent already had the
            // file, so the file step is shown as complete and frame sending is marked as done.
            if (frameTransmissionStatus == NOT_SENT) {
                fileAlreadyExistsLiveData.value =
                    UpgradeProgress("File Already Existed", 100f)
                frameTransmissionStatus = SEND_COMPLETE
            }
            handleUgStatus(retContent)
            false
        }
    }

    /**
     * Parsing runs in order on the main thread; LiveData values are set on Main because setValue
     * requires it.
     */
    private fun handleUgStatus(retContent: String): Job = launch(Dispatchers.Main) {
        // A line starting with "Note", in any letter case, is shown as a message with zero
        // progress.
        if (retContent.startsWith("Note", true)) {
            withContext(Dispatchers.Main) {
                fileAlreadyExistsLiveData.value = UpgradeProgress(retContent, 0f)
            }
        } else {
            // For example, "ugStatus 1,2 Upgrading 50%" gives ids 1 and 2, a progress of 50 and,
            // for id 1, the text "1 Upgrading 50% ".
            val contentStatus = retContent.split(" ")
            if (contentStatus.size > 1) {
                val contentIDs = contentStatus[1].run {
                    split(",").mapNotNull { idString -> idString.toIntOrNull() }.toMutableList()
                }
                // When there is no numeric id, -1 stands for a line about all devices, and -1 is
                // left out of the shown text.
                if (contentIDs.isEmpty()) {
                    contentIDs.add(-1)
                }
                contentIDs.forEach { inverterID ->
                    when {
                        retContent.contains("ugRes") -> {
                            // A result with no id is the overall result, and it is posted only if
                            // no summary has been set yet.
                            if (inverterID == -1) {
                                if (allDeviceUpgradeFinishedLiveData.value == null) {
                                    allDeviceUpgradeFinishedLiveData.postValue(
                                        retContent.replace(
                                            "ugRes",
                                            ""
                                        )
                                    )
                                }
                            } else {
                                // Kept for the summary, and a later result for the same id
                                // replaces it.
                                upgradeResult[inverterID] =
                                    if (contentStatus.size > 2) contentStatus[2] else ""
                            }
                        }

                        else -> {
                            val process =
                                contentStatus.find {
                                    it.contains("%")
                                }?.run {
                                    substring(0, indexOf("%", 0))
                                }
                            if (process != null) {
                                // An unparsable percentage resets progress to 0, while a line with
                                // no "%" token keeps the previous value.
                                progress = process.toFloatOrNull() ?: 0f
                            }
                        }
                    }

                    val content = StringBuilder()
                    if (inverterID.toString() != "-1") {
                        content.append("$inverterID ")
                    }
                    // The tokens from the third one on make up the message, with underscores
                    // turned into spaces.
                    for (i in 2 until contentStatus.size) {
                        content.append(contentStatus[i].replace("_", " "))
                        content.append(" ")
                    }
                    withContext(Dispatchers.Main) {
                        // Sends one update per inverter id, and each update carries the shared
                        // progress value.
                        upgradeProgressLiveData.value = UpgradeProgress(
                            content.toString(),
                            progress,
                            inverterID
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the error text is posted. The transfer state is left unchanged, so no frame is resent
     * from here.
     */
    fun commandTimeOut(lastSendCommand: ByteArray, errStr: String?) {
        error.postValue(errStr)
    }

    /**
     * The values used by fileUpdateStatus and frameTransmissionStatus.
     */
    companion object {
        const val NOT_SENT = 0//未发送
        const val SENDING = 1//发送中
        const val SEND_COMPLETE = 2//发送完成
    }
}

/*
 * Runs a firmware upgrade of a directly connected inverter as a chain of Modbus commands wrapped
 * in the LinKit protocol, where each reply decides the next command. startUpgrade sends the first
 * command. The host then passes every reply to receiveModbus and every failed command to
 * commandTimeOut, and both branch on the register address of the last command sent. Replies move
 * the device into boot state, send the firmware in 128-byte frames (with or without a
 * file-information command first), exit the bootloader, and then poll a version register for up to
 * 660 seconds. frameIndex, totalFrames, mode and startGetVersionTime are shared by these
 * callbacks, and progress and the result reach the UI through LiveData.
 */
package com.dordatia.operator.mvp.linkit.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.smart_link.data.data_packet.LinKITPacket
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.util.InverterUpgrade
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol

import java.io.File

import kotlin.math.ceil
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 直连逆变器的固件升级
 */
class DirectConnectedInverterUpgradeViewModel (val firmwareId: String, private val dspVerRegisterAddress:Int= 0x2901)
    : BaseViewModel(), LinKitDataHandle by LinKitDataHandleDelegate() {

    /**
     * Every outgoing command and queue operation goes through this. While it is null, sendCmd
     * drops commands silently, so it must be set before startUpgrade.
     */
    var mainActivity: Connecter? = null

    /**
     * Looked up once, on first access. A null record makes startUpgrade post a failure and makes
     * the 0xFF0D branch do nothing.
     */
    private val firmwareInfo by lazy {
        FirmwareRepository.takeFirmwareInfoById(firmwareId)
    }

    /**
     * The whole firmware file is read into memory on first use. It is null when there is no record
     * or no local path, and File.readBytes throws if the path cannot be read.
     */
    private val firmwareFileBytes by lazy {
        firmwareInfo?.localPath?.let {
            File(it).readBytes()
        }
    }

    /**
     * 开始获取版本数据的时间
     */
    private var startGetVersionTime = 0L

    //==================== LiveData ====================

    private val basicInfoLiveData = MutableLiveData<FirmwareInfo>()
    /**
     * Posts the record on every call, so observers receive it again even though the same LiveData
     * object is returned each time.
     */
    fun showBasicInfo(): LiveData<FirmwareInfo> {
        basicInfoLiveData.postValue(firmwareInfo)
        return basicInfoLiveData
    }

    /**
     * Percentage of frames already sent, from 0 to 100, posted before each frame goes out.
     */
    private val fileUpdateProgressLiveData = MutableLiveData<Float>()
    val fileUpdateProgress: LiveData<Float>
        get() = fileUpdateProgressLiveData

    private val upgradeProgressLiveData = MutableLiveData<UpgradeProgress>()
    val upgradeProgress: LiveData<UpgradeProgress>
        get() = upgradeProgressLiveData

    /**
     * Receives true once the new version is read back or the LCD wait ends, and false when a
     * failure ends the upgrade.
     */
    private val upgradeResultLiveData = MutableLiveData<Boolean>()
    val upgradeResult: LiveData<Boolean>
        get() = upgradeResultLiveData

    //======================触发升级逻辑=======================

    private var mode = ""

    /**
     * Replies are routed by the address of the command they answer, not by their own content, so
     * each branch assumes lastSendCommand produced retData.
     */
    fun receiveModbus(lastSendCommand: ByteArray?, retData: ByteArray?) {
        when (getSendCmdAddress(lastSendCommand)) {
            0xFF0A -> {
                val result = getStrDataContent(retData)
                // The length check keeps substring(15, 19) in range. With a shorter or null reply,
                // mode keeps its previous value, which starts empty.
                if (result != null && result.length >= 5 + 16) {
                    mode = result.substring(5 + 10, 5 + 14)
                }

                // The bootloader check gets a 10 s timeout and up to 15 retries, 2 s apart.
                sendCmd(InverterUpgrade.isBootloaderStatus(), 10000, 15, 2000)
            }
            0xFF0D -> {
                firmwareInfo?.let { info ->
                    // 固件参数第5、6位表示升级方式
                    val upgradeType = info.firmwareParameter.substring(4, 6)
                    // upgradeType is the characters at index 4 and 5; for example, parameter
                    // "ABCD01EF" gives "01". "01", or "00" with mode "8000", sends frames at once,
                    // and any other combination sends file information first.
                    if (upgradeType == "01" || (upgradeType == "00" && mode == "8000")) {
                        // Rounds up; a 300-byte file gives ceil(2.34) = 3 frames, and fileInfoCmd
                        // sets the same value on the other path.
                        totalFrames = ceil((firmwareFileBytes?.size ?: 0) / 128f).toInt()
                        sendUpgradeData()
                    } else {
                        val fileInfoCommand = fileInfoCmd()
                        if (fileInfoCommand == null) {
                            upgradeResultLiveData.postValue(false)
                        } else {
                            sendCmd(fileInfoCommand)
                        }
                    }
                }
            }
            // Each acknowledgement at these addresses triggers the next frame, so frames go out
            // one at a time, each after the previous reply.
            0xFD00, 0xFE00 -> {
                sendUpgradeData()
            }
            0xFF00 -> {
                // The switch to boot state gets a 5 s timeout and up to 15 retries, 2 s apart.
                sendCmd(InverterUpgrade.changeInverterToBootStatus(), 5000, 15, 2000)
            }
            0xFF0E -> {
                // LCD has no version poll and is reported successful after a fixed 10-second wait.
                // EXHMI and all other modules record the start of the 660-second window and begin
                // reading their version register.
                when (firmwareInfo?.module) {
                    "LCD" -> {
                        launch(Dispatchers.Default) {
                            delay(1000L * 10)
                            upgradeProgressLiveData.postValue(UpgradeProgress(
                                "2. " + Utils.getApp()
                                    .getString(R.string.common_execut_success), 100f, 2
                            ))
                            upgradeResultLiveData.postValue(true)
                        }
                    }
                    "EXHMI" -> {
                        startGetVersionTime = System.currentTimeMillis()
                        upgradeProgressLiveData.postValue(UpgradeProgress("2. " + Utils.getApp().getString(R.string.upgrade_hardware_execution), 0f, 2))
                        launch(Dispatchers.Default) {
                            withContext(Dispatchers.Main) {
                                getExHMIVersion()?.let {
                                    sendCmd(it)
                                }
                            }
                        }
                    }
                    else->{
                        startGetVersionTime = System.currentTimeMillis()
                        upgradeProgressLiveData.postValue(UpgradeProgress("2. " + Utils.getApp().getString(R.string.upgrade_hardware_execution), 0f, 2))

                        launch(Dispatchers.Default) {
                            withContext(Dispatchers.Main) {
                                getDspVersion()?.let {
                                    sendCmd(it)
                                }
                            }
                        }
                    }
                }
            }
            0xFF0F -> {
                sendCmd(InverterUpgrade.getInverterVersionData())

            }
            0x0A04 // 通过输入寄存器读取dsp version
                ->  {
                    // The reply is read as a hex string and parsed to an int. A missing or non-hex
                    // value counts as a timeout and schedules another read within the window.
                    val dspVerContent = getResultHexValue(retData)?.toIntOrNull(16)
                    if (dspVerContent == null) {
                        dspUpgradeIsTimeOut()
                    } else {
                        // Clearing the queue drops any command still waiting before success is
                        // posted.
                        mainActivity?.clearCommndQueue()
                        // The decimal value is zero-padded to five digits; for example, 203
                        // becomes "00203".
                        val dspVerStr = String.format("%05d", dspVerContent)
                        val dspVerPrefix = dspVerStr.substring(0, 1)
                        val dspMajorVer = dspVerStr.substring(1, 3)
                        val dspMinorVer = dspVerStr.substring(3, 5)
                        upgradeProgressLiveData.postValue(UpgradeProgress("2. " + Utils.getApp().getString(R.string.common_execut_success), 100f, 2))
                        upgradeResultLiveData.postValue(true)
                    }
            }
            0x2901 // 读取dsp version
                ->  {
                    val dspVerContent = getResultHexValue(retData)?.toIntOrNull(16)
                    if (dspVerContent == null) {
                        dspUpgradeIsTimeOut()
                    } else {
                        mainActivity?.clearCommndQueue()
                        // Padded to four digits here; for example, 0x66 = 102 becomes "0102".
                        val dspVerStr = String.format("%04d", dspVerContent)
                        val dspMajorVer = dspVerStr.substring(0..1)
                        val dspMinorVer = dspVerStr.substring(2..3)
                        upgradeProgressLiveData.postValue(UpgradeProgress("2. " + Utils.getApp().getString(R.string.common_execut_success), 100f, 2))
                        upgradeResultLiveData.postValue(true)
                    }
            }
            0x2B27 // 读取exhmi version
            ->  {
                val exHmiVerContent = getResultHexValue(retData)?.toIntOrNull(16)
                if (exHmiVerContent == null) {
                    exHmiUpgradeIsTimeOut()
                } else {
                    mainActivity?.clearCommndQueue()
                    val exHmiVerStr = String.format("%04d", exHmiVerContent)
                    val exHmiMajorVer = exHmiVerStr.substring(0..1)
                    val exHmiMinorVer = exHmiVerStr.substring(2..3)
                    upgradeProgressLiveData.postValue(
                        UpgradeProgress(
                            "2. " + Utils.getApp()
                                .getString(R.string.common_execut_success), 100f, 2
                        )
                    )
                    upgradeResultLiveData.postValue(true)
                }
            }
        }
    }

    /**
     * 失败
     */
    fun commandTimeOut(lastSendCommand: ByteArray?, errStr: String?) {
        // Without a readable address, the failure is ignored and no result is posted.
        val address = getSendCmdAddress(lastSendCommand) ?: return
        when (address) {
            // A version read can fail while the device is still applying firmware, so a timeout
            // here only schedules another read until the window closes.
            0x0A04, 0x2901 -> {
                dspUpgradeIsTimeOut()
            }
            0x2B27-> {
                exHmiUpgradeIsTimeOut()
            }
            else -> {
                // Any other failed command ends the upgrade: it is removed from the queue and
                // false is posted.
                mainActivity?.popCommand()
                upgradeResultLiveData.postValue(false)
            }
        }
    }

    /**
     * 硬件升级需要时间，660秒内每隔10秒重新读取DSP版本，超过则判定升级失败
     */
    private fun dspUpgradeIsTimeOut() {
        // startGetVersionTime is set when polling begins in the 0xFF0E branch.
        val gapTime = System.currentTimeMillis() - startGetVersionTime
        // Example: 330 s after polling began, progress is 330000 / 660000 * 100 = 50 and another
        // read follows 10 s later. Past 660 s, or with a negative gap, the queue is cleared and
        // false is posted.
        if (gapTime in 0..660 * 1000L) {
            upgradeProgressLiveData.postValue(UpgradeProgress("2. " + Utils.getApp().getString(R.string.upgrade_hardware_execution), gapTime / 660000f * 100, 2))
            launch(Dispatchers.Default) {
                delay(1000 * 10L)
                withContext(Dispatchers.Main) {
                    getDspVersion()?.let {
                        sendCmd(it)
                    }
                }
            }
        } else {
            mainActivity?.clearCommndQueue()
            upgradeResultLiveData.postValue(false)
        }
    }

    /**
     * 硬件升级需要时间，660秒内每隔10秒重新读取EXHMI版本，超过则判定升级失败
     */
    private fun exHmiUpgradeIsTimeOut() {
        // Uses the same window and 10-second spacing as dspUpgradeIsTimeOut, but reads register
        // 0x2B27.
        val gapTime = System.currentTimeMillis() - startGetVersionTime
        if (gapTime in 0..660 * 1000L) {
            upgradeProgressLiveData.postValue(UpgradeProgress("2. " + Utils.getApp().getString(R.string.upgrade_hardware_execution), gapTime / 660000f * 100, 2))
            launch(Dispatchers.Default) {
                delay(1000 * 10L)
                withContext(Dispatchers.Main) {
                    getExHMIVersion()?.let {
                        sendCmd(it)
                    }
                }
            }
        } else {
            mainActivity?.clearCommndQueue()
            upgradeResultLiveData.postValue(false)
        }
    }

    /**
     * With the default 0x2901 this reads one holding register; any other constructor value reads
     * one input register at 0x0A04. receiveModbus routes the reply by that same address.
     */
    private fun getDspVersion() = if (dspVerRegisterAddress == 0x2901) {
        ModbusProtocol.getHoldingModbusCommand(InverterUpgrade.int2CharacterList(0x2901, 2), 1)
    } else {
        ModbusProtocol.getInputModbusCommand(InverterUpgrade.int2CharacterList(0x0A04, 2), 1)
    }

    private fun getExHMIVersion() = ModbusProtocol.getHoldingModbusCommand(InverterUpgrade.int2CharacterList(0x2B27, 2), 1)


    //=============== 下面的都是升级流程的 =================

    private var frameIndex = 0

    /**
     * Set from the file size before the first frame. It bounds getNextFrame and is sent in
     * exitBootloaderCmd.
     */
    private var totalFrames = 0

    /**
     * Progress is posted before getNextFrame increments frameIndex, so it counts frames already
     * sent; for example, 2 of 3 gives 66.7 while frame 3 is built.
     */
    private fun sendUpgradeData() {
        // The heartbeat stays off during the transfer and is restarted only after the last frame.
        HardwareDataSource.stopHeartbeat()
        fileUpdateProgressLiveData.postValue(frameIndex.toFloat() / totalFrames * 100)
        getNextFrame()?.let {
            val dataTemp = ArrayList<Char>()
            dataTemp.addAll(InverterUpgrade.mModAddress.asList())
            dataTemp.addAll(InverterUpgrade.mSendBinFunc.asList())
            dataTemp.addAll(InverterUpgrade.mSendBinAddr.asList())

            val dataContent = ArrayList<Char>()
            val frameNo = InverterUpgrade.int2CharacterList(frameIndex, 2)
            dataContent.addAll(frameNo)
            // The load address is (frameIndex - 1) * 128, plus 0x84000 for DSP. Frame 3 of a DSP
            // image gives 256 + 0x84000 = 0x84100, and any other module gives 256.
            val addr = InverterUpgrade.int2CharacterList((frameIndex - 1) * 128 + if (firmwareInfo?.module == "DSP") 0x84000 else 0, 4)
            dataContent.addAll(addr)
            val content = InverterUpgrade.byteArrayToCharArray(it)
            dataContent.addAll(content.asList())
            // The length field is the content's character count divided by four, taken once the
            // content is complete.
            val length = InverterUpgrade.int2CharacterList(dataContent.size / 4, 1)
            dataTemp.addAll(length)
            dataTemp.addAll(dataContent)
            // The LRC covers everything after the start character, which is why ':' is inserted
            // only after the checksum is appended.
            val lrc = InverterUpgrade.int2CharacterList(InverterUpgrade.getLrcData(InverterUpgrade.charList2String(dataTemp)), 1)
            dataTemp.addAll(lrc)
            dataTemp.add(0, ':')
            // An empty LinKit result posts the failure string and sends nothing, so no reply or
            // timeout continues the chain.
            val inverterCMD = InverterUpgrade.decoByLinkitProtocal(byteArrayOf(), dataTemp)
            if (inverterCMD.isNotEmpty()) {
                // One frame may wait up to 40 s for its acknowledgement.
                sendCmd(inverterCMD, 40000)
            } else {
                errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
            }
        } ?: run {
            // After the last frame, the heartbeat resumes with a 0x21 LinKit packet and 12000 as
            // its argument. The exit command then reports the frame count, and its reply at 0xFF0E
            // starts version polling.
            HardwareDataSource.needHeartbeat(LinKITPacket.Create(0x21, byteArrayOf()), 12000)
            exitBootloaderCmd()?.let {
                sendCmd(it, 1000, 5, 2000)
            } ?: run {
                upgradeResultLiveData.postValue(false)
            }
        }
    }

    /**
     * 退出bootloader的指令
     */
    private fun exitBootloaderCmd(): ByteArray? {
        // Uses the same header, length, LRC and ':' layout as a data frame, with totalFrames as
        // the only content.
        val dataTemp = ArrayList<Char>()
        dataTemp.addAll(InverterUpgrade.mModAddress.asList())
        dataTemp.addAll(InverterUpgrade.mExitBootloaderFunc.asList())
        dataTemp.addAll(InverterUpgrade.mExitBootloaderAddr.asList())
        val dataContent = InverterUpgrade.int2CharacterList(totalFrames, 2)
        val length = InverterUpgrade.int2CharacterList(dataContent.size / 4, 1)
        dataTemp.addAll(length)
        dataTemp.addAll(dataContent)

        val lrc = InverterUpgrade.int2CharacterList(InverterUpgrade.getLrcData(InverterUpgrade.charList2String(dataTemp)), 1)
        dataTemp.addAll(lrc)
        dataTemp.add(0, ':')
        // An empty conversion becomes null, so the caller posts false instead of sending.
        return InverterUpgrade.decoByLinkitProtocal(byteArrayOf(), dataTemp)?.let {
            if ( it.isEmpty()) {
                null
            } else {
                it
            }
        }
    }

    /**
     * frameIndex is advanced before the bound check. For a 300-byte file, calls return [0,128),
     * [128,256), [256,300), then null, and frameIndex stays past totalFrames afterwards.
     */
    private fun getNextFrame() = if (++frameIndex > totalFrames) null else firmwareFileBytes?.copyOfRange(
        (frameIndex - 1) * 128,
        min(frameIndex * 128,firmwareFileBytes!!.size)
    )

    /**
     * 要发送给逆变器文件的一些信息
     */
    private fun fileInfoCmd(): ByteArray? {
        return firmwareFileBytes?.let {
            // Setting totalFrames here is a side effect that the later frame loop and exit command
            // depend on.
            totalFrames = ceil(it.size / 128f).toInt()
            val dataTemp = ArrayList<Char>()
            dataTemp.addAll(InverterUpgrade.mModAddress.asList())
            dataTemp.addAll(InverterUpgrade.mReadBinInfoFunc.asList())
            dataTemp.addAll(InverterUpgrade.mReadBinInfoAddr.asList())

            val dataContent = ArrayList<Char>()
            val frames = InverterUpgrade.int2CharacterList(totalFrames, 2)
            dataContent.addAll(frames)
            val fileSize = InverterUpgrade.int2CharacterList(it.size, 4)
            dataContent.addAll(fileSize)

            // 64 '0' characters fill the checksum field.
            val clearCheckSum = CharArray(64) { '0' }
            dataContent.addAll(clearCheckSum.asList())

            val length = InverterUpgrade.int2CharacterList(dataContent.size / 4, 1)
            dataTemp.addAll(length)
            dataTemp.addAll(dataContent)
            val lrc = InverterUpgrade.int2CharacterList(InverterUpgrade.getLrcData(InverterUpgrade.charList2String(dataTemp)), 1)
            dataTemp.addAll(lrc)
            dataTemp.add(0, ':')
            // The return inside this lambda leaves fileInfoCmd with null, and the 0xFF0D branch
            // then posts false.
            InverterUpgrade.decoByLinkitProtocal(byteArrayOf(), dataTemp)?.let {
                //通过linkit协议转换
                if (it.isEmpty()) return null
                it
            }
        }
    }

    /**
     * 发送命令
     */
    private fun sendCmd(data: ByteArray?, timeOut: Long = 4000L, retryTimes: Int = 5, retryDelay: Long = 100L) {
        // Null data, such as a command that failed to build, sends nothing, so neither a reply nor
        // a timeout follows.
        if (data != null) {
            // Each command carries its own timeout, retry count and retry delay; the defaults are
            // 4 s and 5 retries, 100 ms apart.
            val command = LinkitCommand().apply {
                body = data
                this.timeOut = timeOut
                this.retryTimes = retryTimes
                this.delayMillSeconds = retryDelay
            }
            mainActivity?.sendCommand(command)
        }
    }

    /**
     * 开始升级
     */
    fun startUpgrade() {
        // Needs a firmware record with isSetUp true. The first command is built from module and
        // firmwareParameter, and its reply continues the chain in receiveModbus.
        firmwareInfo?.apply {
            if (!isSetUp) {
                errorStringRes.postValue(R.string.firmware_not_set_upgrade_paraneters)
                return
            }

            sendCmd(InverterUpgrade.getNewChooseMcuData(module, firmwareParameter))
        } ?: run {
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
        }
    }
}

/*
 * Drives a firmware upgrade over a Connecter in three request/reply steps: "ugE" with the file
 * size, the file in 256-byte "bin" frames each carrying a CRC16, then "ugD". Every step goes
 * through send, which wraps the command in a LinKITPacket, queues it and suspends until the
 * fragment relays a reply through dataResult or the timeout passes. A reply counts as success only
 * when its text contains "OK". Any other reply posts a failure string and stops. Progress and the
 * final outcome go out through LiveData.
 */
package com.dordatia.operator.mvp.linkit.upgrade.linkit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.common.Crc16Until
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.my_livedata.SingleLiveEvent
import com.dordatia.operator.smart_link.data.data_packet.LinKITPacket
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.min
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

private const val FRAME_SIZE = 256

class LinkitUpgradeViewModel(firmwareId: String?) : BaseViewModel() {

    private val _fileUpdateProgressLiveData = MutableLiveData<Float>()
    private val _allUpgradeFinishedLiveData = SingleLiveEvent<Boolean>()

    private val _basicInfoLiveData = MutableLiveData<FirmwareInfo>()

    val fileUpdateProgressLiveData: LiveData<Float> = _fileUpdateProgressLiveData
    val allUpgradeFinishedLiveData: LiveData<Boolean> = _allUpgradeFinishedLiveData

    var connecter: Connecter? = null

    /**
     * Looked up once when the view model is built; it may be null for an unknown id.
     */
    private val firmwareInfo: FirmwareInfo? =
        FirmwareRepository.takeFirmwareInfoById(id = firmwareId)

    /**
     * Read on first access; a missing path or a read error gives null, which the upgrade reports
     * as failure.
     */
    private val firmware: ByteArray? by lazy {
        firmwareInfo?.localPath?.let {
            runCatching { File(it).readBytes() }.getOrNull()
        }
    }

    /**
     * Posts the info on every call, so a new observer gets it again; a null value is posted too,
     * and the fragment skips it.
     */
    fun showBasicInfo(): LiveData<FirmwareInfo> {
        _basicInfoLiveData.postValue(firmwareInfo)
        return _basicInfoLiveData
    }

    fun startUpgrade(): Job = launch(Dispatchers.IO) {
        if (firmware == null) {
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
            return@launch
        }
        // 1. 请求升级  ugE 文件大小
        val startRes = runCatching {
            val startCmd = "ugE ${firmware?.size ?: 0}\r\n".toByteArray()
            send(0x81.toByte(), startCmd, 10000)
        }.getOrNull()
        if (String(startRes ?: byteArrayOf()).contains("OK")) {
            // 2. 开始升级
            sendFirmwareFile()
        } else {
            // 3. 失败
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
        }
    }

    private suspend fun sendFirmwareFile() {
        if (firmware == null) {
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
            return
        }
        // A 600-byte image gives frames at offsets 0, 256 and 512 with sizes 256, 256 and 88 and
        // sequence numbers 1, 2 and 3. After each acknowledgement progress is the frame's start
        // offset: 0, 42.67, 85.33, and then 100 after the loop.
        for (i in 0 until firmware!!.size step FRAME_SIZE) {
            val frame = firmware!!.copyOfRange(i, min(firmware!!.size, i + FRAME_SIZE))
            val crc = Crc16Until.calcCrc16(frame, 0, frame.size)
            val desc = String.format("%04x", crc).uppercase(Locale.ROOT)
            // The ASCII header "bin <size> <seq> <CRC as four uppercase hex digits> " is followed
            // directly by the raw frame bytes.
            val cmd = "bin ${frame.size} ${(i / FRAME_SIZE) + 1} $desc ".toByteArray() + frame
            val result = runCatching { send(0x81.toByte(), cmd, 10000) }.getOrNull()
            if (String(result ?: byteArrayOf()).contains("OK")) {
                // 发送成功
                _fileUpdateProgressLiveData.postValue((i * 1.0f / firmware!!.size) * 100)
            } else {
                // 失败
                errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
                return
            }
        }
        _fileUpdateProgressLiveData.postValue(100.0f)
        sendEnd()
    }

    private suspend fun sendEnd() {
        // The final step waits up to 35 seconds. With no OK, a connection that is no longer up is
        // still reported as success, and failure is reported only while still connected.
        val result = runCatching { send(0x81.toByte(), "ugD\r\n".toByteArray(), 35000) }.getOrNull()
        if (String(result ?: byteArrayOf()).contains("OK")) {
            // 成功
            _allUpgradeFinishedLiveData.postValue(true)
        } else {
            if (connecter?.isConnected() == true) {
                _allUpgradeFinishedLiveData.postValue(false)
            } else {
                _allUpgradeFinishedLiveData.postValue(true)
            }
        }
    }

    /**
     * Only one reply callback exists at a time; each send replaces it, so a late reply goes to
     * whichever send is waiting now.
     */
    private var dataResult: ((ByteArray?) -> Unit)? = null

    private suspend fun send(type: Byte, cmd: ByteArray, time: Long): ByteArray? {
        val packet = LinKITPacket.Create(type, cmd)
        // UNDISPATCHED installs the callback before the command is sent, so a fast reply is not
        // missed. A null reply is ignored, and a timeout makes the result null.
        val resultDef = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeoutOrNull(time) {
                suspendCancellableCoroutine<ByteArray> { continuation ->
                    dataResult = {
                        it?.let { data ->
                            if (continuation.isActive) continuation.resume(data)
                        }
                    }
                }
            }
        }
        println("result$resultDef")
        val result = LinkitCommand(packet.packet())
        result.setTimeOut(time)
        connecter?.sendCommand(result)
        return resultDef.await()
    }

    fun dataResult(lastSendData: ByteArray?, resultData: ByteArray?) {
        dataResult?.invoke(resultData)
    }

    fun timeOut(lastSendData: ByteArray?) {

    }

}

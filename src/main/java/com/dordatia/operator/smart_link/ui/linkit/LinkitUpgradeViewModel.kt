/*
 * Runs a firmware upgrade of a connected device over LinkRepository, reading the firmware file
 * found through FirmwareRepository and reporting progress and outcome through LiveData.
 * startUpgrade stops the heartbeat and sends a begin command carrying the file size. On a reply
 * containing OK it calls sendFirmwareFile, which streams the file in CRC-tagged frames and then
 * calls sendEnd. Each step runs only after the previous reply contained OK. Every exit restarts
 * the heartbeat with the same packet, and failures before the end step post an error string.
 */
package com.dordatia.operator.smart_link.ui.linkit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.common.Crc16Until
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.my_livedata.SingleLiveEvent
import com.dordatia.operator.smart_link.data.data_packet.LinKITPacket
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Payload bytes per frame; it also sets the frame index, because seek / FRAME_SIZE + 1 numbers
 * frames from 1.
 */
private const val FRAME_SIZE = 256

class LinkitUpgradeViewModel(firmwareId: String) : BaseViewModel() {
    private val _fileUpdateProgressLiveData = MutableLiveData<Float>()
    val fileUpdateProgressLiveData: LiveData<Float> = _fileUpdateProgressLiveData

    private val _allUpgradeFinishedLiveData = SingleLiveEvent<Boolean>()
    val allUpgradeFinishedLiveData: LiveData<Boolean> = _allUpgradeFinishedLiveData

    /**
     * Looked up once, at construction; it may be null.
     */
    private val firmwareInfo = FirmwareRepository.takeFirmwareInfoById(firmwareId)

    /**
     * Null when there is no info, no local path, or the read throws. Otherwise the whole file is
     * held in memory for framing.
     */
    private val firmware by lazy { firmwareInfo?.localPath?.let {
        runCatching { File(it).readBytes() }.getOrNull()
    } }

    private val _basicInfoLiveData = MutableLiveData<FirmwareInfo?>()
    /**
     * Posts the info again on each call and returns the same LiveData.
     */
    fun showBasicInfo(): LiveData<FirmwareInfo?> {
        _basicInfoLiveData.postValue(firmwareInfo)
        return _basicInfoLiveData
    }

    /**
     * Runs on the IO dispatcher. The heartbeat is stopped first, so every exit path below restarts
     * it.
     */
    fun startUpgrade() = launch(Dispatchers.IO) {
        HardwareDataSource.stopHeartbeat()
        if (firmware == null) {
            HardwareDataSource.needHeartbeat(LinKITPacket.Create(33.toByte(), byteArrayOf()), 12 * 1000L)
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
            return@launch
        }


            // The command is "ugE <byte count>\r\n". A thrown exception or a null repository both
            // yield null, which counts as failure.
            val beGinReturn : ByteArray? = runCatching {
                LinkRepository.repository?.send(
                    0x81.toByte(), ("ugE ${firmware!!.size}\r\n").toByteArray(), 10000, 1
                )
            }.getOrNull()


            // Success means the UTF-8 reply contains "OK" anywhere.
            if (
                beGinReturn != null &&
                beGinReturn.toString(Charsets.UTF_8).contains("OK")
            ) {
                sendFirmwareFile()
            } else {
                HardwareDataSource.needHeartbeat(LinKITPacket.Create(33.toByte(), byteArrayOf()), 12 * 1000L)
                errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
            }

    }

    private suspend fun sendFirmwareFile() {
        val entireFirmware = firmware
        if (entireFirmware == null) {
            HardwareDataSource.needHeartbeat(LinKITPacket.Create(33.toByte(), byteArrayOf()), 12 * 1000L)
            errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
            return
        }

        // Byte offset of the current frame. For a 600-byte file, frames start at 0, 256 and 512,
        // with sizes 256, 256 and 88 and indexes 1 to 3. The loop stops at 768.
        var seek = 0;
        // Inclusive bound: an empty trailing frame is sent when the size is a multiple of FRAME_SIZE
        while (seek <= entireFirmware.size) {
            val frame =  entireFirmware.copyOfRange(
                seek,
                kotlin.math.min(
                    entireFirmware.size,
                    seek + FRAME_SIZE
                )
            )

            // The CRC covers only the payload. It is written as four uppercase hex digits, so
            // 0x1a2b becomes "1A2B".
            val crc16 = Crc16Until.calcCrc16(frame, 0, frame.size)
            val hexCrc16 = String.format("%04x", crc16).toUpperCase(Locale.ROOT)


            // Frame header: bin <length> <index> <CRC16>, followed by the payload
            val packetHead =
                ("bin ${frame.size} ${seek / FRAME_SIZE + 1} $hexCrc16 ")
            // The packet is the ASCII header, ending in a space, followed directly by the raw
            // payload bytes.
            val onePacket = ByteArray(packetHead.toByteArray().size + frame.size)
            System.arraycopy(
                packetHead.toByteArray(), 0,
                onePacket, 0, packetHead.toByteArray().size
            )
            System.arraycopy(
                frame,
                0, onePacket, packetHead.toByteArray().size, frame.size
            )
            val sendReturn : ByteArray? = runCatching {
                LinkRepository.repository?.send(0x81.toByte(), onePacket, 10000, 1)
            }.getOrNull()


            // A single rejected or failed frame aborts the whole upgrade without retry.
            if (sendReturn != null && sendReturn.toString(Charsets.UTF_8).contains(
                    "OK"
                    )
            ) {
                // Reports the bytes sent before this frame, so the frame at 512 of 600 posts about
                // 85.3. 100 is posted only after the loop.
                _fileUpdateProgressLiveData.postValue(
                    seek.toFloat() / entireFirmware.size.toFloat() * 100.0f
                )

            } else {
                HardwareDataSource.needHeartbeat(LinKITPacket.Create(33.toByte(), byteArrayOf()), 12 * 1000L)
                errorStringRes.postValue(R.string.common_firmware_upgrade_fail)
                return
            }
            seek += FRAME_SIZE
        }
        _fileUpdateProgressLiveData.postValue(100.0f)
        sendEnd()
    }

    /**
     * Uses a 35000 timeout instead of 10000. The heartbeat is restarted whatever the reply, and
     * the result goes out as a one-shot event rather than through errorStringRes.
     */
    private suspend fun sendEnd() {

        val endButPass: ByteArray? = runCatching {
            LinkRepository.repository?.send(
                0x81.toByte(), ("ugD\r\n").toByteArray(), 35000, 1
            )
        }.getOrNull()

        HardwareDataSource.needHeartbeat(LinKITPacket.Create(33.toByte(), byteArrayOf()), 12 * 1000L)
        if (
            endButPass != null &&
            endButPass.toString(Charsets.UTF_8).contains("OK")
        ) {
            _allUpgradeFinishedLiveData.postValue(true)
        } else {
            _allUpgradeFinishedLiveData.postValue(false)
        }



    }
}

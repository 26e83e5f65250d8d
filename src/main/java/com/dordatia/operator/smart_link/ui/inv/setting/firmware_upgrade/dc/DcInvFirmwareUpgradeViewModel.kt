/*
 * Connects a DC inverter firmware-upgrade screen to the shared HardwareDataSource link. write
 * wraps raw bytes in a LinKITPacket and sends it off the main thread; startListener pushes each
 * valid incoming LinKITPacket's bytes to bleNotify, and registerConnectStatusListener turns
 * disconnect callbacks into connectStatus.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.base.Connect
import com.dordatia.operator.smart_link.data.data_packet.LinKITPacket
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DcInvFirmwareUpgradeViewModel: BaseViewModel(), Connect, LinKitDataHandle by LinKitDataHandleDelegate() {

    private val _connectStatus = MutableLiveData<Boolean>()
    var connectStatus: LiveData<Boolean> = _connectStatus

    private val _bleNotify = MutableLiveData<ByteArray>()
    var bleNotify: LiveData<ByteArray> = _bleNotify

    var currentDevMac: String? = null

    /**
     * A missing connector counts as disconnected, since a null status is not equal to true.
     */
    override fun isConnected(): Boolean = HardwareDataSource.connector?.connectStatus == true

    override fun disconnect(isError: Boolean) {
    }

    override fun write(buffer: ByteArray) {
        buffer ?: return
        launch(Dispatchers.IO) {
            val packet = LinKITPacket().apply { appendValidData(buffer) }
            // runCatching stops a failed execute from throwing out of the coroutine.
            runCatching { HardwareDataSource.execute(packet) }
        }
    }

    fun startListener() {
        HardwareDataSource.setDataListener(LinKITPacket::class.java) {
            if (!it.isCorrect()) return@setDataListener
            // postValue works from any thread but may merge rapid posts, so an observer can miss
            // intermediate packets.
            _bleNotify.postValue(it.packet())
        }
    }

    fun registerConnectStatusListener(currentDevMac: String) {
        HardwareDataSource.registerDisconnectedListener {
            // The callback flag is negated, so true from the listener posts false.
            _connectStatus.postValue(!it)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
